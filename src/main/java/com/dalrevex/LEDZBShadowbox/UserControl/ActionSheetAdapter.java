/*
 * Adapts the action sheet's item list to ListView rows, drawing each item's label in a freshly
 * built, centered, bold text view.
 */
package com.dalrevex.LEDZBShadowbox.UserControl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrevex.LEDZBShadowbox.Common.App;
import com.dalrevex.LEDZBShadowbox.Model.LabeledValue;

import java.util.ArrayList;

final class ActionSheetAdapter extends BaseAdapter {

	/**
	 * Position of the highlighted row; -1 matches no position, so every row gets the transparent
	 * background.
	 */
	private int selectedIndex = -1;
	private Context context;
	private ArrayList items;

	public ActionSheetAdapter(Context c, ArrayList list) {
		context = c;
		items = list;
	}

	/**
	 * Casts without checking, so an element that is not a LabeledValue throws ClassCastException.
	 */
	private LabeledValue itemAt(int position) {
		return (LabeledValue) items.get(position);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int arg0) {
		return itemAt(arg0);
	}

	@Override
	public final long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public final View getView(final int position, View view, ViewGroup parent) {

		// The recycled view argument is ignored; every call builds and styles a new TextView.
		TextView text = new TextView(context);
		text.setTextColor(Color.parseColor("#FF23a1ee"));
		text.setGravity(Gravity.CENTER);
		text.setBackgroundColor(Color
				.parseColor(this.selectedIndex == position ? "#FFd9dce3"
						: "#00FFFFFF"));
		text.setTextSize(20f);
		int padding = (int) App.scaleByDensity(8.0F);
		text.setPadding(padding, padding, padding, padding);
		text.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
		
		LabeledValue item = itemAt(position);
		// A null item gives a row with no text rather than an exception.
		if(item != null)
		{
			text.setText(item.label);
		}
		
		return text;
	}
}
