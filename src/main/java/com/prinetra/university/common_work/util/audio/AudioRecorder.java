/*
 * Records microphone audio as AMR narrowband into a new cache file and reports the peak level to
 * listeners on the main thread every 100 ms. start first stops any earlier recording and then
 * builds a new MediaRecorder. stop finalizes the recording and publishes its file to
 * getRecordedFile. The recorder field is the shared state: the level task reposts itself only
 * while it is non-null.
 */
package com.prinetra.university.common_work.util.audio;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Records voice from the microphone into a file in the cache directory, up to a minute, and tells
 * its listeners the level while it records.
 */
public class AudioRecorder {
    /**
     * Passed to setMaxDuration in milliseconds: 60000 ms is one minute, after which MediaRecorder
     * stops writing and reports through the info listener.
     */
    private static final int MAX_DURATION = 60 * 1000;
    /**
     * Sent with each level so listeners can scale it; for example 16384 is about half of 32767.
     */
    private static final int MAX_AMPLITUDE = 32767;
    private static final long AMPLITUDE_INTERVAL = 100;

    private final Context context;
    private final List<AmplitudeListener> amplitudeListeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder recorder;
    private MediaRecorder.OnInfoListener onInfoListener;
    private File recordingFile;
    private File recordedFile;

    private final Runnable amplitudeTask = new Runnable() {
        @Override
        public void run() {
            if (recorder != null) {
                int amplitude = recorder.getMaxAmplitude();
                // Iterates over a copy so a listener may add or remove listeners from inside its
                // own callback.
                for (AmplitudeListener listener : new ArrayList<>(amplitudeListeners)) {
                    listener.onAmplitudeChanged(amplitude, MAX_AMPLITUDE);
                }
                handler.postDelayed(this, AMPLITUDE_INTERVAL);
            }
        }
    };

    public AudioRecorder(Context context) {
        this.context = context;
    }

    /**
     * Kept so that every recorder built by start gets it, and applied at once to a recorder that
     * is already running.
     */
    public void setOnInfoListener(MediaRecorder.OnInfoListener onInfoListener) {
        this.onInfoListener = onInfoListener;
        if (recorder != null) {
            recorder.setOnInfoListener(onInfoListener);
        }
    }

    public List<AmplitudeListener> getAmplitudeListeners() {
        return amplitudeListeners;
    }

    public void start() {
        // Stopping first finalizes and releases any running recorder. Clearing recordedFile
        // afterwards keeps getRecordedFile null until this new recording stops.
        stop();
        recordedFile = null;
        recordingFile = new File(context.getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        // MediaRecorder needs this order: source, output format, encoder and output file, then
        // prepare and start.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(recordingFile.getPath());
        recorder.setMaxDuration(MAX_DURATION);
        recorder.setOnInfoListener(onInfoListener);
        try {
            recorder.prepare();
            recorder.start();
            handler.post(amplitudeTask);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            recorder.release();
            recorder = null;
        }
    }

    /**
     * Ends the recording; the file is then available from getRecordedFile.
     */
    public void stop() {
        if (recorder != null) {
            // The level task is removed before release so it never queries a released recorder.
            handler.removeCallbacks(amplitudeTask);
            try {
                recorder.stop();
                recordedFile = recordingFile;
            } catch (RuntimeException e) {
                // stopped right after starting: no usable audio was written
                recordedFile = null;
            }
            recorder.release();
            recorder = null;
        }
    }

    /**
     * The file of the last finished recording, or null if there is none.
     */
    public File getRecordedFile() {
        return recordedFile != null && recordedFile.exists() ? recordedFile : null;
    }

    public void release() {
        stop();
        amplitudeListeners.clear();
    }

    public interface AmplitudeListener {
        void onAmplitudeChanged(int amplitude, int maxAmplitude);
    }
}
