/*
 * Single-method callback that receives a picture as a String.
 */
package com.pelteria.mobility.cariqlib.uiinterface;

public interface OnPictureFoundInterface {
    void onPicture(String picture);
}
