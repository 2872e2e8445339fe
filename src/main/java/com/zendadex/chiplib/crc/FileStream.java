/*
 * Eagerly created singleton with no state or behavior beyond returning its instance.
 */
package com.zendadex.chiplib.crc;

public class FileStream {

    private static FileStream fileStream = new FileStream();

    private FileStream() {

    }

    public static FileStream getInstance() {
        return fileStream;
    }
}
