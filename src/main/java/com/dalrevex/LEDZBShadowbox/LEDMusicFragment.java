package com.dalrevex.LEDZBShadowbox;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.dalrevex.LEDZBShadowbox.COMM.DeviceManager;
import com.dalrevex.LEDZBShadowbox.COMM.command.PacketUtils;
import com.dalrevex.LEDZBShadowbox.View.CircleView;
import com.dalrevex.LEDZBShadowbox.d.Track;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;

/**
 * Music tab: plays the tracks picked from the media store, and the level of the playing music
 * sets the brightness of a palette colour that changes every 2 s and is sent to the devices.
 */
public class LEDMusicFragment extends LEDControlFragmentBase {

    // The visualizer needs the microphone permission, and the media store list the audio one.
    static final String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO, Build.VERSION.SDK_INT >= 33
            ? Manifest.permission.READ_MEDIA_AUDIO : Manifest.permission.READ_EXTERNAL_STORAGE};

    LEDMusicFragment fragmentSelf = this;

    ArrayList tracks = new ArrayList();
    /**
     * Position in tracks; nextTrack and previousTrack wrap it around both ends.
     */
    int trackIndex = 0;
    /**
     * Set back to 0 whenever the track changes or the view is destroyed.
     */
    int trackPosition = 0;

    MediaPlayer mediaPlayer;
    Visualizer visualizer;
    Timer timer;

    int[] colorPalette = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA};
    /**
     * The palette colour in use, picked by RandomColorTask.
     */
    int currentColor = colorPalette[0];
    /**
     * The last music level, 0..255.
     */
    int lastLevel = 0;

    CircleView circleView;
    RadioGroup modeGroup;
    View playButton;
    View pauseButton;

    // Entry points used by the listener classes of this fragment.
    static void showTrackPicker(LEDMusicFragment fragment) {
        // Without the permissions there is nothing to list or to measure, so they are asked again.
        if (fragment.visualizer == null) {
            // Request code 111 is the one onRequestPermissionsResult checks.
            fragment.requestPermissions(PERMISSIONS, 111);
            return;
        }
        new ListPickerDialog(fragment.getActivity(), new MusicListReceiver(fragment)).show();
    }

    // A newly chosen list starts from its first track.
    static void resetTracks(LEDMusicFragment fragment) {
        fragment.trackIndex = 0;
    }

    /**
     * Sends the colour the way the microphone service does: the switch command from version 2,
     * the older three-byte form below.
     */
    static void sendColor(LEDMusicFragment fragment, int color) {
        byte[] command;
        if (fragment.minVersion >= 2) {
            command = PacketUtils.buildSwitchCommand(Color.red(color), Color.green(color), Color.blue(color), fragment.slaveBytes, fragment.deviceType, true);
        } else {
            command = PacketUtils.buildColorCommandAlt(Color.red(color), Color.green(color), Color.blue(color), fragment.slaveBytes, fragment.deviceType);
        }
        fragment.send(command);
    }

    /**
     * The peak of an 8-bit waveform around its silent middle value 128, as 0..255.
     */
    static int waveLevel(byte[] waveform) {
        int peak = 0;
        for (byte sample : waveform) {
            // Each byte is read unsigned and measured from 128, giving 0..128. For example, a
            // sample of 192 gives 64.
            peak = Math.max(peak, Math.abs((sample & 255) - 128));
        }
        // Doubling spreads 0..128 over 0..255. For example, 64 becomes 128, and a sample of 0
        // gives 128, then 256, capped to 255.
        return Math.min(peak * 2, 255);
    }

    final void playTrack(Track track) {
        try {
            // reset puts the player back to its idle state, where a new data source can be set,
            // whatever it was doing before.
            mediaPlayer.reset();
            // The track's file path
            mediaPlayer.setDataSource(track.getPath());
            mediaPlayer.prepare();
            mediaPlayer.start();
            visualizer.setEnabled(true);
        } catch (IOException e) {
            // A file that can't be opened is only logged: nothing plays and trackIndex stays on
            // that track.
            e.printStackTrace();
        }
    }

    final void seekAndPlay(int position) {
        // position is in milliseconds.
        mediaPlayer.seekTo(position);
        mediaPlayer.start();
        visualizer.setEnabled(true);
    }

    final void nextTrack() {
        // Wraps from the last track to the first. Needs a non-empty list: with none, get(0)
        // throws.
        trackIndex = trackIndex < tracks.size() - 1 ? trackIndex + 1 : 0;
        trackPosition = 0;
        playTrack((Track) tracks.get(trackIndex));
    }

    final void previousTrack() {
        // Wraps from the first track to the last. On an empty list the index becomes -1 and get
        // throws.
        trackIndex = trackIndex > 0 ? trackIndex - 1 : tracks.size() - 1;
        trackPosition = 0;
        playTrack((Track) tracks.get(trackIndex));
    }

    // Shows the play button while stopped and the pause button while playing.
    final void updatePlayState() {
        boolean playing = mediaPlayer.isPlaying();
        playButton.setVisibility(playing ? View.GONE : View.VISIBLE);
        pauseButton.setVisibility(playing ? View.VISIBLE : View.GONE);
    }

    private boolean hasPermissions() {
        for (String permission : PERMISSIONS) {
            // Every permission must be granted; the first missing one gives false.
            if (getActivity().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void setupVisualizer() {
        visualizer = new Visualizer(mediaPlayer.getAudioSessionId());
        // Captures at half the highest rate, waveform only and no FFT, which is the data waveLevel
        // reads.
        visualizer.setDataCaptureListener(new VisualizerCaptureListener(this), Visualizer.getMaxCaptureRate() / 2, true, false);
    }

    @Override
    public final void sendData(byte[] data) {
        DeviceManager.send(data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_music, null);
        circleView = (CircleView) view.findViewById(R.id.fragment_music_CircleView);
        modeGroup = (RadioGroup) view.findViewById(R.id.radioGroupMusic);
        playButton = view.findViewById(R.id.btnMusicPlay);
        pauseButton = view.findViewById(R.id.btnMusicPause);

        view.findViewById(R.id.btnMusicList).setOnClickListener(new MusicListClickListener(this));
        view.findViewById(R.id.btnMusicPrev).setOnClickListener(new MusicPreviousClickListener(this));
        playButton.setOnClickListener(new MusicPlayClickListener(this));
        pauseButton.setOnClickListener(new MusicPauseClickListener(this));
        view.findViewById(R.id.btnMusicNext).setOnClickListener(new MusicNextClickListener(this));

        // One player per view; onDestroyView releases it.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new MusicCompletionListener(this));

        // As on the microphone tab, from API 23 the permissions are asked for at runtime first.
        if (Build.VERSION.SDK_INT >= 23 && !hasPermissions()) {
            requestPermissions(PERMISSIONS, 111);
        } else {
            setupVisualizer();
        }

        // A new palette colour at once, then every 2000 ms.
        timer = new Timer();
        timer.schedule(new RandomColorTask(this), 0, 2000);

        super.connectSlaves();
        // A new player isn't playing, so the play button shows first.
        updatePlayState();
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // If the permissions are denied but a rationale can still be shown, nothing happens here;
        // the list button asks again.
        if (requestCode == 111) {
            if (hasPermissions()) {
                setupVisualizer();
            } else if (!shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                // Denied for good: offer the app's settings screen.
                LEDControlTabFragmentActivityBase tabActivity = (LEDControlTabFragmentActivityBase) getActivity();
                tabActivity.showYesNoDialog("Permission requests", "This function requires access to the microphone and the music. Do you want go to setting?", new AppSettingsConfirmListener(this));
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelled first so no RandomColorTask runs after the view is gone.
        timer.cancel();
        if (visualizer != null) {
            // Released before the player whose audio session it captures. It is still null if the
            // permissions were never granted.
            visualizer.release();
            visualizer = null;
        }
        mediaPlayer.release();
        // The next view's player starts the track over.
        trackPosition = 0;
        disconnect();
        super.onDestroyView();
    }
}
