package com.pelteria.mobility.cariqlib.enums;

/**
 * This enum is for User-Agents
 */
public enum UserAgents {
    /**
     * Only constant. The trailing comma is legal Java enum syntax.
     */
    ANDROIDAPP,
}
