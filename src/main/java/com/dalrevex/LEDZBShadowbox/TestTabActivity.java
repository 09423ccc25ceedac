package com.dalrevex.LEDZBShadowbox;

import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.Display;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TabWidget;

import smb.android.controls.SMBFragmentActivity;

public class TestTabActivity extends SMBFragmentActivity {
	private FragmentTabHost tabHost;
	private LayoutInflater inflater;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_testtab);

		inflater = LayoutInflater.from(this);
		tabHost = (FragmentTabHost) this.findViewById(android.R.id.tabhost);
		// Tab contents are placed in realtabcontent.
		tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		
		Bundle bundle = new Bundle();
		// This bundle is not passed on.
		bundle.putString("key", "COLOR");
		
    	adjustTabWidths();
	}
	
	
	/**
	 * this method is to set equal width for every tab even when tab count is odd number or more than 5
	 */
	private void adjustTabWidths() {
	    int tabCount; 
	    TabWidget tabWidgets = (TabWidget)findViewById(android.R.id.tabs); 
	    LinearLayout tabsContainers = (LinearLayout) tabWidgets.getParent();

	    HorizontalScrollView scrollableTabContainer = new HorizontalScrollView(this); 
	    scrollableTabContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

	    // The scroll view is inserted at index 0, where the tabs sit, before the widget is moved
	    // into it.
	    tabsContainers.addView(scrollableTabContainer, 0); 

	    // The widget is removed from its parent first, since a view can have only one parent.
	    tabsContainers.removeView(tabWidgets); 

	    scrollableTabContainer.addView(tabWidgets); 

	    scrollableTabContainer.setHorizontalScrollBarEnabled ( false ); 

	    // Calculates the tab width 
	    // 1. getting the tab count 
	    tabCount = tabHost.getTabWidget().getChildCount();
	    int tabWidth;
	    Display display = getWindowManager().getDefaultDisplay();
	    @SuppressWarnings("deprecation")
		int width = display.getWidth();
	    // 2. set the width to full width, if we are having 5 or less tabs
	    if(tabCount>0 && tabCount<=5)
	    	tabWidth = width/tabCount; 
	    // 3. set the width to a fifth of the display width if we are having more than 5 tabs or none
	    else
	        tabWidth = width/5; 

	    /* Substituting the tab width programmatically */ 
	    for(int i=0; i<tabCount; i++) 
	    tabHost.getTabWidget().getChildAt(i).getLayoutParams().width = tabWidth; 
	}
}
