/*
 * Full-screen popup with a title and a list whose rows are picked by tapping. Callers set the
 * title and items and then call showPopup. Row taps go through ItemClickListener to
 * MultiSelectAdapter, and confirm hands the adapter's selection to the subclass through
 * onItemsConfirmed.
 */
package com.dalrevex.LEDZBShadowbox.UserControl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalrevex.LEDZBShadowbox.R;
import com.dalrevex.LEDZBShadowbox.adapter.MultiSelectAdapter;

import java.util.ArrayList;

import smb.android.controls.LayoutHolder;

public abstract class MultiPickerPopup extends LayoutHolder
{
	public abstract  void onItemsConfirmed(ArrayList items);
	
	Button cancelButton;
	Button confirmButton;
	
	ListView itemList;
	
	ArrayList items;
	TextView titleView;
	
	/**
	 * Null until setItems runs, so confirming before then fails in MultiPickerConfirmListener.
	 */
	MultiSelectAdapter itemAdapter;
	
	/**
	 * Null until showPopup runs, which is why the cancel and confirm listeners check it.
	 */
	PopupWindow popup;
	
	public MultiPickerPopup(Context context)
	{
		super(context);
		
		this.inflate(R.layout.uc_pop_valueitem_multi_picker);
		
		cancelButton = (Button) this.getView().findViewById(R.id.btnCancel);
		confirmButton = (Button) this.getView().findViewById(R.id.btnConfirm);
		
		itemList = (ListView) this.getView().findViewById(R.id.lstView);
		titleView =(TextView) this.getView().findViewById(R.id.tvTitle);
		
		cancelButton.setOnClickListener(new MultiPickerCancelListener(this));
		confirmButton.setOnClickListener(new MultiPickerConfirmListener(this));
	}
	
	public final void showPopup(View sourceView)
	{
		popup = new PopupWindow(this.getView(),LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT,true);
		
		// Hex C8 is alpha 200, the same translucency as the other popups, but over black instead
		// of grey.
		popup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#C8000000")));
		popup.setOutsideTouchable(false);
		popup.setFocusable(true);
		popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popup.showAtLocation(sourceView, Gravity.CENTER, 0, 0);
	}
	
	public final void setItems(ArrayList items)
	{	
		this.items = items;	
		// Each call builds a new adapter over the given list and registers the row listener again,
		// replacing any earlier adapter.
		itemAdapter = new MultiSelectAdapter(this.getContext(), this.items);
		
		itemList.setAdapter(itemAdapter);
		itemList.setOnItemClickListener(new ItemClickListener(this));
	}
	
	public final void setTitle(String title)
	{
		titleView.setText(title);
	}
}
