/*
 * Holds one numbered color of a custom mode, linked to that mode through masterUniId.
 */
package com.dalrevex.LEDZBShadowbox.d;

public final class ModeColorItem {
    int colorInt;
    int itemNo;
    String masterUniId;
    String uniId;

    public final int getColorInt() {
        return this.colorInt;
    }

    public final void setColorInt(int value) {
        this.colorInt = value;
    }
}
