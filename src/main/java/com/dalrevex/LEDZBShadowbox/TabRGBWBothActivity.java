/*
 * Tab screen like TabRGBWActivity, but with five to seven tabs chosen by minVersion. It also keeps
 * a ColorState built from each state report. On creation it loads the first slave's state from the
 * master at the configured title through LoadRgbwBothStateTask, and updateColorState forwards any
 * RGB color to the colors tab.
 */
package com.dalrevex.LEDZBShadowbox;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.dalrevex.LEDZBShadowbox.COMM.Model.DeviceState;
import com.dalrevex.LEDZBShadowbox.COMM.Model.ColorState;
import com.dalrevex.LEDZBShadowbox.COMM.Model.SlaveDevcieInfo;

public class TabRGBWBothActivity extends LEDControlTabFragmentActivityBase {
	TabRGBWBothActivity selfRef = this;

	// Stores the reported state and pushes its RGB color to the colors tab, if it is shown
	void updateColorState(DeviceState state) {
		// The state is stored for every report, whatever its mode.
		device = ColorState.fromState(state);
		LEDRGBWBothFragment fragment = (LEDRGBWBothFragment) getSupportFragmentManager().findFragmentByTag("TAB_RGB_COLORS");
		// The tab may not exist yet, hence the null check. Only mode RGB with effect index 2 or
		// more updates the shown color.
		if (fragment != null && state.getMode() == DeviceState.MODE_RGB && state.getEffectIndex() >= 2) {
			fragment.showColor(Color.rgb(state.getRed(), state.getGreen(), state.getBlue()));
		}
	}

	@Override
	protected final void setupTabs() {
		// The clock is hidden here whatever the device version.
		getHeadView().hideClock();

		Bundle bundle = new Bundle();
		bundle.putParcelableArrayList("SlaveDevcieList", slaveList);
		bundle.putInt("DeviceType", deviceType);
		bundle.putInt("MinDeviceVersion", minVersion);

		addTab(getString(R.string.TAB_RGB_COLORS), "TAB_RGB_COLORS", R.drawable.sel_img_tab_color,	LEDRGBWBothFragment.class, bundle);
		addTab(getString(R.string.TAB_RGB_DIY), "TAB_RGB_DIY", R.drawable.sel_img_tab_diy,	LEDRGB_DIYFragment.class, bundle);
		// Tab counts by version: below 3 gives five tabs, 3 adds the customs tab for six, and 4 or
		// more also adds the white tab for seven.
		if(minVersion >= 4) {
			addTab(getString(R.string.TAB_RGB_WHILE), "TAB_RGB_WHILE", R.drawable.sel_img_tab_while,	LEDBrightnessFragment.class, bundle);
		}
		addTab(getString(R.string.TAB_RGB_FUNCTIONS), "TAB_RGB_FUNCTIONS",	R.drawable.sel_img_tab_function, LEDFunctionsFragment.class, bundle);
		if(minVersion >= 3) {
			addTab(getString(R.string.TAB_RGB_CUSTOMS), "TAB_RGB_CUSTOMS", R.drawable.sel_img_tab_custom, LEDCustomModeListFragment.class, bundle);
		}
		addTab(getString(R.string.TAB_RGB_MUSIC), "TAB_RGB_MUSIC", R.drawable.sel_img_tab_music, LEDMusicFragment.class, bundle);
		addTab(getString(R.string.TAB_RGB_MicRecord), "TAB_RGB_RECORD", R.drawable.sel_img_tab_record,	LEDRecordFragment.class, bundle);
	}
	
	@Override
	protected final void setupContent() {
		Intent intent = new Intent(this, TimerListActivity.class);
		intent.putParcelableArrayListExtra("SlaveDevcieList", slaveList);
		intent.putExtra("DeviceType", deviceType);
		startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String ip = com.dalrevex.LEDZBShadowbox.COMM.DeviceManager.getInstance().getConfig().getTitle();
		// An empty slaveList throws here; only the first slave's state is requested.
		SlaveDevcieInfo slave = (SlaveDevcieInfo) slaveList.get(0);

		showProgress(getString(R.string.txt_Loading));
		new LoadRgbwBothStateTask(this, slave).execute(new String[]{ip});
	}

}
