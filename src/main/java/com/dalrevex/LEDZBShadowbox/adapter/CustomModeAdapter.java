/*
 * Builds list rows for custom lighting modes. Each row shows a mode's name, speed, run type and
 * colour slots. Its delete, edit and send buttons pass that mode to the CustomModeActionListener
 * set through setCallback. The callback is optional, since the click listeners check it for null
 * before use. setItems must be called before the list asks for a count, because items starts out
 * null.
 */
package com.dalrevex.LEDZBShadowbox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.dalrevex.LEDZBShadowbox.R;
import com.dalrevex.LEDZBShadowbox.View.Color16View;
import com.dalrevex.LEDZBShadowbox.d.CustomMode;
import com.dalrevex.LEDZBShadowbox.d.ModeColorItem;
import com.dalrevex.LEDZBShadowbox.d.ModeManager;

import java.util.ArrayList;

public final class CustomModeAdapter extends BaseAdapter {
	
	Context context;
    LayoutInflater inflater;
    ArrayList items;
    CustomModeActionListener callback;
	
	public CustomModeAdapter(Context cont){
		context = cont;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public final CustomMode getModel(int position) {
        return (CustomMode)items.get(position);
    }
	
	public final void setCallback(CustomModeActionListener l) {
        callback = l;
    }
	
	public final void setItems(ArrayList ary) {
        items = ary;
    }

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return getModel(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is ignored, so nothing carries over
		// from a recycled row.
		View v = inflater.inflate(R.layout.uc_cell_custom_modelist, null);
        Color16View colorView = (Color16View)v.findViewById(R.id.colorView1);
        TextView tvModeName = (TextView)v.findViewById(R.id.tvModeName);
        TextView tvModeType = (TextView)v.findViewById(R.id.tvModeType);
        TextView tvSpeed = (TextView)v.findViewById(R.id.tvSpeed);
        Button btnDel = (Button)v.findViewById(R.id.btnDelete);
        Button btnEdit = (Button)v.findViewById(R.id.btnEdit);
        Button btnSend = (Button)v.findViewById(R.id.btnSend);
        
        CustomMode model = (CustomMode)items.get(position);
        if(model != null){
        	tvModeName.setText(model.getItemName());

        	tvSpeed.setText(String.valueOf(model.getSpeed()));

        	// A run type that matches none of the three ModeManager constants leaves the type
        	// label with the layout's own text.
        	if(model.getRunModeType() == ModeManager.defaultRunMode)
        		tvModeType.setText(R.string.txt_gradual);
        	else if(model.getRunModeType() == ModeManager.jumpRunMode)
        		tvModeType.setText(R.string.txt_transition);
        	else if(model.getRunModeType() == ModeManager.strobeRunMode)
        		tvModeType.setText(R.string.txt_Strobe);
        	
        	// bind colors
        	int[] colors = colorView.getColors();
        	// Slot i is filled from the mode item numbered i+1, so slot 0 shows item 1; a slot
        	// with no matching item keeps the colour the view already holds.
        	for (int i = 0; i < colors.length; i++){
        		ModeColorItem colorItem = model.findItemByNo(i+1);
        		if (colorItem != null)
        			colorView.setColor(i, colorItem.getColorInt());
        	}
        	
        	// Listeners are bound only for a non-null model; a null entry gives a row with
        	// unfilled fields and buttons that have no click handler.
        	btnDel.setOnClickListener(new DeleteClickListener(this, model));
        	btnEdit.setOnClickListener(new EditClickListener(this, model));
        	btnSend.setOnClickListener(new SendClickListener(this, model));
        }
        
		return v;
	}
}
