/*
 * Holds a list of generator names, written as text joined with commas and read back by fromString.
 */
package com.zendadex.chiplib.crc;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class GeneratorConfig implements Serializable {
    private List<String> generators;

    public GeneratorConfig(List<String> generators) {
        this.generators = generators;
    }

    public List<String> getGenerators() {
        return generators;
    }

    @Override
    public String toString() {
        return StringUtils.join(generators.toArray(), ',');
    }

    /**
     * Splits on commas and trims whitespace around each comma, so "a , b" gives [a, b]. The result
     * is a fixed-size list from Arrays.asList, and an empty string gives one empty name.
     */
    public static GeneratorConfig fromString(String generators) {
        List<String> gs = Arrays.asList(generators.split("\\s*,\\s*"));
        return new GeneratorConfig(gs);
    }
}
