package com.dalrevex.LEDZBShadowbox.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * On/off switch of the timer editor.
 */
public class MySwitch extends Switch {
    /**
     * Attribute constructor only, as the layout inflater creates it.
     */
    public MySwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
