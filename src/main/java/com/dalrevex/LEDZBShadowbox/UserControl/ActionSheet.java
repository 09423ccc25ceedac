/*
 * Shows a full-screen popup with a list of labeled choices and a cancel button, and reports the
 * tapped choice to the subclass through onItemSelected. The constructor inflates the layout and
 * wires three package-private listeners that reach back into this object's fields. setItems fills
 * the list, showPopup opens the window, and dismissPopup or the cancel listener closes it.
 */
package com.dalrevex.LEDZBShadowbox.UserControl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dalrevex.LEDZBShadowbox.R;
import com.dalrevex.LEDZBShadowbox.Model.LabeledValue;

import java.util.ArrayList;

import smb.android.controls.LayoutHolder;

public abstract class ActionSheet extends LayoutHolder {

	PopupWindow popupWindow;
	Button cancelButton;
    ListView listView;
    ActionSheetAdapter adapter;
    /**
     * Raw list that the adapter displays and the item listener indexes by position; each element
     * must be a LabeledValue or the casts there fail.
     */
    ArrayList items;
    
    public abstract void onItemSelected(int which, LabeledValue item);
    
	public ActionSheet(Context context) {
		super(context);
		
		inflate(R.layout.uc_pop_actionsheet);
		
		cancelButton = (Button) getView().findViewById(R.id.btnCancel);
		listView = (ListView) getView().findViewById(R.id.lstView);
		
		listView.setOnItemClickListener(new ActionSheetItemListener(this));	
		
		getView().setOnClickListener(new ActionSheetBackgroundListener(this));
		cancelButton.setOnClickListener(new ActionSheetCancelListener(this));
	}
	
	 public void dismissPopup()
	 {
	     if(popupWindow != null)
	     {
	    	 popupWindow.dismiss();
	 	 }
	 }
	 
	 public void showPopup(View parent)
	 {
	    	// Each call builds a new window around the same inflated view and replaces the field,
	    	// so dismissPopup and the cancel listener act on the latest one.
	    	popupWindow = new PopupWindow(getView(),
	    		    LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT, true);	
	    	popupWindow.setBackgroundDrawable(new ColorDrawable(Color.argb(200, 0 ,0, 0)));		
	    	popupWindow.setOutsideTouchable(true);
	    	popupWindow.setFocusable(true);
	    	popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);	
	    	popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
	 }
	    
	 public void setItems(ArrayList items)
	 {
	    	this.items = items;
	    	adapter = new ActionSheetAdapter(this.getContext(), this.items);
			listView.setAdapter(adapter);
	 }
}
