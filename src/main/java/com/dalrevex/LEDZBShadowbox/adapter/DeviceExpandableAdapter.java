/*
 * Drives an expandable list in which each DeviceGroup in groups is a header row and its devices
 * are the child rows. A header either shows the group's name, device count and power buttons or,
 * for a group not marked visible, a plain header whose click does nothing. A child row picks one
 * of two layouts from the device's connection flag. Row events go to small listener classes that
 * keep a reference to this adapter, and DeviceClickListener calls the DeviceActionListener stored
 * here. Every row is inflated new on each call, and ids are plain positions.
 */
package com.dalrevex.LEDZBShadowbox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrevex.LEDZBShadowbox.COMM.Model.SlaveDevcieInfo;
import com.dalrevex.LEDZBShadowbox.R;
import com.dalrevex.LEDZBShadowbox.d.DeviceGroup;

import java.util.ArrayList;

public final class DeviceExpandableAdapter extends BaseExpandableListAdapter {

	/**
	 * Holds DeviceGroup objects; the index is the group position that every lookup here uses.
	 */
	ArrayList groups;
	Context context;
	/**
	 * Read by DeviceClickListener when a row is clicked; set through setListener.
	 */
	DeviceActionListener listener;
	LayoutInflater inflater;

	public DeviceExpandableAdapter(Context context, ArrayList list) {
		super();
		this.context = context;
		groups = list;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * The child position indexes the group's own device list, so child positions restart at 0 in
	 * each group.
	 */
	private SlaveDevcieInfo getDevice(int groupPosition, int childPosition) {
		return (SlaveDevcieInfo) ((DeviceGroup) groups.get(groupPosition))
				.getDevices().get(childPosition);
	}

	public final DeviceGroup getGroupItem(int groupPosition) {
		return (DeviceGroup) groups.get(groupPosition);
	}

	/**
	 * RGBW and RGBW-both subtypes get their own icons; every other subtype, unknown included, uses
	 * the unknown-colour drawable.
	 */
	private static void setStatusIcon(SlaveDevcieInfo model, ImageView view) {
		view.setImageResource(model.getSubType() == SlaveDevcieInfo.TYPE_RGBW ? R.drawable.icon_led_rgbw
				: (model.getSubType() == SlaveDevcieInfo.TYPE_RGBW_BOTH ? R.drawable.icon_led_rgbw_both
						: R.drawable.select_color_unkown));
	}

	public final void setListener(DeviceActionListener listener) {
		this.listener = listener;
	}

	@Override
	public final Object getChild(int groupPosition, int childPosition) {
		return getDevice(groupPosition, childPosition);
	}

	@Override
	public final long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public final View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		View view = null;
		final SlaveDevcieInfo model = getDevice(groupPosition, childPosition);
		if (model == null)
			return view;

		// STATUS_FAILED marks a failed connection, which gets its own layout with only a detail click.
		if (model.flags == SlaveDevcieInfo.STATUS_FAILED) {
			// connect failed
			view = inflater.inflate(R.layout.uc_cell_deivce_failed, null);

			ImageView imageView = (ImageView) view.findViewById(R.id.ivImage);
			TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
			TextView tvDetail = (TextView) view.findViewById(R.id.tvDetail);

			tvDetail.setText(model.getAddressString());
			setStatusIcon(model, imageView);

			// set slave label
			String slaveName = model.getLabel();
			// use the label if the device has one
			if (slaveName != null && !slaveName.equalsIgnoreCase(""))
				tvTitle.setText(slaveName);
			else
				tvTitle.setText(model.getSubType() == SlaveDevcieInfo.TYPE_UNKNOWN ? R.string.txt_Unknown_controller
						: R.string.txt_Long_press_modify);

			// A failed row gets only this detail click; it has no power button, long-press handler
			// or touch handler.
			view.setOnClickListener(new SlaveDetailClickListener(this, model));
		} else {
			// connect success
			view = inflater.inflate(R.layout.uc_cell_deivce, null);

			ImageView imageView = (ImageView) view.findViewById(R.id.ivImage);
			TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
			TextView tvDetail = (TextView) view.findViewById(R.id.tvDetail);

			ImageButton btnPowerOn = (ImageButton) view
					.findViewById(R.id.btnPowerOn);
			ImageButton btnPowerOff = (ImageButton) view
					.findViewById(R.id.btnPowerOff);

			RelativeLayout layoutCheck = (RelativeLayout) view
					.findViewById(R.id.layoutCheck);
			ProgressBar progressBar = (ProgressBar) view
					.findViewById(R.id.progressBar);

			// Joins address and kind, so an address followed by a kind of 3 ends in " , v3".
			tvDetail.setText(model.getAddressString() + " , v" + model.getKind());
			setStatusIcon(model, imageView);

			// set slave label
			String slaveName = model.getLabel();
			// use the label if the device has one
			if (slaveName != null && !slaveName.equalsIgnoreCase(""))
				tvTitle.setText(slaveName);
			else
				tvTitle.setText(model.flags == SlaveDevcieInfo.STATUS_PENDING ? R.string.txt_Connecting
						: R.string.txt_Long_press_modify);
			// The off button stays hidden in every state; only the on button or the spinner
			// changes.
			btnPowerOff.setVisibility(View.INVISIBLE);
			// STATUS_PENDING marks a device still connecting: a spinner replaces the power button
			// until it resolves.
			if (model.flags == SlaveDevcieInfo.STATUS_PENDING) {
				progressBar.setVisibility(View.VISIBLE);
				btnPowerOn.setVisibility(View.INVISIBLE);
			} else {
				progressBar.setVisibility(View.INVISIBLE);
				btnPowerOn.setVisibility(View.VISIBLE);
			}

			// set events
			btnPowerOn.setOnClickListener(new SlaveClickListener(this, model));
			layoutCheck.setOnTouchListener(new TouchConsumeListener(this));
			// Connected and pending rows both get a long-press handler and a click that opens the
			// device detail.
			view.setOnLongClickListener(new SlaveLongClickListener(this, model));
			view.setOnClickListener(new DeviceClickListener(this, model));
		}

		return view;
	}

	@Override
	public final int getChildrenCount(int groupPosition) {
		return ((DeviceGroup) groups.get(groupPosition)).getDevices().size();
	}

	@Override
	public final Object getGroup(int groupPosition) {
		return getGroupItem(groupPosition);
	}

	@Override
	public final int getGroupCount() {
		return groups.size();
	}

	@Override
	public final long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public final View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		View v = null;
		DeviceGroup model = getGroupItem(groupPosition);
		if (model == null)
			return v;

		// A group not marked visible gets the other-header layout with no name, count or buttons,
		// and its click listener does nothing.
		if (!model.isVisible()) {
			v = inflater.inflate(R.layout.uc_cell_group_otherheader, null);
			v.setOnClickListener(new OtherHeaderClickListener(this));
		} else {
			v = inflater.inflate(R.layout.uc_cell_group_header, null);
			TextView tvTitle = (TextView) v.findViewById(R.id.tvTitle);
			TextView tvDetail = (TextView) v.findViewById(R.id.tvDetail);
			Button btnOn = (Button) v.findViewById(R.id.btnPowerOn);
			Button btnOff = (Button) v.findViewById(R.id.btnPowerOff);

			tvTitle.setText(model.getGroupName());
			// set device count
			tvDetail.setText(model.getDevices().size() + " "
					+ context.getString(R.string.LIST_GROUP_d_device));

			// The on and off buttons, long press and click each get their own listener that
			// carries this group.
			btnOn.setOnClickListener(new GroupSelectClickListener(this, model));
			btnOff.setOnClickListener(new GroupDeselectClickListener(this, model));
			v.setOnLongClickListener(new GroupLongClickListener(this, model));
			v.setOnClickListener(new GroupActionClickListener(this, model));
		}

		return v;
	}

	@Override
	public final boolean hasStableIds() {
		// Ids are only positions, so they change whenever groups or devices shift; returning false
		// tells the list not to rely on them.
		return false;
	}

	@Override
	public final boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every child row can be selected, failed ones included.
		return true;
	}
}
