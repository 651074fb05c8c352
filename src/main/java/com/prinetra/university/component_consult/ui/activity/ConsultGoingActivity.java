/*
 * Runs a one-to-one expert consultation screen. initViews builds the toolbar and the permission
 * helper, then initData asks for microphone and storage permissions. Once both are granted,
 * ConsultCodePresent fetches the connection data and calls back onCodeSuccess, which places a chat
 * fragment and an operate fragment into their containers. Text, image and audio input that reaches
 * this class through ChatInputView is forwarded to the chat fragment in the chat container. During
 * voice recording it also shows a volume icon and a status prompt, and the keyboard is hidden when
 * the intercept layout reports an intercepted touch.
 */
package com.prinetra.university.component_consult.ui.activity;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.prinetra.baselibrary.utils.KeyboardUtils;
import com.prinetra.university.common_work.binding.ClickListener;
import com.prinetra.university.common_work.base.BaseMvpActivity;
import com.prinetra.university.common_work.view.InterceptViewGroup;
import com.prinetra.university.common_work.view.TouchStateHelper;
import com.prinetra.university.common_work.viewmodel.ToolbarViewModel;
import com.prinetra.university.component_consult.R;
import com.prinetra.university.component_consult.databinding.ActivityConsultGoingBinding;
import com.prinetra.university.component_consult.ui.presenter.ConsultCodePresent;
import com.prinetra.university.component_consult.ui.chat.ConsultGoingChatFragment;
import com.prinetra.university.component_consult.ui.chat.ConsultGoingOperateFragment;
import com.prinetra.university.component_consult.ui.view.ChatInputView;
import com.lyb.besttimer.pluginwidget.utils.FragmentHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.LinkedHashMap;

/**
 * 专家一对一界面
 */
public class ConsultGoingActivity extends BaseMvpActivity<ChatInputView, ConsultCodePresent> implements ChatInputView {

    /**
     * Assigned in setContentViewByBinding; every view access in this class goes through it.
     */
    private ActivityConsultGoingBinding binding;
    /**
     * Created in initViews and used by startConsult, which initData calls.
     */
    private RxPermissions rxPermissions;
    private static final String tag = "ConsultGoingActivity";

    @Override
    public ConsultCodePresent initPresenter() {
        return new ConsultCodePresent();
    }

    @Override
    protected void setContentViewByBinding(int id) {
        binding = (ActivityConsultGoingBinding) getContentViewByBinding(id);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.consult_activity_consult_going;
    }

    @Override
    protected boolean haveListenerForKey() {
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        rxPermissions = new RxPermissions(this);
        // The toolbar title comes from the "title" intent extra, and its click handler acts as
        // back navigation.
        binding.setConsultBean(new ToolbarViewModel.Builder()
                .clickHandler(new ClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                })
                .title(getIntent().getStringExtra("title"))
                .selected(false)
                .build());
        // Any touch that the intercept layout reports as intercepted closes the soft keyboard.
        binding.interceptLayout.setInterceptCall(new InterceptViewGroup.InterceptCallback() {
            @Override
            public void onIntercept() {
                KeyboardUtils.hideSoftInput(ConsultGoingActivity.this);
            }
        });
    }

    @Override
    public void initData() {
        startConsult();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void keyboardStatus(boolean isShow, int keyboardHeight) {
        super.keyboardStatus(isShow, keyboardHeight);
        // While the keyboard is up, operateLayout is the only vip view of the intercept layout.
        // The list is cleared before adding so that repeated show events never add it twice, and a
        // hide event empties the list.
        if (isShow) {
            binding.interceptLayout.getVipViews().clear();
            binding.interceptLayout.getVipViews().add(binding.operateLayout);
        } else {
            binding.interceptLayout.getVipViews().clear();
        }
    }

    private void startConsult() {
        // RxPermissions emits a single boolean that is true only when both permissions are
        // granted. On denial the screen shows a toast asking the user to enable the permissions
        // and leaves through onBackPressed.
        rxPermissions.request(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            String id = getIntent().getStringExtra("id");
                            // The response comes back through the presenter into onCodeSuccess.
                            presenter.fetchCode(ConsultGoingActivity.this, id);
                        } else {
                            Toast.makeText(ConsultGoingActivity.this, "请开启专家一对一相关权限", Toast.LENGTH_SHORT).show();
                            onBackPressed();
                        }
                    }
                });
    }

    @Override
    public void onCodeSuccess(LinkedHashMap<String, Object> extraData) {
        String id = getIntent().getStringExtra("id");
        String ip = extraData.get("ip").toString();
        String socketDK = extraData.get("socket_dk").toString();
        String userId = extraData.get("data").toString();
        String uploadToken = extraData.get("upload_token").toString();
        FragmentHelper.showFragment(getSupportFragmentManager(), R.id.layout_chat, ConsultGoingChatFragment.class,
                ConsultGoingChatFragment.newArguments(id, ip, socketDK, userId, uploadToken), null);
        FragmentHelper.showFragment(getSupportFragmentManager(), R.id.layout_operate, ConsultGoingOperateFragment.class,
                null, null);
    }

    @Override
    public void sendText(String content) {
        // The input is only passed on when the chat container holds a ConsultGoingChatFragment.
        // Before onCodeSuccess has placed one, the text is dropped.
        Fragment fragment = FragmentHelper.findFragment(getSupportFragmentManager(), R.id.layout_chat, null);
        if (fragment instanceof ConsultGoingChatFragment) {
            ((ConsultGoingChatFragment) fragment).sendText(content);
        }
    }

    @Override
    public void sendImage(String path) {
        Fragment fragment = FragmentHelper.findFragment(getSupportFragmentManager(), R.id.layout_chat, null);
        if (fragment instanceof ConsultGoingChatFragment) {
            ((ConsultGoingChatFragment) fragment).sendImage(path);
        }
    }

    @Override
    public void sendAudio(String path) {
        // Audio paths go to the fragment's sendVoice method.
        Fragment fragment = FragmentHelper.findFragment(getSupportFragmentManager(), R.id.layout_chat, null);
        if (fragment instanceof ConsultGoingChatFragment) {
            ((ConsultGoingChatFragment) fragment).sendVoice(path);
        }
    }

    /**
     * Seven icons for levels 0 to 6, matching the range that updateAudioAmplitude clamps its index
     * to.
     */
    private int[] volumeIcons = {
            R.drawable.consult_toast_vol_1,
            R.drawable.consult_toast_vol_2,
            R.drawable.consult_toast_vol_3,
            R.drawable.consult_toast_vol_4,
            R.drawable.consult_toast_vol_5,
            R.drawable.consult_toast_vol_6,
            R.drawable.consult_toast_vol_7,
    };

    @Override
    public void updateAudioAmplitude(int maxAmplitude, int maxLevel) {
        // The level is the amplitude's share of maxLevel scaled to 6 and rounded: 16000 of 32767
        // gives 2.93, which rounds to 3 and selects the fourth icon. With maxLevel 0 the float
        // division gives infinity or NaN. Math.round turns these into Integer.MAX_VALUE or 0, and
        // the clamp on the next line keeps the index in range.
        int level = Math.round((maxAmplitude + 0.0f) * 1.0f / maxLevel * 6);
        int newLevel = Math.max(0, Math.min(level, 6));
        binding.audioLevelView.setImageResource(volumeIcons[newLevel]);
    }

    @Override
    public void updateAudioStatus(TouchStateHelper.STATE state) {
        // DO_START and DO_IN show the same slide-up-to-cancel prompt on a transparent background.
        // DO_OUT switches to a red rounded background with a release-to-cancel prompt. IDLE, DONE
        // and UNDO hide the panel.
        switch (state) {
            case IDLE:
                binding.audioStatusLayout.setVisibility(View.GONE);
                break;
            case DO_START:
                binding.audioStatusLayout.setVisibility(View.VISIBLE);
                binding.audioStatusText.setBackgroundResource(android.R.color.transparent);
                binding.audioStatusText.setText("手指上滑，取消发送");
                break;
            case DO_IN:
                binding.audioStatusLayout.setVisibility(View.VISIBLE);
                binding.audioStatusText.setBackgroundResource(android.R.color.transparent);
                binding.audioStatusText.setText("手指上滑，取消发送");
                break;
            case DO_OUT:
                binding.audioStatusLayout.setVisibility(View.VISIBLE);
                binding.audioStatusText.setBackgroundResource(R.drawable.shape_rectangle_solid_66ff0000_corner_10dp);
                binding.audioStatusText.setText("松开手指，取消发送");
                break;
            case DONE:
                binding.audioStatusLayout.setVisibility(View.GONE);
                break;
            case UNDO:
                binding.audioStatusLayout.setVisibility(View.GONE);
                break;
        }
    }
}
