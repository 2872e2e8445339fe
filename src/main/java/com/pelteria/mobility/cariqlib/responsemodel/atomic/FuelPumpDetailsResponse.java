/*
 * Maps one fuel outlet record from a JSON response onto fields through Gson, and exposes each
 * field through a plain getter and setter pair. Only the two coordinates, lat and lng, are numeric
 * (Double). Every other value, including the rate fields and lastupdated, stays the string sent in
 * the response, so callers must do any parsing. Each @SerializedName key equals its field name, so
 * the mapping matches the default, and the annotation keeps it fixed even if the Gson instance
 * uses another field naming policy.
 */
package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FuelPumpDetailsResponse {

    @Expose
    @SerializedName("insurance")
    private String insurance;
    /**
     * The rate stays a string, so a caller that wants arithmetic must parse it and handle empty or
     * non-numeric text itself.
     */
    @Expose
    @SerializedName("hsdrate")
    private String hsdrate;
    @Expose
    @SerializedName("autolpg")
    private String autolpg;
    @Expose
    @SerializedName("bookshop")
    private String bookshop;
    @Expose
    @SerializedName("tyres")
    private String tyres;
    /**
     * Stored as received, with no date format assumed or validated here.
     */
    @Expose
    @SerializedName("lastupdated")
    private String lastupdated;
    /**
     * This is a boxed Double, so a record with no "lng" key leaves null here, which is distinct
     * from a real 0.0.
     */
    @Expose
    @SerializedName("lng")
    private Double lng;
    @Expose
    @SerializedName("restaurant")
    private String restaurant;
    @Expose
    @SerializedName("autoaccess")
    private String autoaccess;
    @Expose
    @SerializedName("clubhp")
    private String clubhp;
    @Expose
    @SerializedName("atm")
    private String atm;
    @Expose
    @SerializedName("cng")
    private String cng;
    @Expose
    @SerializedName("dhaba")
    private String dhaba;
    @Expose
    @SerializedName("cstore")
    private String cstore;
    @Expose
    @SerializedName("outletname")
    private String outletname;
    @Expose
    @SerializedName("address")
    private String address;
    @Expose
    @SerializedName("battery")
    private String battery;
    @Expose
    @SerializedName("loanshop")
    private String loanshop;
    @Expose
    @SerializedName("dtplus")
    private String dtplus;
    @Expose
    @SerializedName("dealercode")
    private String dealercode;
    @Expose
    @SerializedName("msrate")
    private String msrate;
    @Expose
    @SerializedName("vcpuc")
    private String vcpuc;
    @Expose
    @SerializedName("kvk")
    private String kvk;
    /**
     * Pairs with lng, but the two are set independently, so one can be null while the other is
     * not.
     */
    @Expose
    @SerializedName("lat")
    private Double lat;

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

    public void setLastupdated(String lastupdated) {
        this.lastupdated = lastupdated;
    }

    /**
     * Returns null when the key was missing, and unboxing it, as in double x = getLng(), then
     * throws NullPointerException.
     */
    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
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

    public String getOutletname() {
        return outletname;
    }

    public void setOutletname(String outletname) {
        this.outletname = outletname;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    /**
     * Follows the same null rule as getLng, so check for null before unboxing.
     */
    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

}
