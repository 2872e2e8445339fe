/*
 * Exposes the integer resource ID for the library's config XML resource.
 */
package com.dormelor.pelteria.bluetoothlib;

public final class R$xml {
    public static final int config = 2132017154;
}
