/*
 * Logger contract with error and debug output plus getLogger, which derives a named child logger.
 */
package com.zendadex.chiplib.crc.log;

public interface PelteRiaLogger {

    public void error(String string);

    public void debug(String string);

    public PelteRiaLogger getLogger(String name);
}
