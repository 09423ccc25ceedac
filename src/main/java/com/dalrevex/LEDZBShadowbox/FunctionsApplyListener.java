/*
 * Apply button handler for the functions page: it reads the wheel position, selects that mode,
 * shows a loading overlay and starts a FlashColorTask that sends the mode with the current speed.
 */
package com.dalrevex.LEDZBShadowbox;

import android.view.View;

final class FunctionsApplyListener implements View.OnClickListener {
    final LEDFunctionsFragment fragment;

    FunctionsApplyListener(LEDFunctionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int index = this.fragment.wheelView.getCurrentItem();
        LEDFunctionsFragment.selectMode(this.fragment, index);
        // getSpeed is divided by 100, so 75 gives 0.75.
        float speed = (float)LEDFunctionsFragment.getSpeed(this.fragment) * 1.0F / 100.0F;
        ((LEDControlTabFragmentActivityBase)this.fragment.self.getActivity()).showProgress(this.fragment.getString(R.string.txt_Loading));
        (new FlashColorTask(this, index, speed)).execute(new Void[0]);
    }
}
