/*
 * Carries the fields for a password reset request and exposes them through ResetPasswordRequestIf.
 * One constructor takes a verification code and the other takes a generate key and a confirmation;
 * whatever a constructor skips stays null and is dropped from the JSON under Gson's default null
 * handling.
 */
package com.pelteria.mobility.cariqlib.requestmodel;

import com.pelteria.mobility.cariqlib.requestmodelif.ResetPasswordRequestIf;
import com.google.gson.annotations.Expose;

public class ResetPasswordRequestImpl implements ResetPasswordRequestIf
{
    @Expose
    private String newPassword;
    @Expose
    private String userName;
    /**
     * Set only by the three-argument constructor and returned by no getter in this class.
     */
    @Expose
    private String verificationCode;
    @Expose
    private String generateKey;
    @Expose
    private String confirmPassword;

    public ResetPasswordRequestImpl() {
    }

    public ResetPasswordRequestImpl(String newPassword, String userName, String verificationCode) {
        this.newPassword = newPassword;
        this.userName = userName;
        this.verificationCode = verificationCode;
    }

    /**
     * The argument order here is key, new password, confirmation, then user name. All four are
     * Strings, so a mix-up compiles silently.
     */
    public ResetPasswordRequestImpl(String generateKey, String newPassword, String confirmPassword, String userName) {
        this.generateKey = generateKey;
        this.newPassword = newPassword;
        this.confirmPassword = confirmPassword;
        this.userName = userName;
    }

    @Override
    public String getGenerateKey() {
        return generateKey;
    }

    @Override
    public String getNewPassword() {
        return newPassword;
    }

    @Override
    public String getConfirmPassword() {
        return confirmPassword;
    }

    @Override
    public String getUserName() {
        return userName;
    }
}
