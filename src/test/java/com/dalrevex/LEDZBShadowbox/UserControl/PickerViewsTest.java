/*
 * Checks the picker views' own arithmetic without any hub. Each view is shown in a bare activity
 * and driven by clicks or synthetic touch events. Its callbacks write into the shared picked
 * array, and the assertions read from it. idle runs the main looper for one second of its clock
 * after each step, so posted work is done before anything is read.
 */
package com.dalrevex.LEDZBShadowbox.UserControl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.dalrevex.LEDZBShadowbox.COMM.Model.SlaveDevcieInfo;
import com.dalrevex.LEDZBShadowbox.Model.LabeledValue;
import com.dalrevex.LEDZBShadowbox.View.VerticalSeekBar;
import com.dalrevex.LEDZBShadowbox.View.Wheel.WheelView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The pickers' own rules: wheel turns, time wheels, colour wheel to slider, vertical bar. */
@RunWith(RobolectricTestRunner.class)
public class PickerViewsTest {
    private Activity activity;
    /**
     * Filled by the overridden callbacks: hour and minute, or progress and stop count, at indexes
     * 0 and 1, and the confirmed colour at index 2.
     */
    private final int[] picked = new int[3];

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void show(View view) {
        activity.setContentView(view);
        idle();
    }

    private static void idle() {
        // Runs the tasks posted to the main looper within the next second of its clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The picker's arrow buttons under this app's theme: child 0 turns up, child 2 down. */
    private static void turn(WheelView wheel, int button) {
        wheel.getChildAt(button).performClick();
        idle();
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are 0, with no meta state, and the event is recycled once it
        // has been dispatched.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void turningTheModeWheelShowsThatModesName() {
        ModeSelector selector = new ModeSelector(activity);
        show(selector.getView());

        // Child 0 turns the wheel up, so item 0 becomes item 1.
        turn(selector.modeWheel, 0);

        assertEquals(1, selector.modeWheel.getCurrentItem());
        assertEquals(((LabeledValue) selector.modes.get(1)).label, selector.modeNameView.getText().toString());
    }

    @Test
    public void onlyTheMinuteWheelTurnsRoundAndConfirmReportsBoth() {
        TimerPopup popup = new TimerPopup(activity) {
            @Override
            public void onTimeConfirmed(int hour, int minute) {
                picked[0] = hour;
                picked[1] = minute;
            }
        };
        show(popup.getView());
        // Both wheels start at 0, so a turn down shows which of them wraps around.
        popup.setTime(0, 0);

        // Turning down from hour 0 stays at 0, while turning down from minute 0 wraps to 59.
        turn(popup.hourWheel, 2);
        turn(popup.minuteWheel, 2);
        popup.confirmButton.performClick();

        assertEquals(0, picked[0]);
        assertEquals(59, picked[1]);
        // Labels have two digits, so index 5 reads 05, and there are 24 hour labels.
        assertEquals("05", popup.minuteWheel.getDisplayedValues()[5]);
        assertEquals(24, popup.hourWheel.getDisplayedValues().length);
    }

    @Test
    public void wheelAngleGivesTheHueAndTheSliderItsValue() {
        SelectColorPopup popup = new SelectColorPopup(activity) {
            @Override
            public void onColorConfirmed(Integer color) {
                picked[2] = color;
            }

            @Override
            public void onColorChanged(Integer color) {
            }
        };
        show(popup.getView());
        View wheel = popup.getView().findViewById(com.dalrevex.LEDZBShadowbox.R.id.select_color_HSVColorWheel1);

        // Right of the centre is hue 180, cyan, at the slider's full value.
        touch(wheel, MotionEvent.ACTION_DOWN, wheel.getWidth() - 1, wheel.getHeight() / 2f);
        // Hue and value are read back from selectedColor through HSV.
        float[] hsv = new float[3];
        Color.colorToHSV(popup.selectedColor, hsv);
        assertEquals(180, hsv[0], 3);
        assertEquals(1, hsv[2], 0.01);
        // The touch is at the slider's middle across, one pixel from its top. The confirmed value
        // should be 0.5, with the hue within 1 degree of the wheel's.
        touch(popup.valueSlider, MotionEvent.ACTION_DOWN, popup.valueSlider.getWidth() / 2f, 1);
        popup.confirmButton.performClick();

        // Half way along the slider keeps the hue at half the value.
        float[] confirmed = new float[3];
        Color.colorToHSV(picked[2], confirmed);
        assertEquals(hsv[0], confirmed[0], 1);
        assertEquals(0.5, confirmed[2], 0.01);
        // The readout shows the confirmed colour's red, green and blue in exactly this format.
        assertEquals("R:" + Color.red(picked[2]) + " G:" + Color.green(picked[2]) + " B:" + Color.blue(picked[2]),
                popup.rgbView.getText().toString());
    }

    @Test
    public void wheelPickWithTheLightAtZeroShowsTheColourAtFullLight() {
        RgbwModeSelector selector = new RgbwModeSelector(activity, SlaveDevcieInfo.TYPE_RGBW_BOTH);
        show(selector.getView());
        // Light is set to zero first, so the test shows that a wheel pick raises it to 100 and
        // fills the preview with the picked colour.
        selector.lightSeekBar.setProgress(0);

        touch(selector.colorWheel, MotionEvent.ACTION_DOWN, selector.colorWheel.getWidth() - 1, selector.colorWheel.getHeight() / 2f);

        assertEquals(100, selector.lightSeekBar.getProgress());
        assertEquals(selector.selectedColor, ((ColorDrawable) selector.colorPreview.getBackground()).getColor());
    }

    @Test
    public void verticalBarIsEmptyAtTheBottomAndFullAtTheTop() {
        // Created with null attributes. The listener stores only user changes in picked[0] and
        // counts each end of tracking in picked[1].
        VerticalSeekBar bar = new VerticalSeekBar(activity, null);
        bar.setMax(100);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) picked[0] = progress;
            }
            public void onStartTrackingTouch(SeekBar seekBar) { }
            public void onStopTrackingTouch(SeekBar seekBar) { picked[1]++; }
        });
        // Laid out 40 wide and 400 tall with no parent, so touch positions map onto a height of
        // 400 pixels.
        bar.layout(0, 0, 40, 400);

        // y = 0 is the top edge, which gives the full 100.
        touch(bar, MotionEvent.ACTION_DOWN, 20, 0);
        assertEquals(100, picked[0]);
        // At y = 300, 100 of the 400 pixels lie below the touch, a quarter of the range, so the
        // progress is 25; lifting the finger ends one tracking.
        touch(bar, MotionEvent.ACTION_UP, 20, 300);
        assertEquals(25, picked[0]);
        assertEquals(1, picked[1]);
    }
}
