/*
 * Hosts the LED control tabs for a group of slaves. onCreate reads the slave list, title and
 * device type from the intent, packs the slave ids, creates the ColorState shared with the tab
 * fragments, and wires the tab host and header view. It then lets the subclass add its tabs
 * through addTab before making the tab strip scroll sideways and sizing each tab. Tab changes and
 * header actions are handled by TabChangeListener and ControlActionListener, which hold this
 * activity.
 */
package com.dalrevex.LEDZBShadowbox;

import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.dalrevex.LEDZBShadowbox.COMM.DeviceManager;
import com.dalrevex.LEDZBShadowbox.COMM.Model.ColorState;
import com.dalrevex.LEDZBShadowbox.COMM.Model.SlaveDevcieInfo;
import com.dalrevex.LEDZBShadowbox.COMM.command.PacketUtils;
import com.dalrevex.LEDZBShadowbox.Model.LabeledValue;
import com.dalrevex.LEDZBShadowbox.UserControl.ActionSheet;
import com.dalrevex.LEDZBShadowbox.UserControl.LEDHeadView;

import java.util.ArrayList;

import smb.android.controls.SMBFragmentActivity;

public abstract class LEDControlTabFragmentActivityBase extends
		SMBFragmentActivity {
	private LayoutInflater inflater;
	private FragmentTabHost tabHost;
	LEDControlTabFragmentActivityBase self = this;
	LEDHeadView headView;
	private String title;
	ViewGroup rootLayout;
	ArrayList slaveList;
	/**
	 * Fresh for each activity instance; fragments reach it through getDevice.
	 */
	public ColorState device;

	byte[] slaveBytes;
	/**
	 * Compared against TAB_RGB_RECORD in onKeyDown to decide how the back key behaves.
	 */
	String currentTab = "";
	int deviceType = SlaveDevcieInfo.TYPE_RGBW_BOTH;
	/**
	 * Lowered in onCreate to the smallest slave kind, so it stays 255 only when no slave reports a
	 * smaller kind.
	 */
	int minVersion = 255;

	abstract protected void setupTabs();

	abstract protected void setupContent();

	static void setPower(LEDControlTabFragmentActivityBase base, boolean on) {
		// Both the power packet and the header's power indicator are skipped when no DeviceManager
		// instance exists.
		if (DeviceManager.getInstance() != null) {
			DeviceManager.send(PacketUtils.buildPowerCommand(on, base.slaveBytes,
					base.deviceType));
			base.headView.setPowerState(on);
		}
	}

	public final LEDHeadView getHeadView() {
		return this.headView;
	}

	public final void addTab(String text, String tag, int iconResId,
			Class fragmentClz, Bundle args) {

		// Each tab gets its own inflated indicator with icon and label; the tag is the id passed
		// to the tab host.
		View tabItem = inflater.inflate(R.layout.uc_tab_item, null);
		ImageView iv = (ImageView) tabItem.findViewById(R.id.ivImage);
		TextView tv = (TextView) tabItem.findViewById(R.id.tvItemText);
		iv.setImageResource(iconResId);
		tv.setText(text);
		TabHost.TabSpec spec = tabHost.newTabSpec(tag).setIndicator(tabItem);
		tabHost.addTab(spec, fragmentClz, args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab);
		device = new ColorState();
		this.slaveList = this.getIntent().getParcelableArrayListExtra(
				"SlaveDevcieList");
		this.title = this.getIntent().getStringExtra(
				"Title");

		this.deviceType = this.getIntent().getIntExtra("DeviceType",
				SlaveDevcieInfo.TYPE_RGBW_BOTH);

		slaveBytes = DeviceManager.packDeviceIds(slaveList);

		// Keeps the smallest kind: kinds 3, 1, 2 leave minVersion at 1.
		for (SlaveDevcieInfo slave : (ArrayList<SlaveDevcieInfo>) slaveList) {
			if (slave.getKind() < minVersion)
				minVersion = slave.getKind();
		}

		inflater = LayoutInflater.from(this);

		rootLayout = (ViewGroup) this.findViewById(R.id.activity_tab_layoutRoot);

		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		// setup must run before setupTabs adds any tab to this host.
		tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);

		tabHost.setOnTabChangedListener(new TabChangeListener(self));

		headView = (LEDHeadView) this.findViewById(R.id.headerView);
		headView.setHeadListener(new ControlActionListener(self));

		// Tabs must exist before the strip is wrapped and measured below.
		setupTabs();

		// wrap the tab widget in a horizontal scroll view
		TabWidget tw = (TabWidget) findViewById(android.R.id.tabs);
		LinearLayout llTabHost = (LinearLayout) tw.getParent();
		HorizontalScrollView hsv = new HorizontalScrollView(this);
		hsv.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		// A view can have only one parent, so the tab widget is detached before joining the scroll
		// view; the scroll view is then appended as the last child of the old parent.
		llTabHost.removeView(tw);
		hsv.addView(tw);
		llTabHost.addView(hsv);
		hsv.setHorizontalScrollBarEnabled(false);

		// at most five tabs share the screen width
		final int tabCount = tabHost.getTabWidget().getChildCount();
		final int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		// On a 1080-pixel screen three tabs get 360 each, while eight tabs get 216 each and the
		// rest scroll into view.
		final int tabWidthEach = tabCount <= 5 ? screenWidth / tabCount : screenWidth
				/ 5;

		for (int i = 0; i < tabCount; i++) {
			tabHost.getTabWidget().getChildAt(i).getLayoutParams().width = tabWidthEach;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// On the record tab the action sheet is shown, and the back key goes no further.
			if (this.currentTab.equals("TAB_RGB_RECORD")) {
				ArrayList infos = new ArrayList();
				infos.add(new LabeledValue(0, (String) self.getText(R.string.MicRecord_goList), null));
				infos.add(new LabeledValue(1, (String) self.getText(R.string.MicRecord_goBackground), null));
				ActionSheet sheet = new HomeNavigationDialogListener(this, self);
				sheet.setItems(infos);
				sheet.showPopup(rootLayout);
				return true;
			}
			return super.onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}

}
