/*
 * Maps badge levels 1 to 5 to a level number and a drawable resource, which is the same ic_cal
 * image for all five.
 */
package com.pelteria.mobility.cariqlib.enums;

import com.pelteria.mobility.cariqlib.R;

public enum BadgeLevels {
    LEVEL1(1,R.drawable.ic_cal),
    LEVEL2(2,R.drawable.ic_cal),
    LEVEL3(3,R.drawable.ic_cal),
    LEVEL4(4,R.drawable.ic_cal),
    LEVEL5(5,R.drawable.ic_cal);

    int badgeLevel;
    int levelPic;

    private BadgeLevels(int badgeLevel, int levelPic) {
        this.badgeLevel = badgeLevel;
        this.levelPic = levelPic;
    }

    public int getBadgeLevel() {
        return badgeLevel;
    }

    public int getLevelPic() {
        return levelPic;
    }

    /**
     * Compares level against each constant's number in turn and falls back to LEVEL5 for anything
     * unmatched. So 0, a negative value or 9 all return LEVEL5 and never null, while a level of 3
     * stops at the third test and returns LEVEL3.
     */
    public static BadgeLevels getBadgeLevelPic(int level) {
        if (level == LEVEL1.getBadgeLevel()) {
            return LEVEL1;
        } else if (level == LEVEL2.getBadgeLevel()) {
            return LEVEL2;
        } else if (level == LEVEL3.getBadgeLevel()) {
            return LEVEL3;
        } else if (level == LEVEL4.getBadgeLevel()) {
            return LEVEL4;
        } else
            return LEVEL5;
    }
}
