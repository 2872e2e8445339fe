/*
 * Holds the old, new and confirmation passwords for a password change and exposes them through
 * UpdatePasswordRequestIf. Fields a constructor does not set stay null.
 */
package com.pelteria.mobility.cariqlib.requestmodel;

import com.pelteria.mobility.cariqlib.requestmodelif.UpdatePasswordRequestIf;
import com.google.gson.annotations.Expose;

public class UpdatePasswordRequestImpl implements UpdatePasswordRequestIf
{
    @Expose
    private String oldPassword;

    @Expose
    private String newPassword;

    @Expose
    private String confirmPassword;

    public UpdatePasswordRequestImpl()
    {
    }

    public UpdatePasswordRequestImpl(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    /**
     * The order here is new, confirm, old, unlike the two-argument form, which takes old then new.
     * All are Strings, so a swapped call compiles and sends the wrong value under each key.
     */
    public UpdatePasswordRequestImpl(String newPassword, String confirmPassword, String oldPassword) {
        this.newPassword = newPassword;
        this.confirmPassword = confirmPassword;
        this.oldPassword = oldPassword;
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
    public String getOldPassword() {
        return oldPassword;
    }
}
