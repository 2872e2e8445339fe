/*
 * Empty marker interface with no methods.
 */
package com.zendadex.chiplib.crc;

public interface Diagnosable {
}
