// Stand-in for the video SDK's ijk IMediaController (its ijk part is not served): a controller that is handed the player it drives.
package com.easefun.polyvsdk.ijk.widget.media;

import android.widget.MediaController;

public interface IMediaController {
    void setMediaPlayer(MediaController.MediaPlayerControl player);
}
