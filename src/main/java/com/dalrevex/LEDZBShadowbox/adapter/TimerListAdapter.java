/*
 * Draws one row per timer entry, showing its time, its on/off state and the days it repeats on, or
 * a single date when no day is chosen. An active timer also shows its action. That action is a
 * static colour with a warm-white percentage, or a dynamic mode named through ModeManager. Any
 * other case hides the action area. Every row is inflated new and filled only from the
 * TimerDetailItem at its position.
 */
package com.dalrevex.LEDZBShadowbox.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrevex.LEDZBShadowbox.Model.LabeledValue;
import com.dalrevex.LEDZBShadowbox.Model.TimerDetailItem;
import com.dalrevex.LEDZBShadowbox.R;
import com.dalrevex.LEDZBShadowbox.View.BorderTextView;
import com.dalrevex.LEDZBShadowbox.d.ModeManager;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Lists timer entries; the device type passed in is stored but not read here.
 */
public final class TimerListAdapter extends BaseAdapter {

	Context context;
    ArrayList items;
    LayoutInflater inflater;
    int deviceType;
    DecimalFormat timeFormat;
    
    public TimerListAdapter(Context cont, ArrayList array, int type){
    	deviceType = type;
        items = array;
        context = cont;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Pads to at least two digits, so 7 prints as 07 for hours, minutes, months and days.
        timeFormat = new DecimalFormat("00");
    }
	
	public final TimerDetailItem getTimerItem(int position) {
		return (TimerDetailItem)items.get(position);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return getTimerItem(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View v = inflater.inflate(R.layout.uc_cell_timeritem, null);
		
		TextView tvTime = (TextView)v.findViewById(R.id.tvTime);
		TextView tvPowerOn = (TextView)v.findViewById(R.id.tvPowerOn);
		BorderTextView tvStaticColor = (BorderTextView)v.findViewById(R.id.tvStaticColor);
		TextView tvRGBLable = (TextView)v.findViewById(R.id.tvRGBLable);
		TextView tvWWInfo = (TextView)v.findViewById(R.id.tvWWInfo);
		TextView tvRunMode = (TextView)v.findViewById(R.id.tvRunMode);
		TextView tvDayInfo = (TextView)v.findViewById(R.id.tvDayInfo);
		LinearLayout layoutTo = (LinearLayout)v.findViewById(R.id.layoutToMode);
		
		TimerDetailItem model = (TimerDetailItem)items.get(position);
		tvTime.setText(timeFormat.format(model.hour) + ":" + timeFormat.format(model.minute));                            // show hour:minute value
		tvPowerOn.setText(model.active ? context.getString(R.string.txt_ON) : context.getString(R.string.txt_OFF));     // power on/off status
		
		
		// set day active info			
		boolean[] days = model.getDays();
		// With no weekday chosen the timer runs on one date, and the stored year is an offset from
		// 2000: year 5, month 3 and day 9 print as 2005-03-09.
		if (TimerDetailItem.noneSelected(days)){
			// use specific date
			tvDayInfo.setText(timeFormat.format(2000 + model.year) + "-" + timeFormat.format(model.month) + "-" + timeFormat.format(model.day));
		} 
		else if (TimerDetailItem.allDaysSelected(days)){
			tvDayInfo.setText(context.getString(R.string.TIMER_Every_Day));
		}
		else{
			String info = "";
			// Index 0 is Monday through index 6 Sunday, so days must hold at least seven entries.
			for (int i = 0; i < 7; i++){
				String day = "";
				if (i == 0)
					day = context.getString(R.string.TIMER_Mo) + " ";
				else if (i == 1)
					day = context.getString(R.string.TIMER_Tu) + " ";
				else if (i == 2)
					day = context.getString(R.string.TIMER_We) + " ";
				else if (i == 3)
					day = context.getString(R.string.TIMER_Th) + " ";
				else if (i == 4)
					day = context.getString(R.string.TIMER_Fr) + " ";
				else if (i == 5)
					day = context.getString(R.string.TIMER_Sa) + " ";
				else if (i == 6)
					day = context.getString(R.string.TIMER_Su) + " ";
			
				// Active days show plain and inactive ones are wrapped in a pale grey font tag, so
				// all seven abbreviations always appear.
				if (days[i])
					info	+= day;
				else
					info += "<font color=\"#d9dce3\">" + day  +"</font>";
			}
			
			// Parsed as HTML so that the font tags take effect and grey out the inactive days.
			tvDayInfo.setText(Html.fromHtml(info));
		}
					
		
		if (model.active){
			layoutTo.setVisibility(View.VISIBLE);
			
			// set action item
			if(model.actionOn != 0){
				// Code 0x51 takes the static-colour branch; any other non-zero code is looked up
				// as a dynamic mode.
				if (model.actionOn == 0x51){
					// static color
					
					tvStaticColor.setVisibility(View.VISIBLE);
					tvRGBLable.setVisibility(View.VISIBLE);
					tvWWInfo.setVisibility(View.VISIBLE);
					tvRunMode.setVisibility(View.GONE);
					
					// For a static colour, red, green and blue come from actionOff, actionLevel
					// and actionMode, each masked with 0xff so that it reads as 0 to 255.
					tvStaticColor.setBackgroundColor(Color.rgb(model.actionOff&0xff, model.actionLevel&0xff, model.actionMode&0xff));
					// Warm white is stored as 0 to 255 and shown as a rounded percent: 128/255 is
					// about 0.502, so the label reads 50%.
					float ww = (float)(model.actionFlags&0xff) / 0xff;
					String format = context.getString(R.string.TIMER_WW_Lable) + " " + String.valueOf(Math.round(ww * 100)) + "%";
					tvWWInfo.setText(format);
				}
				else{
					// dynamic mode
					LabeledValue run = ModeManager.findModeByCode(model.actionOn, context);
					// A code that ModeManager cannot resolve hides the whole action area instead
					// of showing a half-filled row.
					if (run != null){
						tvStaticColor.setVisibility(View.GONE);
						tvRGBLable.setVisibility(View.GONE);
						tvWWInfo.setVisibility(View.GONE);
						tvRunMode.setVisibility(View.VISIBLE);
						tvRunMode.setText(run.label);
					}
					else{
						// error
						// show nothing
						layoutTo.setVisibility(View.INVISIBLE);
					}
				}
			}
			else{
				// no action set
				// show nothing
				layoutTo.setVisibility(View.INVISIBLE);
			}
		}else{
			// An inactive timer never shows an action, whatever its action fields hold.
			layoutTo.setVisibility(View.INVISIBLE);
		}
		return v;
	}

}
