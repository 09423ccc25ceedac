package com.dalrevex.LEDZBShadowbox;

import android.view.View;

/**
 * Click handler that hands the music page's list button to the fragment.
 */
final class MusicListClickListener implements View.OnClickListener {
    final LEDMusicFragment fragment;

    MusicListClickListener(LEDMusicFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * showTrackPicker decides between the picker and a new permission request.
     */
    @Override
    public final void onClick(View view) {
        LEDMusicFragment.showTrackPicker(this.fragment);
    }
}
