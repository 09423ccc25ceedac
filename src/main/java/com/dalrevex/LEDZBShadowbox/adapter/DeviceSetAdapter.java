/*
 * Shows each device as a row with its label, its address and a rename button whose click passes
 * that device to the RenameListener given at construction.
 */
package com.dalrevex.LEDZBShadowbox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.dalrevex.LEDZBShadowbox.COMM.Model.ScheduleEntry;
import com.dalrevex.LEDZBShadowbox.COMM.Model.SlaveDevcieInfo;
import com.dalrevex.LEDZBShadowbox.R;

import java.util.ArrayList;

/**
 * Lists devices with a rename button; the master entry passed in is stored but not read here.
 */
public final class DeviceSetAdapter extends BaseAdapter {

	Context context;
    ArrayList items;
    ScheduleEntry masterInfo;
    LayoutInflater inflater;
    /**
     * Optional; RenameClickListener checks it for null before calling it.
     */
    RenameListener callback;
    
    public DeviceSetAdapter(Context cont, ArrayList array, ScheduleEntry master, RenameListener listener){
    	callback = listener;
    	masterInfo = master;
    	items = array;
    	context = cont;        
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Each call inflates a new row and ignores convertView, so no recycled state carries over.
		View v = inflater.inflate(R.layout.uc_cell_deivce_set, null);
		TextView tvTitle = (TextView)v.findViewById(R.id.tvTitle);
		TextView tvDetail = (TextView)v.findViewById(R.id.tvDetail);
		Button btnReName = (Button)v.findViewById(R.id.btnReName);
		
		SlaveDevcieInfo item = (SlaveDevcieInfo)items.get(position);
		String tilte = item.getLabel();
		// A null or empty label falls back to the fixed text "ShadowBox".
		tvTitle.setText(tilte == null || tilte.equalsIgnoreCase("")? "ShadowBox" : tilte);
		tvDetail.setText(item.getAddressString());
		
		// set events
		btnReName.setOnClickListener(new RenameClickListener(this, item));
		return v;
	}
}
