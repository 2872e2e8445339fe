/*
 * Location callback that also reports a string tag.
 */
package com.zendadex.chiplib.crc;

public interface PelteRiaTaggedLocationListener extends PelteRiaLocationListener {
    String getTag();
}
