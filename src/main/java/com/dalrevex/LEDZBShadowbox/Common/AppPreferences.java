/*
 * Wraps one SharedPreferences object as a process-wide singleton for discovery, correction, DIY
 * colour and hub settings. getInstance returns null until init has run; App.onCreate calls init
 * with the default preferences. Each setter writes a single key and commits it. Each getter falls
 * back to a fixed default when its key is absent.
 */
package com.dalrevex.LEDZBShadowbox.Common;

import android.content.SharedPreferences;

public final class AppPreferences {
    private static AppPreferences instance;
    private static Object sync = new Object();

    SharedPreferences prefs;

    public static AppPreferences getInstance() {
        return instance;
    }

    /**
     * The lock means concurrent first calls create only one instance. Later calls ignore their
     * argument and return the existing instance with its original preferences.
     */
    public static AppPreferences init(SharedPreferences prefs) {
        synchronized (sync) {
            if (null == instance) {
                instance = new AppPreferences();
                instance.prefs = prefs;
            }
        }
        return instance;
    }

    public final void setLastNotFoundTimeMillis(long millis) {
        // commit blocks until the write finishes; every setter below repeats this edit, put and
        // commit pattern.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("LastNotFoundTimeMillis", millis);
        editor.commit();
    }

    public final long getLastNotFoundTimeMillis() {
        return prefs.getLong("LastNotFoundTimeMillis", 0L);
    }

    public final void setRecentlyNotFound(int recentlyNotFound) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("RecentlyNotFound", recentlyNotFound);
        editor.commit();
    }

    public final int getRecentlyNotFound() {
        return prefs.getInt("RecentlyNotFound", 0);
    }

    public final void setMacphoneCorrection(int correction) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("MacphoneCorrection", correction);
        editor.commit();
    }

    public final int getMacphoneCorrection() {
        // Returns -1 when nothing has been stored, whereas the other int getters fall back to 0.
        return prefs.getInt("MacphoneCorrection", -1);
    }

    public final void setDiyColor(int index, int color) {
        SharedPreferences.Editor editor = prefs.edit();
        // Each index gets its own key, so index 3 is stored under RGB_DIYColor_3. No range is
        // enforced, and unset indexes read as 0.
        editor.putInt("RGB_DIYColor_" + String.valueOf(index), color);
        editor.commit();
    }

    public final int getDiyColor(int index) {
        return prefs.getInt("RGB_DIYColor_" + String.valueOf(index), 0);
    }

    /**
     * Address that discovery is sent to instead of the network's broadcast address; empty means
     * broadcast.
     */
    public final void setHubAddress(String address) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("HubAddress", address);
        editor.commit();
    }

    public final String getHubAddress() {
        return prefs.getString("HubAddress", "");
    }

    /**
     * UDP port that discovery and AT commands are sent to; 0 means the module's port 48899.
     */
    public final void setHubPort(int port) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("HubPort", port);
        editor.commit();
    }

    public final int getHubPort() {
        return prefs.getInt("HubPort", 0);
    }
}
