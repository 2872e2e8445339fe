package com.zendadex.chiplib.crc;

import java.io.Serializable;

/**
 * Host and TCP port of the relay that receives the chip's packets. Serializable because it
 * travels inside ChipConfig.
 */
public class ServerConfig implements Serializable {
    private String server;
    private int port;

    public ServerConfig(String server, int port) {
        this.server = server;
        this.port = port;
    }

    public String getServer() {
        return server;
    }

    public int getPort() {
        return port;
    }
}
