/*
 * Parses each UDP reply to the discovery broadcast and records the sender in
 * DeviceDiscovery.foundDevices. A reply must have the form IP,MAC or IP,MAC,module id, with a
 * valid IPv4 address and MAC, and its note must start with HF-A11-ZB.
 */
package com.dalrevex.LEDZBShadowbox.COMM;

import com.util.net.NetUtils;
import com.dalrevex.LEDZBShadowbox.Model.ItemInfo;

final class DiscoveryResponseHandler implements DataListener {

  final DeviceDiscovery discovery;

  DiscoveryResponseHandler(DeviceDiscovery owner) {

  	discovery = owner;
  }

	@Override
	public final void onReceive(byte[] data) {
	
	    String responseMsg = new String(data, 0, data.length);
	
	    // Skip our own broadcast message.
	    if (responseMsg.equals("HF-A11ASSISTHREAD")) {
	      return;
	    }
	
	    ItemInfo device = null;
	
	    // Format: IP,MAC[,module id]
	    String[] msgs = responseMsg.split(",");
	
	    // A reply with one field or more than three, or with an invalid IP or MAC, leaves device
	    // null and is dropped.
	    if (msgs != null && (msgs.length >= 2 && msgs.length <= 3)
	    		&& NetUtils.isValidIpv4(msgs[0]) && NetUtils.isMacString(msgs[1])) {
	            device = new ItemInfo();
	            device.setDescription(msgs[0]);
	            device.setName(msgs[1]);
	
	            if (msgs.length == 3) {
	                device.setNote(msgs[2]);
	            }
	    }
	
	    if (device != null) {
	
            if(!device.getNote().startsWith("HF-A11-ZB")){
                return;
            }

	    	String key = device.getName();
	    	// Keyed by MAC, so when the three broadcasts bring repeated replies, the first record
	    	// is kept.
	    	if (!discovery.foundDevices.containsKey(key)) {
	    		discovery.foundDevices.put(key, device);
	    	}
	    }
	}
}
