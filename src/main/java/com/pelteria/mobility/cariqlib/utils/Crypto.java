/*
 * Marker interface with no methods, implemented by AESBasedCrypto.
 */
package com.pelteria.mobility.cariqlib.utils;

public interface Crypto {
}
