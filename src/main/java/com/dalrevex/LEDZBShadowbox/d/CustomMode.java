/*
 * Holds one user-defined mode row (name, date, run mode type and speed) plus its list of color
 * items. The DAOs in this package set the package-private fields directly.
 */
package com.dalrevex.LEDZBShadowbox.d;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public final class CustomMode {
    String uniId; // PRIMARY
    String itemName;
    Date recDate = new Date();
    int runModeType;
    int speed;

    /**
     * This list is not stored with the mode row, so it stays null until ModeManager loads or
     * creates the items.
     */
    public ArrayList items; // ModeColorItem list

    public final String getUniId() {
        return this.uniId;
    }

    public final void setItemName(String name) {
        this.itemName = name;
    }

    public final void setSpeed(int speed) {
        this.speed = speed;
    }

    public final String getItemName() {
        return this.itemName;
    }

    public final void setRunModeType(int type) {
        this.runModeType = type;
    }

    public final int getSpeed() {
        return this.speed;
    }

    /**
     * Linear search that returns the first item whose itemNo matches, or null; items must already
     * be set.
     */
    public final ModeColorItem findItemByNo(int no) {
        Iterator iterator = this.items.iterator();
        while (iterator.hasNext()) {
            ModeColorItem item = (ModeColorItem)iterator.next();
            if (item.itemNo == no) {
                return item;
            }
        }
        return null;
    }

    public final int getRunModeType() {
        return this.runModeType;
    }
}
