/*
 * Callback that receives the device whose rename button was clicked in DeviceSetAdapter.
 */
package com.dalrevex.LEDZBShadowbox.adapter;

import com.dalrevex.LEDZBShadowbox.COMM.Model.SlaveDevcieInfo;

public interface RenameListener {
void onRename(SlaveDevcieInfo item);
}
