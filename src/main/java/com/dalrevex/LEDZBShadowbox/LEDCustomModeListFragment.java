/*
 * Lists the user's saved custom modes and lets the user add, edit, send or delete them. The list
 * is reloaded from ModeManager in every onStart, so edits made in CustomEditModeActivity show on
 * return. Item clicks and adapter callbacks route back to the static helpers here. Sending packs
 * up to 16 colour steps and the speed into a SendModeTask rather than the base class sender.
 */
package com.dalrevex.LEDZBShadowbox;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrevex.LEDZBShadowbox.COMM.DeviceManager;
import com.dalrevex.LEDZBShadowbox.adapter.CustomModeAdapter;
import com.dalrevex.LEDZBShadowbox.d.CustomMode;
import com.dalrevex.LEDZBShadowbox.d.ModeColorItem;
import com.dalrevex.LEDZBShadowbox.d.ModeManager;

import java.util.ArrayList;

public class LEDCustomModeListFragment extends LEDControlFragmentBase {

	CustomModeAdapter adapter;
	ArrayList modes;
	ListView listView;
	Button addButton;
	TextView emptyText;

	static void addCustomMode(LEDCustomModeListFragment fragment) {
		Intent intent = new Intent(fragment.getActivity(), CustomEditModeActivity.class);
		Bundle arguments = fragment.getArguments();
		// The shared arguments Bundle is changed in place, so the mode id set by editCustomMode must
		// be removed for a new mode.
		arguments.remove("modeUniID");
		intent.putExtras(arguments);
		fragment.startActivity(intent);
	}

	static void editCustomMode(LEDCustomModeListFragment fragment, CustomMode mode) {
		Intent intent = new Intent(fragment.getActivity(), CustomEditModeActivity.class);
		Bundle arguments = fragment.getArguments();
		// The id is written into the fragment's own arguments, so it stays there until
		// addCustomMode removes it.
		arguments.putString("modeUniID", mode.getUniId());
		intent.putExtras(arguments);
		fragment.startActivity(intent);
	}

	static void sendCustomMode(LEDCustomModeListFragment fragment, CustomMode mode) {
		int[] stepValues = new int[16];
		int[] whiteValues = new int[16];
		for (int i = 0; i < 16; i++) {
			// Steps are numbered from 1; a step missing from the mode leaves its slot at 0.
			ModeColorItem step = mode.findItemByNo(i + 1);
			if (step != null) {
				stepValues[i] = step.getColorInt();
			}
		}
		for (int i = 0; i < 16; i++) {
			whiteValues[i] = 0;
		}
		float ratio = mode.getSpeed() / 100f;
		// values just below 0.8 are raised to 0.8
		float speed = ratio >= 0.78 && ratio < 0.8 ? 0.8f : ratio;
		int runModeType = mode.getRunModeType();
		// The loading indicator stays shown until the task ends.
		String address = DeviceManager.getInstance().getConfig().getTitle();
		((LEDControlTabFragmentActivityBase) fragment.getActivity()).showProgress(fragment.getString(R.string.txt_Loading));
		new SendModeTask(fragment, address, stepValues, whiteValues, speed, runModeType).execute(new String[0]);
	}

	static void deleteCustomMode(LEDCustomModeListFragment fragment, CustomMode mode) {
		// Removal goes to storage first, then to the in-memory list, and the adapter is told last
		// so the view redraws without the item.
		ModeManager.deleteCustomMode(fragment.getActivity(), mode.getUniId());
		fragment.modes.remove(mode);
		fragment.adapter.notifyDataSetChanged();
	}

	@Override
	public final void sendData(byte[] sData) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.fragment_custom_modelist, null);
		listView = (ListView) view.findViewById(R.id.lstView);
		addButton = (Button) view.findViewById(R.id.btnAdd);
		emptyText = (TextView) view.findViewById(R.id.tvempty);
		listView.setEmptyView(emptyText);
		listView.setOnItemClickListener(new CustomModeItemClickListener(this));
		addButton.setOnClickListener(new CustomModeAddListener(this));
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onStart() {
		// Runs after onCreateView, so listView already exists; a new adapter is built on every
		// start.
		modes = ModeManager.loadCustomModes(getActivity());
		adapter = new CustomModeAdapter(getActivity());
		adapter.setCallback(new CustomModeActionHandler(this));
		adapter.setItems(modes);
		listView.setAdapter(adapter);
		super.onStart();
	}
}
