/*
 * Two plain map style choices, standard and retro, with no fields.
 */
package com.pelteria.mobility.cariqlib.enums;

public enum MapStyle {
    STANDARD, RETRO
}
