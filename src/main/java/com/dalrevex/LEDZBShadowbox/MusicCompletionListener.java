/*
 * Completion handler for the music player: when a track ends it moves the fragment on to its next
 * track.
 */
package com.dalrevex.LEDZBShadowbox;

import android.media.MediaPlayer;

final class MusicCompletionListener implements MediaPlayer.OnCompletionListener {
    final LEDMusicFragment fragment;

    MusicCompletionListener(LEDMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        this.fragment.nextTrack();
    }
}
