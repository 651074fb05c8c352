/*
 * Provides the chat input bar: typed text, a camera or gallery image, and a hold-to-talk voice
 * recording, each handed to the host activity through its ChatInputView methods. The hold-to-talk
 * button is a TouchStateHelper whose states drive an AudioRecorder. The start state begins
 * recording, the done state stops it and sends the file path, and the undo state stops it without
 * sending. Every state and each amplitude change are also reported to the host. A voice/text
 * toggle and the keyboard open/close callback decide which of the edit field, voice button, send
 * button, more icon and more panel are visible.
 */
package com.prinetra.university.component_consult.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.prinetra.baselibrary.base.BasePresent;
import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.baselibrary.utils.KeyboardUtils;
import com.prinetra.baselibrary.utils.ToastUtils;
import com.prinetra.university.common_work.base.BaseMvpFragment;
import com.prinetra.university.common_work.binding.TouchHost;
import com.prinetra.university.common_work.util.PictureSelectUtils;
import com.prinetra.university.common_work.util.audio.AudioRecorder;
import com.prinetra.university.common_work.view.TouchStateHelper;
import com.prinetra.university.component_consult.R;
import com.prinetra.university.component_consult.databinding.FragmentConsultGoingOperateBinding;
import com.prinetra.university.component_consult.ui.presenter.ConsultResultPresent;
import com.prinetra.university.component_consult.ui.view.ChatInputView;
import com.prinetra.university.component_consult.ui.view.ConsultEmptyView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

public class ConsultGoingOperateFragment extends BaseMvpFragment implements ConsultEmptyView {

    private static final String TAG = "ConsultGoingOperateFragment";

    private FragmentConsultGoingOperateBinding binding;

    /**
     * The host activity, cast in onAttach. The host must implement ChatInputView, or the cast
     * throws ClassCastException.
     */
    private ChatInputView callback;

    private AudioRecorder audioRecorder;

    @Override
    public BasePresent initPresenter() {
        return createPresenter();
    }

    public ConsultResultPresent createPresenter() {
        return new ConsultResultPresent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callback = (ChatInputView) getActivity();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Created each time the views are set up, and released in onDestroy.
        audioRecorder = new AudioRecorder(getContext());

        binding.sendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = binding.inputEdit.getText().toString();
                // Blank input sends nothing; the field is cleared before the text goes to the
                // host.
                if (!TextUtils.isEmpty(content)) {
                    binding.inputEdit.setText("");
                    callback.sendText(content);
                }
            }
        });

        binding.cameraLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureSelectUtils.openCamera(ConsultGoingOperateFragment.this, PictureMimeType.ofImage());
            }
        });

        binding.galleryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureSelectUtils.openGallery(ConsultGoingOperateFragment.this, PictureMimeType.ofImage());
            }
        });

        binding.inputTypeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Voice mode is recognised by the visible audio layout, so this icon switches
                // between the two modes.
                if (binding.audioLayout.getVisibility() == View.VISIBLE) {
                    showTextInput();
                } else {
                    showVoiceInput();
                }
            }
        });

        binding.moreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the more panel, which mode switches and an opening keyboard also
                // collapse.
                if (binding.moreLayout.getVisibility() == View.VISIBLE) {
                    binding.moreLayout.setVisibility(View.GONE);
                } else {
                    binding.moreLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // The layout resource must be set before the stub is made visible, because a visible
        // ViewStub inflates. The inflated root is then bound as the TouchHost.
        binding.audioStub.getViewStub().setLayoutResource(R.layout.layout_touch_state);
        binding.audioStub.getViewStub().setVisibility(View.VISIBLE);
        final TouchHost host = (TouchHost) DataBindingUtil.bind(binding.audioStub.getRoot());
        final TouchStateHelper touchHelper = new TouchStateHelper(host);
        touchHelper.setListener(new TouchStateHelper.StateListener() {
            @Override
            public void onStateChanged(TouchStateHelper.STATE newState) {
                // DO_IN and DO_OUT only switch the label and background between the release-to-end
                // and release-to-cancel hints. Recording starts only on DO_START and stops only on
                // DONE or UNDO.
                switch (newState) {
                    case IDLE:
                        host.setText("按住 说话");
                        host.view.setBackgroundResource(R.drawable.shape_rectangle_solid_f2f4f7_corner_4dp);
                        break;
                    case DO_START:
                        // Set before start, so when the recorder reaches its maximum duration it
                        // calls finishTouch on the helper instead of waiting for the finger to
                        // lift.
                        audioRecorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                            @Override
                            public void onInfo(MediaRecorder mr, int what, int extra) {
                                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                                    touchHelper.finishTouch();
                                }
                            }
                        });
                        audioRecorder.start();
                        host.setText("松开 结束");
                        host.view.setBackgroundResource(R.drawable.shape_rectangle_solid_e3e6ea_corner_4dp);
                        break;
                    case DO_IN:
                        host.setText("松开 结束");
                        host.view.setBackgroundResource(R.drawable.shape_rectangle_solid_e3e6ea_corner_4dp);
                        break;
                    case DO_OUT:
                        host.setText("松开 取消");
                        host.view.setBackgroundResource(R.drawable.shape_rectangle_solid_f2f4f7_corner_4dp);
                        break;
                    case DONE:
                        audioRecorder.stop();
                        // A null file sends nothing; otherwise the host receives the recorded
                        // file's path.
                        File file = audioRecorder.getRecordedFile();
                        if (file != null) {
                            callback.sendAudio(file.getPath());
                        }
                        host.view.setBackgroundResource(R.drawable.shape_rectangle_solid_f2f4f7_corner_4dp);
                        break;
                    case UNDO:
                        // Stops recording without sending anything to the host.
                        audioRecorder.stop();
                        host.view.setBackgroundResource(R.drawable.shape_rectangle_solid_f2f4f7_corner_4dp);
                        break;
                }
                // Every state that reaches this listener, including IDLE, is passed on to the host
                // after the button is updated.
                callback.updateAudioStatus(newState);
            }
        });
        // Applied after the listener is attached, so the starting idle label and background come
        // from the same listener code.
        touchHelper.setState(TouchStateHelper.STATE.IDLE);

        // Each amplitude sample goes straight to the host along with the current maximum.
        audioRecorder.getAmplitudeListeners().add(new AudioRecorder.AmplitudeListener() {
            @Override
            public void onAmplitudeChanged(int amplitude, int maxAmplitude) {
                callback.updateAudioAmplitude(amplitude, maxAmplitude);
            }
        });

        // The bar starts in text mode with the soft keyboard requested.
        showTextInput();
    }

    /**
     * The send button is hidden here; only keyboardStatus shows it, when the keyboard opens.
     */
    private void showTextInput() {
        binding.inputTypeIcon.setSelected(false);
        binding.inputEdit.setVisibility(View.VISIBLE);
        binding.audioLayout.setVisibility(View.GONE);
        binding.moreLayout.setVisibility(View.GONE);
        binding.sendText.setVisibility(View.GONE);
        binding.moreIcon.setVisibility(View.VISIBLE);
        KeyboardUtils.showSoftInput(binding.inputEdit);
    }

    private void showVoiceInput() {
        binding.inputTypeIcon.setSelected(true);
        binding.inputEdit.setVisibility(View.GONE);
        binding.audioLayout.setVisibility(View.VISIBLE);
        binding.sendText.setVisibility(View.GONE);
        binding.moreIcon.setVisibility(View.VISIBLE);
        binding.moreLayout.setVisibility(View.GONE);
        KeyboardUtils.hideSoftInput(getActivity());
    }

    @Override
    protected void keyboardStatus(boolean open, int keyboardHeight) {
        super.keyboardStatus(open, keyboardHeight);
        // While the keyboard is open, the send button takes the more icon's place and the more
        // panel is collapsed. On close the more icon returns.
        if (open) {
            binding.moreIcon.setSelected(false);
            binding.moreLayout.setVisibility(View.GONE);
            binding.sendText.setVisibility(View.VISIBLE);
            binding.moreIcon.setVisibility(View.GONE);
        } else {
            binding.sendText.setVisibility(View.GONE);
            binding.moreIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the recorder created in initViews.
        audioRecorder.release();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picture selector's CHOOSE_REQUEST is handled, and other codes are ignored. A
        // null intent shows a failure toast.
        switch (requestCode) {
            // 图片选择
            case PictureConfig.CHOOSE_REQUEST:
                if (data != null) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (EmptyUtils.isNotEmpty(selectList)) {
                        // Only the first selected item is sent, by its compressed file path; an
                        // empty selection sends nothing.
                        String localPath = selectList.get(0).getCompressPath();
                        callback.sendImage(localPath);
                    }
                } else {
                    ToastUtils.showShortToast("选择图片失败");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initFragmentData() {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.consult_fragment_consult_going_operate;
    }

    @Override
    protected void setDataBinding(View view) {
        binding = (FragmentConsultGoingOperateBinding) getContentViewByBinding(view);
    }
}
