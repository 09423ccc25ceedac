package com.dalrevex.LEDZBShadowbox.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * Radio group whose buttons pick one page each, laid out as the layout sets.
 */
public class SegmentedRadioGroup extends RadioGroup {
    /**
     * Attribute constructor only, as the layout inflater creates it.
     */
    public SegmentedRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
