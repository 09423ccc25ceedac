package com.dalrevex.LEDZBShadowbox;

import android.view.View;

/**
 * Click handler that hands the music page's action button to the fragment.
 */
final class MusicActionListener implements View.OnClickListener {
    final LEDMusicFragment fragment;

    MusicActionListener(LEDMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        LEDMusicFragment.showTrackPicker(this.fragment);
    }
}
