/*
 * Timer task for the music page that picks a random palette colour as currentColor and records the
 * player's position, which the play button later resumes from.
 */
package com.dalrevex.LEDZBShadowbox;

import java.util.Random;
import java.util.TimerTask;

final class RandomColorTask extends TimerTask {
    final LEDMusicFragment fragment;

    RandomColorTask(LEDMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int bound = this.fragment.colorPalette.length;
        int index = new Random().nextInt(bound);
        this.fragment.currentColor = this.fragment.colorPalette[index];
        this.fragment.trackPosition = this.fragment.mediaPlayer.getCurrentPosition();
    }
}
