package com.pelteria.mobility.cariqlib.utils;

import com.zendadex.chiplib.crc.GenericJSON;

/**
 * Receives the outcome of a call as a GenericJSON (for example the result under a key, or the data
 * or exception entry set by APIHelper).
 */
public interface GenericEventCallback {
    void onEvent(GenericJSON json);
}
