/*
 * Names two sub-menus, badges and leaderboard, as plain constants without fields.
 */
package com.pelteria.mobility.cariqlib.enums;

public enum BagicHiddenSubMenus {
    BADGES,
    LEADERBOARD
}
