/*
 * Holds one string and writes it back unchanged as its stored form.
 */
package com.dormelor.pelteria.cariqutilities.storable;

public class StringStorable extends SharedPrefStorable {
    private String str;
    public StringStorable(String s) {
        str = s;
    }
    @Override
    public String writeString() {
        return str;

    }
}
