/*
 * Edits one custom lighting mode (name, speed, run-mode type and a row of colors) and either
 * stores it or sends it to the selected devices. onCreate binds the views and reads the device
 * list, device type and version from the intent. It then loads the mode named by "modeUniID", or
 * creates a new one stamped with the current time, and pushes it into the views through
 * applyModeToViews. saveMode copies the views back into modeState, writes the mode and its color
 * items, and closes the screen. sendMode reads the same views and hands colors and speed to
 * SendCustomModeTask, so both paths share modeState and the views rather than passing data between
 * them.
 */
package com.dalrevex.LEDZBShadowbox;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalrevex.LEDZBShadowbox.COMM.DeviceManager;
import com.dalrevex.LEDZBShadowbox.COMM.Model.SlaveDevcieInfo;
import com.dalrevex.LEDZBShadowbox.View.Color16View;
import com.dalrevex.LEDZBShadowbox.d.CustomMode;
import com.dalrevex.LEDZBShadowbox.d.CustomModeDao;
import com.dalrevex.LEDZBShadowbox.d.ModeColorItem;
import com.dalrevex.LEDZBShadowbox.d.ModeColorItemDao;
import com.dalrevex.LEDZBShadowbox.d.ModeManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import smb.android.controls.AutofitTextView;
import smb.android.controls.SMBActivityBase;

public class CustomEditModeActivity extends SMBActivityBase{
	ImageView sendButton;
	ImageView backButton;
	AutofitTextView titleView;
	ImageView saveButton;
	EditText nameEdit;
	Color16View colorView;
	RadioGroup  modeGroup;
	RadioButton  gradualRadio;
	RadioButton  jumpRadio;
	RadioButton  strobeRadio;		
	TextView speedValueView;	
	SeekBar speedBar;
	/**
	 * Set in onCreate from the "SlaveDevcieList" extra; modeData below is packed from it there.
	 */
	ArrayList slaveDevices;	
	byte[] modeData;	
	int deviceType;
	CustomMode modeState;
	CustomEditModeActivity self=this;
	/**
	 * Starts at 255 and is replaced by the "MinDeviceVersion" extra, which also defaults to 255
	 * when absent.
	 */
	int minDeviceVersion=255;
	SeekBar.OnSeekBarChangeListener speedChangeListener = new SpeedSeekBarListener(this);

	/**
	 * Static so that click listeners holding the activity can call it; it runs the whole save path
	 * and then finishes the activity.
	 */
	static void saveMode(CustomEditModeActivity activity)
	{
		activity.modeState.setItemName(activity.nameEdit.getText().toString());
		activity.modeState.setSpeed(activity.speedBar.getProgress());
		activity.modeState.setRunModeType(activity.getSelectedModeType());
		int[] colors=activity.colorView.getColors();
		// Color slot i is stored as item number i+1, so slot 0 maps to item 1. A slot that has an
		// item is updated in place, and one without gets a new item tied to the mode's unique id.
		for (int i=0;i<colors.length;i++)
		{
			ModeColorItem item=activity.modeState.findItemByNo(i+1);
			if (item!=null)
			{
				item.setColorInt(colors[i]);
			}
			else
			{
				ModeColorItem newItem=ModeManager.createColorItem(colors[i], i+1, activity.modeState.getUniId());
				activity.modeState.items.add(newItem);
			}
		}
		// The mode row is written before its color items, then the screen closes, so any later
		// edit starts from a fresh load.
		new CustomModeDao(activity).save(activity.modeState);
		new ModeColorItemDao(activity).saveAll(activity.modeState.items);
		activity.finish();
	}
	
	/**
	 * A run-mode type that matches none of the three constants leaves the radio group as it was;
	 * onCreate has already checked Gradual before this runs.
	 */
	private void applyModeToViews(CustomMode state)
	{
		nameEdit.setText(modeState.getItemName() );		
		speedBar.setProgress(state.getSpeed());
		speedValueView.setText(String.valueOf(state.getSpeed() ));		
		if (state.getRunModeType()==ModeManager.defaultRunMode)
		{
			gradualRadio.setChecked(true);
		}
		else if (state.getRunModeType()==ModeManager.jumpRunMode)
		{
			jumpRadio.setChecked(true);
		}
		else if (state.getRunModeType()==ModeManager.strobeRunMode)
		{
			strobeRadio.setChecked(true);
		}
		int[] colors=colorView.getColors();
		// Slots with no stored item keep whatever color the color view already shows.
		for (int i=0;i<colors.length;i++)
		{
			ModeColorItem item= state.findItemByNo(i+1);
			if (item!=null)
			{
				colorView.setColor(i, item.getColorInt() );
			}
		}
	}
	
	/**
	 * Maps the checked radio button to a run-mode constant and falls back to the default mode when
	 * nothing, or an unknown id, is checked.
	 */
	final int getSelectedModeType()
	{
		if (modeGroup.getCheckedRadioButtonId()==R.id.rb_Gradual)
		{
			return ModeManager.defaultRunMode;
		}
		else if (modeGroup.getCheckedRadioButtonId()==R.id.rb_Juimp)
		{
			return ModeManager.jumpRunMode;
		}
		else if (modeGroup.getCheckedRadioButtonId()==R.id.rb_Strobe)
		{
			return ModeManager.strobeRunMode;
		}
		else
		{
			return ModeManager.defaultRunMode;
		}		
	}	

	static void sendMode(CustomEditModeActivity activity)
	{
		// Sixteen zero white values go with the chosen colors, matching Color16View's sixteen slots.
		int[] whiteValues=new int[16];
		for (int i=0;i<16;i++)
		{
			whiteValues[i]=0;
		}
		int[] colors=activity.colorView.getColors();
		// The seek bar's progress is scaled to a fraction, so progress 50 gives 0.5 and progress
		// 79 gives 0.79, which is then raised to 0.8.
		float speed=activity.speedBar.getProgress()/100.0F;
		// Speeds just below 0.8 are sent as 0.8.
		float adjustedSpeed=speed>=0.78 && speed<0.8 ? 0.8F : speed;
		int modeType=activity.getSelectedModeType();
		// The target address is the title of the device manager's current config, not anything
		// taken from this screen's device list.
		String address=DeviceManager.getInstance().getConfig().getTitle();
		activity.showProgress(activity.getString(R.string.txt_Loading));
		new SendCustomModeTask(activity, address, colors, whiteValues, adjustedSpeed, modeType).execute(new String[0]);
	}
	
	private View rootView;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {

    	super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_custom_mode);
		rootView=findViewById(R.id.LinearLayout1);
		
		sendButton=(ImageView)findViewById(R.id.btnSend);
		backButton=(ImageButton)findViewById(R.id.btnBack);
        titleView = (AutofitTextView)findViewById(R.id.tvTitle);        
        saveButton=(ImageView)findViewById(R.id.btnSave);
		nameEdit=(EditText)findViewById(R.id.txtName);
		colorView=(Color16View)findViewById(R.id.colorView1);
		modeGroup=(RadioGroup)findViewById(R.id.radioGroup1);
		gradualRadio=(RadioButton)findViewById(R.id.rb_Gradual);
		jumpRadio=(RadioButton)findViewById(R.id.rb_Juimp);
		strobeRadio=(RadioButton)findViewById(R.id.rb_Strobe);		
		speedValueView=(TextView)findViewById(R.id.tvSpeedValue);
        speedBar=(SeekBar)findViewById(R.id.seekBarSpeed);
        speedBar.setOnSeekBarChangeListener(speedChangeListener);
   	
        backButton.setOnClickListener(new CustomEditModeCloseListener(this));        
        saveButton.setOnClickListener(new SaveModeClickListener(this));
		sendButton.setOnClickListener(new SendModeClickListener(this));	

		// Gradual is checked before the change listener is attached, so this default never reaches
		// the listener.
		modeGroup.check(R.id.rb_Gradual);
		modeGroup.setOnCheckedChangeListener(new CheckedChangeIgnorer(this));

		colorView.setColorChangeListener(new CustomEditModeListener(this));
		
		this.slaveDevices=this.getIntent().getParcelableArrayListExtra("SlaveDevcieList");
		// Without a "DeviceType" extra the screen treats the devices as TYPE_RGBW_BOTH.
		this.deviceType=this.getIntent().getIntExtra("DeviceType",SlaveDevcieInfo.TYPE_RGBW_BOTH);
		this.minDeviceVersion=this.getIntent().getIntExtra("MinDeviceVersion", 255);
		modeData = DeviceManager.packDeviceIds(slaveDevices);
		String modeID=this.getIntent().getStringExtra("modeUniID");
		// A missing or empty id skips loading, and a failed load also leaves modeState null, so
		// both cases fall through to creating a new mode.
		if (modeID!=null && !modeID.equalsIgnoreCase(""))
		{
			this.modeState=ModeManager.loadCustomMode(this, modeID);
		}
		if (modeState==null)
    	{
			// The new name is the localized prefix followed by month-day and a 12-hour time
			// without an AM/PM marker.
			SimpleDateFormat dateFormat = new SimpleDateFormat ("MM-dd hh:mm");
			this.modeState=ModeManager.createCustomMode(this.getString(R.string.str_custom_mode)+dateFormat.format(new Date()));
    	}
		applyModeToViews(modeState);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
       
}
