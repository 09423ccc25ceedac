package com.dalrevex.LEDZBShadowbox;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import java.util.HashMap;

/**
 * Tints the sixteen swatch bitmaps off the UI thread, keyed by colour, then refreshes the
 * swatches.
 */
final class LoadColorMapTask extends AsyncTask<Void, Void, HashMap<Integer, Bitmap>> {
    final LEDRGB_DIYFragment fragment;

    LoadColorMapTask(LEDRGB_DIYFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Duplicate keys keep only the last layout's bitmap, because HashMap.put overwrites.
     */
    private void putLayoutColor(RelativeLayout layout, HashMap map) {
        int key = LEDRGB_DIYFragment.swatchColorOf(this.fragment, layout);
        map.put(Integer.valueOf(key), LEDRGB_DIYFragment.tintedBitmapOf(this.fragment, key));
    }

    @Override
    protected final HashMap doInBackground(Void ... params) {
        HashMap map = new HashMap();
        // The layouts form a 4 by 4 grid; adding one here means adding its field too, or it gets
        // no colour.
        this.putLayoutColor(this.fragment.fishLayout1_1, map);
        this.putLayoutColor(this.fragment.fishLayout1_2, map);
        this.putLayoutColor(this.fragment.fishLayout1_3, map);
        this.putLayoutColor(this.fragment.fishLayout1_4, map);
        this.putLayoutColor(this.fragment.fishLayout2_1, map);
        this.putLayoutColor(this.fragment.fishLayout2_2, map);
        this.putLayoutColor(this.fragment.fishLayout2_3, map);
        this.putLayoutColor(this.fragment.fishLayout2_4, map);
        this.putLayoutColor(this.fragment.fishLayout3_1, map);
        this.putLayoutColor(this.fragment.fishLayout3_2, map);
        this.putLayoutColor(this.fragment.fishLayout3_3, map);
        this.putLayoutColor(this.fragment.fishLayout3_4, map);
        this.putLayoutColor(this.fragment.fishLayout4_1, map);
        this.putLayoutColor(this.fragment.fishLayout4_2, map);
        this.putLayoutColor(this.fragment.fishLayout4_3, map);
        this.putLayoutColor(this.fragment.fishLayout4_4, map);
        return map;
    }

    @Override
    protected final void onPostExecute(HashMap<Integer, Bitmap> map) {
        // The map must be stored before refreshSwatches, which reads it.
        this.fragment.bitmapCache = map;
        // A fragment left before the load ended has no screen to refresh.
        if (this.fragment.getActivity() == null) {
            return;
        }
        ((LEDControlTabFragmentActivityBase)this.fragment.getActivity()).dismissProgress();
        this.fragment.refreshSwatches();
        this.fragment.connectSlaves();
        super.onPostExecute(map);
    }
}
