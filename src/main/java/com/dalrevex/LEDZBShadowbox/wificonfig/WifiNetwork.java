package com.dalrevex.LEDZBShadowbox.wificonfig;

/**
 * The module's access point settings as the AT commands give them: SSID (AT+WAP), auth mode,
 * encryption and key (AT+WAKEY) and whether the Ethernet port is on (AT+FEPHY).
 */
public final class WifiNetwork {
    public String ssid;
    public String authMode;
    public String encryption;
    public String password;
    /**
     * A new instance has null strings and phyEnabled false.
     */
    public boolean phyEnabled;
}
