package com.prinetra.university.common_work.tool.audio;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Holds an AudioPlayer for a screen and releases it when the screen is destroyed, through a
 * view-less fragment added to the given FragmentManager.
 */
public class AudioPlayerManager {
    private static final String TAG = "AudioPlayerManager";
    private final AudioPlayer player = new AudioPlayer();

    public AudioPlayerManager(FragmentManager fragmentManager) {
        ReleaseFragment fragment = new ReleaseFragment();
        fragment.player = player;
        fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    public AudioPlayer getPlayer() {
        return player;
    }

    public static class ReleaseFragment extends Fragment {
        private AudioPlayer player;

        @Override
        public void onDestroy() {
            super.onDestroy();
            if (player != null) {
                player.release();
            }
        }
    }
}
