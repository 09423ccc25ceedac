/*
 * Holds one media-store audio track's details plus whether the user has picked it. Each setter
 * stores its value as given and each getter returns the field unchanged, with no checks on null or
 * range.
 */
package com.dalrevex.LEDZBShadowbox.d;

/**
 * One audio track from the media store, and whether it is picked in the music list.
 */
public final class Track {
    private int count = 0;
    /**
     * Package-private as well as reachable through isSelected and setSelected, so classes in this
     * package can read or flip it directly; a new track starts unpicked.
     */
    boolean selected = false;
    private String displayName;
    private String path;
    private String title;
    private String album;
    private long size;
    private long duration;
    private String artist;

    public final String getDisplayName() {
        return this.displayName;
    }

    public final void setSize(long value) {
        this.size = value;
    }

    public final void setAlbum(String value) {
        this.album = value;
    }

    public final void setSelected(boolean value) {
        this.selected = value;
    }

    public final String getArtist() {
        return this.artist;
    }

    public final void setDuration(long value) {
        this.duration = value;
    }

    public final void setDisplayName(String value) {
        this.displayName = value;
    }

    public final long getDuration() {
        return this.duration;
    }

    public final void setArtist(String value) {
        this.artist = value;
    }

    public final String getPath() {
        return this.path;
    }

    public final void setTitle(String value) {
        this.title = value;
    }

    /**
     * Kept exactly as given; nothing here checks that a file exists at this path.
     */
    public final void setPath(String value) {
        this.path = value;
    }

    public final boolean isSelected() {
        return this.selected;
    }
}
