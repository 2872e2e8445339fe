/*
 * Generic interface that turns a value of type T into a String.
 */
package com.zendadex.chiplib.crc;

public interface Encrypter <T>{

    String encrypt(T t);
}
