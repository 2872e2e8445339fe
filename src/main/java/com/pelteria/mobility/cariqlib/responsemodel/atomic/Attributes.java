/*
 * Carries a flat set of string attributes that Gson reads from JSON, one field per key named in
 * its @SerializedName. The getters and setters only read and replace the field, and none of them
 * derives or checks a value. Every value stays a String: a JSON number or boolean under one of
 * these keys is read as its text, so any numeric or flag meaning must be parsed by the caller. A
 * key missing from the JSON leaves its field null. Unlike AttributeJson, this class does not
 * implement Serializable.
 */
package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Attributes {

    /**
     * Kept as raw text like every other field, with no parsing or validation here, so its format
     * is whatever the JSON held.
     */
    @SerializedName("lastupdated")
    @Expose
    private String lastupdated;
    @SerializedName("insurance")
    @Expose
    private String insurance;
    @SerializedName("hsdrate")
    @Expose
    private String hsdrate;
    @SerializedName("autolpg")
    @Expose
    private String autolpg;
    @SerializedName("bookshop")
    @Expose
    private String bookshop;
    @SerializedName("tyres")
    @Expose
    private String tyres;
    @SerializedName("msrate")
    @Expose
    private String msrate;
    @SerializedName("vcpuc")
    @Expose
    private String vcpuc;
    @SerializedName("kvk")
    @Expose
    private String kvk;
    @SerializedName("restaurant")
    @Expose
    private String restaurant;
    @SerializedName("autoaccess")
    @Expose
    private String autoaccess;
    @SerializedName("clubhp")
    @Expose
    private String clubhp;
    @SerializedName("atm")
    @Expose
    private String atm;
    @SerializedName("cng")
    @Expose
    private String cng;
    @SerializedName("dhaba")
    @Expose
    private String dhaba;
    @SerializedName("cstore")
    @Expose
    private String cstore;
    @SerializedName("battery")
    @Expose
    private String battery;
    @SerializedName("loanshop")
    @Expose
    private String loanshop;
    @SerializedName("dtplus")
    @Expose
    private String dtplus;
    /**
     * Each JSON key is spelled exactly like its field, all lower case with no separators; a
     * renamed field still parses only while its annotation value stays the same.
     */
    @SerializedName("dealercode")
    @Expose
    private String dealercode;

    /**
     * The accessor pairs do not follow field order, for example lastupdated is declared first but
     * its pair comes after tyres, so search by name when editing.
     */
    public String getInsurance() {
        return insurance;
    }

    public void setInsurance(String insurance) {
        this.insurance = insurance;
    }

    public String getHsdrate() {
        return hsdrate;
    }

    public void setHsdrate(String hsdrate) {
        this.hsdrate = hsdrate;
    }

    public String getAutolpg() {
        return autolpg;
    }

    public void setAutolpg(String autolpg) {
        this.autolpg = autolpg;
    }

    public String getBookshop() {
        return bookshop;
    }

    public void setBookshop(String bookshop) {
        this.bookshop = bookshop;
    }

    public String getTyres() {
        return tyres;
    }

    public void setTyres(String tyres) {
        this.tyres = tyres;
    }

    public String getLastupdated() {
        return lastupdated;
    }

    /**
     * Setting a value changes only this in-memory object; the new text reaches JSON only if the
     * object is serialized again with Gson.
     */
    public void setLastupdated(String lastupdated) {
        this.lastupdated = lastupdated;
    }

    public String getRestaurant() {
        return restaurant;
    }

    public void setRestaurant(String restaurant) {
        this.restaurant = restaurant;
    }

    public String getAutoaccess() {
        return autoaccess;
    }

    public void setAutoaccess(String autoaccess) {
        this.autoaccess = autoaccess;
    }

    public String getClubhp() {
        return clubhp;
    }

    public void setClubhp(String clubhp) {
        this.clubhp = clubhp;
    }

    public String getAtm() {
        return atm;
    }

    public void setAtm(String atm) {
        this.atm = atm;
    }

    public String getCng() {
        return cng;
    }

    public void setCng(String cng) {
        this.cng = cng;
    }

    public String getDhaba() {
        return dhaba;
    }

    public void setDhaba(String dhaba) {
        this.dhaba = dhaba;
    }

    public String getCstore() {
        return cstore;
    }

    public void setCstore(String cstore) {
        this.cstore = cstore;
    }

    public String getBattery() {
        return battery;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }

    public String getLoanshop() {
        return loanshop;
    }

    public void setLoanshop(String loanshop) {
        this.loanshop = loanshop;
    }

    public String getDtplus() {
        return dtplus;
    }

    public void setDtplus(String dtplus) {
        this.dtplus = dtplus;
    }

    public String getDealercode() {
        return dealercode;
    }

    public void setDealercode(String dealercode) {
        this.dealercode = dealercode;
    }

    /**
     * The msrate, vcpuc and kvk pairs come last although their fields sit mid-list. Adding a key
     * needs a field with both annotations plus its own getter and setter.
     */
    public String getMsrate() {
        return msrate;
    }

    public void setMsrate(String msrate) {
        this.msrate = msrate;
    }

    public String getVcpuc() {
        return vcpuc;
    }

    public void setVcpuc(String vcpuc) {
        this.vcpuc = vcpuc;
    }

    public String getKvk() {
        return kvk;
    }

    public void setKvk(String kvk) {
        this.kvk = kvk;
    }
}
