/*
 * Screen for creating or editing one device timer. onCreate reads the slave list, device type and
 * existing timers from the intent, then picks the timer whose uuid matches EditUniID or falls back
 * to a default new one. It then wires the controls and renders that timer with showTimerItem. The
 * static helpers open the time, repeat and mode popups over rootLayout and start SaveTimerTask,
 * and timerItem is the state they all read.
 */
package com.dalrevex.LEDZBShadowbox;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrevex.LEDZBShadowbox.COMM.DeviceManager;
import com.dalrevex.LEDZBShadowbox.COMM.Model.ScheduleEntry;
import com.dalrevex.LEDZBShadowbox.COMM.Model.SlaveDevcieInfo;
import com.dalrevex.LEDZBShadowbox.Model.LabeledValue;
import com.dalrevex.LEDZBShadowbox.Model.TimerDetailItem;
import com.dalrevex.LEDZBShadowbox.UserControl.MultiPickerPopup;
import com.dalrevex.LEDZBShadowbox.UserControl.TimerModePopup;
import com.dalrevex.LEDZBShadowbox.UserControl.TimerPopup;
import com.dalrevex.LEDZBShadowbox.View.MySwitch;
import com.dalrevex.LEDZBShadowbox.d.ModeManager;

import java.text.DecimalFormat;
import java.util.ArrayList;

import smb.android.controls.SMBActivityBase;

public class TimerEditActivity extends SMBActivityBase {

    /**
     * Reference to this activity, passed where an activity or context is needed, such as
     * ModeManager.findModeByCode and TimerListAdapter-style helpers.
     */
    TimerEditActivity self = this;
    /**
     * Config from DeviceManager; saveTimer uses its title as the IP.
     */
    ScheduleEntry masterInfo;
    /**
     * Slave devices from the intent's SlaveDevcieList extra.
     */
    ArrayList slaveList;
    /**
     * Device type from the intent, defaulting to TYPE_RGBW_BOTH; the mode popup is built with it.
     */
    int deviceType;
    /**
     * Slave ids packed by DeviceManager.packDeviceIds from slaveList in onCreate.
     */
    byte[] commandBytes;
    LinearLayout rootLayout;
    Button cancelButton;
    Button saveButton;
    TextView titleText;
    TextView timeText;
    ImageButton timeButton;
    TextView dayInfoText;
    ImageButton weekInfoButton;
    TextView powerInfoText;
    MySwitch powerSwitch;
    TextView runModeText;
    TextView staticColorText;
    TextView rgbLabelText;
    TextView wwInfoText;
    LinearLayout modeInfoLayout;
    ImageButton modeChangeButton;
    LinearLayout modeLayout;

    /**
     * Timers passed in by the caller. When editing, timerItem is the same object as one of these
     * entries, so changes to its fields are already in the copy saveTimer makes, and only a new
     * timer has to be appended.
     */
    ArrayList timerItems;
    /**
     * The timer shown and edited on this screen.
     */
    TimerDetailItem timerItem;
    /**
     * Set when no existing timer matched, so saveTimer appends timerItem to the list it sends.
     */
    boolean isNewTimer = false;

    /**
     * Renders the time, the day line and the power state into the views, plus the action summary
     * when the timer turns the light on.
     */
    private void showTimerItem(TimerDetailItem item) {
        // Pads each number to two digits, so hour 9 and minute 5 show as 09:05.
        DecimalFormat fmt = new DecimalFormat("00");

        timeText.setText(fmt.format(item.hour) + ":" + fmt.format((item.minute)));

        boolean[] days = item.getDays();
        if (TimerDetailItem.noneSelected(days)) {
            // No repeat days means a one-time date. Year is stored as an offset from 2000, so
            // adding 2000 gives four digits, and month and day are padded to two.
            dayInfoText.setText(fmt.format(item.year + 2000) + "-" + fmt.format(item.month) + "-" + fmt.format(item.day));
        } else {
            if (TimerDetailItem.allDaysSelected(days)) {
                dayInfoText.setText(getString(R.string.TIMER_Every_Day));
            } else {
                // Builds an HTML string in which selected days are plain and unselected ones are
                // wrapped in a light grey font tag. Html.fromHtml then turns it into styled text.
                String dayInfo = "";
                for (int i = 0; i < 7; i++) {
                    boolean isSelected = days[i];
                    String dayName = "";
                    // days[0] is Monday through days[6] Sunday; each name carries a trailing space
                    // as a separator.
                    if (i == 0) {
                        dayName = getString(R.string.TIMER_Mo) + " ";
                    } else if (i == 1) {
                        dayName = getString(R.string.TIMER_Tu) + " ";
                    } else if (i == 2) {
                        dayName = getString(R.string.TIMER_We) + " ";
                    } else if (i == 3) {
                        dayName = getString(R.string.TIMER_Th) + " ";
                    } else if (i == 4) {
                        dayName = getString(R.string.TIMER_Fr) + " ";
                    } else if (i == 5) {
                        dayName = getString(R.string.TIMER_Sa) + " ";
                    } else if (i == 6) {
                        dayName = getString(R.string.TIMER_Su) + " ";
                    }

                    // unselected days are greyed out
                    if (isSelected) {
                        dayInfo += dayName;
                    } else {
                        dayInfo += "<font color=\"#d9dce3\">" + dayName + "</font>";
                    }
                }

                dayInfoText.setText(Html.fromHtml(dayInfo));
            }
        }

        // An inactive timer turns power off, so the mode section is removed from the layout.
        if (!item.active) {
            powerSwitch.setChecked(false);
            powerInfoText.setText(R.string.TIMER_Will_Trun_OFF);
            modeLayout.setVisibility(View.GONE);
        } else {
            powerSwitch.setChecked(true);
            powerInfoText.setText(R.string.TIMER_Will_Trun_ON);
            modeLayout.setVisibility(View.VISIBLE);

            // actionOn picks what happens when the timer turns on. A value of 0 hides the mode
            // summary, 0x51 is a static color, and any other value is looked up as a mode code.
            if (item.actionOn == 0) {
                // INVISIBLE rather than GONE keeps the layout's space reserved.
                modeInfoLayout.setVisibility(View.INVISIBLE);
            } else if (item.actionOn == 0x51) {
                // static color: show the RGB color and the warm white level
                modeInfoLayout.setVisibility(View.VISIBLE);
                staticColorText.setVisibility(View.VISIBLE);
                rgbLabelText.setVisibility(View.VISIBLE);
                wwInfoText.setVisibility(View.VISIBLE);
                runModeText.setVisibility(View.GONE);

                // For a static color the action fields hold color channels: actionOff is red,
                // actionLevel is green and actionMode is blue. Each is masked with 0xff so it
                // falls in 0 to 255.
                staticColorText.setBackgroundColor(Color.rgb(item.actionOff & 0xff, item.actionLevel & 0xff, item.actionMode & 0xff));
                // actionFlags holds the warm white level from 0 to 255, shown as a percentage: 128
                // gives 128 / 255 = 0.502, which rounds to 50%.
                float brightness = (item.actionFlags & 0xff) / 255.0f;
                wwInfoText.setText(getString(R.string.TIMER_WW_Lable) + " " + String.valueOf(Math.round(brightness * 100)) + "%");
            } else {

                // A code with no known mode hides the summary instead of showing an empty label.
                LabeledValue selectedMode = ModeManager.findModeByCode(item.actionOn, self);
                if (selectedMode != null) {
                    modeInfoLayout.setVisibility(View.VISIBLE);
                    staticColorText.setVisibility(View.GONE);
                    rgbLabelText.setVisibility(View.GONE);
                    wwInfoText.setVisibility(View.GONE);
                    runModeText.setVisibility(View.VISIBLE);
                    runModeText.setText(selectedMode.label);
                } else {
                    modeInfoLayout.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Opens the time popup, preset to the timer's current hour and minute and anchored to
     * rootLayout. The popup is a TimerEditTimePickerListener built with this activity.
     */
    static void showTimePicker(TimerEditActivity activity) {
        TimerPopup picker = new TimerEditTimePickerListener(activity, activity);
        picker.setTime(activity.timerItem.hour, activity.timerItem.minute);
        picker.showPopup(activity.rootLayout);
    }

    /**
     * Static entry to the private showTimerItem so other classes in the package can refresh the
     * screen.
     */
    static void showTimerItem(TimerEditActivity activity, TimerDetailItem item) {
        activity.showTimerItem(item);
    }

    /**
     * Builds seven LabeledValue entries with values 1 (Monday) through 7 (Sunday). Each is flagged
     * from days[day - 1], so value 3 reads days[2] for Wednesday.
     */
    static void showRepeatPicker(TimerEditActivity activity) {
        ArrayList list = new ArrayList();
        boolean[] days = activity.timerItem.getDays();
        for (int day = 1; day <= 7; day++) {
            String dayName = "";
            switch (day) {
                case 1:
                    dayName = activity.getString(R.string.TIMER_Monday);
                    break;
                case 2:
                    dayName = activity.getString(R.string.TIMER_Tuesday);
                    break;
                case 3:
                    dayName = activity.getString(R.string.TIMER_Wednesday);
                    break;
                case 4:
                    dayName = activity.getString(R.string.TIMER_Thursday);
                    break;
                case 5:
                    dayName = activity.getString(R.string.TIMER_Friday);
                    break;
                case 6:
                    dayName = activity.getString(R.string.TIMER_Saturday);
                    break;
                case 7:
                    dayName = activity.getString(R.string.TIMER_Sunday);
                    break;
            }
            LabeledValue entry = new LabeledValue(day, dayName);
            entry.setFlagged(days[day - 1]);
            list.add(entry);
        }
        // The popup is a TimerEditWeekdayListener built with this activity, filled with the seven
        // flagged days.
        MultiPickerPopup picker = new TimerEditWeekdayListener(activity, activity);
        picker.setTitle(activity.getString(R.string.TIMER_EditRepeat));
        picker.setItems(list);
        picker.showPopup(activity.rootLayout);
    }

    /**
     * Opens the mode popup, a TimerEditColorListener built with this activity and its deviceType.
     */
    static void showModePicker(TimerEditActivity activity) {
        TimerModePopup picker = new TimerEditColorListener(activity, activity, activity.deviceType);
        picker.setTitle("Select Mode");
        picker.showPopup(activity.rootLayout);
    }

    /**
     * masterInfo's title is used as the IP of the device that receives the timer list.
     */
    static void saveTimer(TimerEditActivity activity) {
        String ip = activity.masterInfo.getTitle();
        // Works on a copy so timerItems itself is not extended. An edited timer is already in the
        // copy by reference, and a new one is appended.
        ArrayList list = new ArrayList(activity.timerItems);
        if (activity.isNewTimer) {
            list.add(activity.timerItem);
        }
        // Progress is shown before SaveTimerTask starts.
        activity.showProgress(activity.getString(R.string.txt_Loading));
        new SaveTimerTask(activity, ip, list).execute(new String[0]);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timer_edit);

        slaveList = getIntent().getParcelableArrayListExtra("SlaveDevcieList");
        deviceType = SlaveDevcieInfo.TYPE_RGBW_BOTH;
        // The default is TYPE_RGBW_BOTH when the caller passes no device type.
        deviceType = getIntent().getIntExtra("DeviceType", deviceType);
        commandBytes = DeviceManager.packDeviceIds(slaveList);
        timerItems = getIntent().getParcelableArrayListExtra("TimerItems");
        // EditUniID is present only when an existing timer is being edited.
        String editUniqueId = getIntent().getStringExtra("EditUniID");
        timerItem = null;
        if (editUniqueId != null) {
            // timerItems must be present whenever EditUniID is; a null list throws here.
            for (Object entry : timerItems) {
                TimerDetailItem item = (TimerDetailItem)entry;
                // The uuid match ignores case and stops at the first hit.
                if (item.uuid.equalsIgnoreCase(editUniqueId)) {
                    timerItem = item;
                    break;
                }
            }
        }

        // A missing EditUniID and an EditUniID that matches no uuid both lead to a fresh default
        // timer marked as new.
        if (editUniqueId == null || timerItem == null) {
            timerItem = TimerDetailItem.createDefault();
            isNewTimer = true;
        }

        // Without a DeviceManager instance the screen returns to DeviceListActivity, clearing
        // activities above it. It then stops before any view is bound.
        DeviceManager manager = DeviceManager.getInstance();
        if (manager == null) {
            Intent intent = new Intent(this, DeviceListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();

            return;
        }

        masterInfo = manager.getConfig();

        rootLayout = (LinearLayout)findViewById(R.id.layoutRoot);
        cancelButton = (Button)findViewById(R.id.btnCancel);
        saveButton = (Button)findViewById(R.id.btnSave);
        titleText = (TextView)findViewById(R.id.tvTitle);
        timeText = (TextView)findViewById(R.id.tvTime);
        timeButton = (ImageButton)findViewById(R.id.btnTime);
        dayInfoText = (TextView)findViewById(R.id.tvDayInfo);
        weekInfoButton = (ImageButton)findViewById(R.id.btnWeekInfo);
        powerInfoText = (TextView)findViewById(R.id.tvPowerInfo);
        powerSwitch = (MySwitch)findViewById(R.id.switchPower);
        runModeText = (TextView)findViewById(R.id.tvRunMode);
        staticColorText = (TextView)findViewById(R.id.tvStaticColor);
        rgbLabelText = (TextView)findViewById(R.id.tvRGBLable);
        wwInfoText = (TextView)findViewById(R.id.tvWWInfo);
        modeInfoLayout = (LinearLayout)findViewById(R.id.layoutToModeInfo);
        modeChangeButton = (ImageButton)findViewById(R.id.btnModeChange);
        modeLayout = (LinearLayout)findViewById(R.id.layoutMode);

        // The static color views start hidden; showTimerItem shows them only for the static color
        // action.
        staticColorText.setVisibility(View.GONE);
        rgbLabelText.setVisibility(View.GONE);
        wwInfoText.setVisibility(View.GONE);

        // Each control gets a listener class built with this activity, which acts on timerItem
        // through the static helpers.
        powerSwitch.setOnCheckedChangeListener(new TimerEnableListener(this));
        timeButton.setOnClickListener(new TimerEditTimeClick(this));
        weekInfoButton.setOnClickListener(new TimerEditRepeatClick(this));
        modeChangeButton.setOnClickListener(new TimerEditModeClick(this));
        cancelButton.setOnClickListener(new TimerEditCancelClick(this));
        saveButton.setOnClickListener(new TimerEditConfirmClick(this));

        // Rendered last, after every view field is bound, because showTimerItem uses them all.
        this.showTimerItem(timerItem);
    }
}
