/*
 * Lists devices, each with a check box, and tracks the ticked ones in selectedDevices.
 * AssignClickListener edits that list on every click, and each redrawn row takes its tick from it.
 * getSelectedDevices hands callers that same list object, so they see later clicks too.
 */
package com.dalrevex.LEDZBShadowbox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrevex.LEDZBShadowbox.COMM.Model.SlaveDevcieInfo;
import com.dalrevex.LEDZBShadowbox.R;

import java.util.ArrayList;
import java.util.List;

public final class DeviceAssignAdapter extends BaseAdapter {

	Context context;
	List devices = new ArrayList();
	/**
	 * Shared with AssignClickListener, which adds and removes entries directly.
	 */
	List selectedDevices = new ArrayList();
	LayoutInflater inflater;
	

	public DeviceAssignAdapter(Context c, List devices) {
		context = c;
		this.devices = devices;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// initilize selected device list
		for (SlaveDevcieInfo info : (List<SlaveDevcieInfo>)this.devices){
			// A device whose description is null starts out selected; any device with a
			// description starts unticked.
			if (info.getDescription() == null)
				selectedDevices.add(info);
		}
	}


	public final List getSelectedDevices() {
		return selectedDevices;
	}

	@Override
	public final int getCount() {
		return devices.size();
	}

	@Override
	public final Object getItem(int pos) {
		return devices.get(pos);
	}

	@Override
	public final long getItemId(int pos) {
		return pos;
		
	}

	@Override
	public final View getView(final int pos, View convertView, ViewGroup parent) {
		// Rows are recycled, so the text, icon, tick and click listener are all set again below,
		// overwriting the previous device's values.
		if (convertView == null)
			convertView = inflater.inflate(R.layout.uc_cell_assign_item, null);
		
		ImageView icon = (ImageView) convertView.findViewById(R.id.assign_item_ivImage);
		TextView title = (TextView) convertView.findViewById(R.id.assign_item_tvTitle);
		TextView detail = (TextView) convertView.findViewById(R.id.assign_item_tvDetail);
		final CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.assign_item_checkBox1);
		
		final SlaveDevcieInfo info = (SlaveDevcieInfo) devices.get(pos);
		detail.setText (info.getAddressString());
		
		// get different icon according to subtype
		icon.setImageResource(
				info.getSubType() == SlaveDevcieInfo.TYPE_RGBW? R.drawable.icon_led_rgbw :
				(info.getSubType() == SlaveDevcieInfo.TYPE_RGBW_BOTH ? R.drawable.icon_led_rgbw_both : R.drawable.select_color_unkown));

		// show the user-defined label, or a placeholder text when there is none
		String name = info.getLabel();
		// An empty label counts as none; an unlabelled device of unknown subtype gets the
		// unknown-controller text, and any other gets the long-press prompt.
		if (name != null && !name.equalsIgnoreCase(""))
			title.setText(name);
		else
			title.setText((info.getSubType() == SlaveDevcieInfo.TYPE_UNKNOWN) ? 
					R.string.txt_Unknown_controller
					: R.string.txt_Long_press_modify);
		
		// The tick comes from selectedDevices, so a toggled row keeps its state when it is redrawn.
		checkBox.setChecked(selectedDevices.contains(info));
		checkBox.setOnClickListener(new AssignClickListener(this, checkBox, info));

		return convertView;
	}

}
