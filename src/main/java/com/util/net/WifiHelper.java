/*
 * Wraps the system WifiManager for the current network's SSID, BSSID, IP and gateway. The
 * connection info is read once in the constructor, so those getters report the network as it was
 * then. The gateway comes from fresh DHCP info on each call. Missing info yields the text "NULL"
 * or 0 instead of null.
 */
package com.util.net;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public final class WifiHelper 
{
    public WifiHelper(Context context) 
    {
        // Snapshot taken here; create a new helper to see a changed connection, as scanDevices
        // does.
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        wifiInfo = wifiManager.getConnectionInfo();
    }
    
    public final boolean isWifiEnabled() 
    {
        return wifiManager.isWifiEnabled();
    }
    
    public final String getBssid() 
    {
        if (wifiInfo == null) 
        {
            // Returns the four-letter text "NULL", not a null reference.
            return "NULL";
        }
        String bssid = wifiInfo.getBSSID();
        if (bssid != null) 
        {
            // Strip surrounding quotes.
            if (bssid.startsWith("\"") && bssid.endsWith("\"")) 
            {
                bssid = bssid.substring(1, bssid.length() - 1);
            }
        }
        return bssid;
    }
    
    public final String getSsid() 
    {
        if (wifiInfo == null) 
        {
            return "NULL";
        }
        if (wifiInfo.getSSID()==null)
        {
        	return "NULL";
        }
        // Removes every quote character, not only the surrounding pair.
        return wifiInfo.getSSID().replace("\"","");
    }
    
    public final int getIpAddress() 
    {
        if (wifiInfo == null)
        {
            return 0;
        }
        return wifiInfo.getIpAddress();
    }
    
    public final String getGatewayAddress()
    {
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        int gatewayAddress = dhcpInfo.gateway;
        return String.format("%d.%d.%d.%d", gatewayAddress&0xff, gatewayAddress>>8&0xff,gatewayAddress>>16&0xff,gatewayAddress>>24&0xff);
    }
    
    private WifiManager wifiManager;
    private WifiInfo wifiInfo;
}
