/*
 * Callbacks a chat input screen implements: text, image and audio paths to send, audio amplitude
 * and touch-state updates, and an ordered map on code success.
 */
package com.prinetra.university.component_consult.ui.view;

import com.prinetra.baselibrary.base.BaseView;
import com.prinetra.university.common_work.view.TouchStateHelper;

import java.util.LinkedHashMap;

public interface ChatInputView extends BaseView {
    void sendText(String text);

    void sendImage(String path);

    void sendAudio(String path);

    void updateAudioAmplitude(int bgRes, int level);

    void updateAudioStatus(TouchStateHelper.STATE status);

    void onCodeSuccess(LinkedHashMap<String, Object> countMap);
}
