package com.zendadex.chiplib.crc;

import java.io.Serializable;

/**
 * Settings for one chip. When ChipHelper builds it, frequency is the packet broadcast interval in
 * whole seconds.
 */
public class ChipConfig implements Serializable {
    public ServerConfig getServerConfig() {
        return serverConfig;
    }

    public GeneratorConfig getGeneratorConfig() {
        return generatorConfig;
    }

    public int getFrequency() {
        return frequency;
    }

    private ServerConfig serverConfig;
    private GeneratorConfig generatorConfig;
    private int frequency;

    public Encrypter<GBit> getEncrypter() {
        return encrypter;
    }

    private Encrypter<GBit> encrypter;

    public ChipConfig(ServerConfig config, GeneratorConfig generatorConfig, Encrypter<GBit> encrypter, int frequency) {
        this.serverConfig = config;
        this.generatorConfig = generatorConfig;
        this.frequency = frequency;
        this.encrypter = encrypter;
    }
}
