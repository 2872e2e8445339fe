package com.dormelor.pelteria.bluetoothlib.enums;

/**
 * Kinds of file the device accepts over Bluetooth. The value is the type field of the
 * BR4F<type,size,name> command that announces a file.
 */
public enum FileTypeEnum {
    HEX_FILE("HEX");

    private final String value;

    FileTypeEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
