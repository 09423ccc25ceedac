/*
 * Holds a name, description and note as mutable text; the note starts as an empty string, while
 * name and description stay null until set.
 */
package com.dalrevex.LEDZBShadowbox.Model;

public final class ItemInfo {
    private String name;
    private String description;
    private String note = "";

    public final String getNote() {
        return this.note;
    }

    public final void setNote(String note) {
        this.note = note;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }
}
