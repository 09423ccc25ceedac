/*
 * Tab screen for an RGBW device group that builds four tabs from the base class's slaveList,
 * deviceType and minVersion. Its content action opens the timer list. On creation it fetches the
 * first slave's state from the master at the configured title through LoadRgbwStateTask, which
 * receives this activity. updateColorState pushes a reported color to the colors tab.
 */
package com.dalrevex.LEDZBShadowbox;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.dalrevex.LEDZBShadowbox.COMM.Model.DeviceState;
import com.dalrevex.LEDZBShadowbox.COMM.Model.SlaveDevcieInfo;

public class TabRGBWActivity extends LEDControlTabFragmentActivityBase {
	TabRGBWActivity selfRef = this;

	// Pushes the reported RGB color to the colors tab, if it is shown
	void updateColorState(DeviceState state) {
		LEDRGBFragment fragment = (LEDRGBFragment) getSupportFragmentManager().findFragmentByTag("TAB_RGB_COLORS");
		// The null check matters because the fragment exists only once its tab is created. Mode
		// RGB with effect index 2 or more sets the color; index 0 or 1, or another mode, leaves it
		// unchanged.
		if (fragment != null && state.getMode() == DeviceState.MODE_RGB && state.getEffectIndex() >= 2) {
			fragment.setColor(Color.rgb(state.getRed(), state.getGreen(), state.getBlue()));
		}
	}

	@Override
	protected final void setupTabs() {

		// Devices below version 2 get no clock in the header.
		if (minVersion < 2) {
			getHeadView().hideClock();
		}

		// One bundle is shared by all four tabs.
		Bundle bundle = new Bundle();
		bundle.putParcelableArrayList("SlaveDevcieList", slaveList);
		bundle.putInt("DeviceType", deviceType);
		bundle.putInt("MinDeviceVersion", minVersion);

		addTab(getString(R.string.TAB_RGB_COLORS), "TAB_RGB_COLORS", R.drawable.sel_img_tab_color,	LEDRGBFragment.class, bundle);
		addTab(getString(R.string.TAB_RGB_WARM), "TAB_RGB_WARM", R.drawable.sel_img_tab_warm, LEDWarmWhileFragment.class, bundle);
		addTab(getString(R.string.TAB_RGB_FUNCTIONS), "TAB_RGB_FUNCTIONS",	R.drawable.sel_img_tab_function, LEDFunctionsFragment.class, bundle);
		addTab(getString(R.string.TAB_RGB_MUSIC), "TAB_RGB_MUSIC", R.drawable.sel_img_tab_music, LEDMusicFragment.class, bundle);
	}
	
	@Override
	protected final  void setupContent() {
		Intent intent = new Intent(this, TimerListActivity.class);
		intent.putParcelableArrayListExtra("SlaveDevcieList", slaveList);
		intent.putExtra("DeviceType", deviceType);
		startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String ip = com.dalrevex.LEDZBShadowbox.COMM.DeviceManager.getInstance().getConfig().getTitle();
		// Only the first slave's state is loaded, and an empty list throws here.
		SlaveDevcieInfo slave = (SlaveDevcieInfo) slaveList.get(0);

		showProgress(getString(R.string.txt_Loading));
		new LoadRgbwStateTask(this, slave).execute(new String[]{ip});
	}

}
