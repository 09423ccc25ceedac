/*
 * Pairs an integer code with a display label, an optional payload object and a flag that starts
 * false.
 */
package com.dalrevex.LEDZBShadowbox.Model;

public final class LabeledValue {
    public int code;
    public String label;
    public Object data;

    boolean flagged = false;

    /*
     * Constructors
     */
    public LabeledValue(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public LabeledValue(byte code, String label) {
        // Masks the byte to its unsigned value, so (byte) 0xFF becomes 255 rather than -1.
        this.code = code & 0xFF;
        this.label = label;
    }

    public LabeledValue(int code, String label, Object data) {
        this.code = code;
        this.label = label;
        this.data = data;
    }

    public final void setFlagged(boolean value) {
        this.flagged = value;
    }

    public final boolean isFlagged() {
        return flagged;
    }
}
