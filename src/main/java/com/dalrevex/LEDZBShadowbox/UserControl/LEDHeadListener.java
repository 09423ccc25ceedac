/*
 * Callbacks that LEDHeadView raises for menu taps, clock taps and power requests.
 */
package com.dalrevex.LEDZBShadowbox.UserControl;

public interface LEDHeadListener
{
	void onMenuClick();
	void onPowerChanged(boolean on);
	void onClockClick();
}
