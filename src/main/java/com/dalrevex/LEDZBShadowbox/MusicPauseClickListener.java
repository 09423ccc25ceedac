/*
 * Pause button handler: it pauses the player, disables the visualizer so no further waveform
 * captures arrive, and refreshes the play-state display.
 */
package com.dalrevex.LEDZBShadowbox;

import android.view.View;

final class MusicPauseClickListener implements View.OnClickListener {
    final LEDMusicFragment fragment;

    MusicPauseClickListener(LEDMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.mediaPlayer.pause();
        this.fragment.visualizer.setEnabled(false);
        this.fragment.updatePlayState();
    }
}
