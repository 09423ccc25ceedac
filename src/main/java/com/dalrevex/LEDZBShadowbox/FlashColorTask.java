/*
 * Background task that applies a function mode: it sends a near-black colour, waits 500 ms, sends
 * the mode and speed, waits 100 ms and sends them again, then hides the progress overlay that
 * FunctionsApplyListener showed.
 */
package com.dalrevex.LEDZBShadowbox;

import android.graphics.Color;
import android.os.AsyncTask;

final class FlashColorTask extends AsyncTask {
    /**
     * Wheel position read when the apply button was clicked.
     */
    final int index;
    final FunctionsApplyListener parent;
    final float speed;

    FlashColorTask(FunctionsApplyListener parent, int index, float speed) {
        super();
        this.parent = parent;
        this.index = index;
        this.speed = speed;
    }

    /**
     * Runs on the worker thread, so the sleeps do not block the UI; an interrupt only prints its
     * trace and the sequence carries on.
     */
    private Void flashColor() {
        LEDFunctionsFragment.sendColor(this.parent.fragment, Color.argb(255, 10, 10, 10));

        try {
            Thread.sleep(500L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        LEDFunctionsFragment.sendFunction(this.parent.fragment, this.index, this.speed);

        try {
            Thread.sleep(100L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        LEDFunctionsFragment.sendFunction(this.parent.fragment, this.index, this.speed);
        return null;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return this.flashColor();
    }

    @Override
    protected final void onPostExecute(Object result) {
        // A fragment left before the sends ended has no screen to hide the overlay on.
        if (this.parent.fragment.self.getActivity() == null) {
            return;
        }
        ((LEDControlTabFragmentActivityBase)this.parent.fragment.self.getActivity()).dismissProgress();
        super.onPostExecute(result);
    }
}
