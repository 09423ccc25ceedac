package com.dalrevex.LEDZBShadowbox.d;

/**
 * The getters and setters map to differently named fields. label/setLabel use description,
 * getDescription/setDescription use detail, setCode writes label, and setEnabled writes code.
 */
public final class DeviceSettings {
    private int count = 0;
    boolean code = false;
    private String description;
    private String detail;
    private String hint;
    private String label;
    private long startTime;
    private long timestamp;
    private String value;

    public final String getLabel() {
        return this.description;
    }

    public final void setStartTime(long value) {
        this.startTime = value;
    }

    public final void setCode(String value) {
        this.label = value;
    }

    public final void setEnabled(boolean value) {
        this.code = value;
    }

    public final String getValue() {
        return this.value;
    }

    public final void setTimestamp(long value) {
        this.timestamp = value;
    }

    public final void setLabel(String value) {
        this.description = value;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    public final String getDescription() {
        return this.detail;
    }

    public final void setHint(String value) {
        this.hint = value;
    }

    public final void setDescription(String value) {
        this.detail = value;
    }

    public final boolean isEnabled() {
        return this.code;
    }
}
