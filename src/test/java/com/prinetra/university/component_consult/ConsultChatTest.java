/*
 * Robolectric tests that drive the expert-consult screens against StandInServer, which is started
 * before each test and stopped after it. Each test logs in through AppStart, opens the consult
 * home and taps a conversation row to reach the chat. It then acts through clicks, typed text and
 * raw touch events, and checks both the visible text and the "immsgs" records in the server's
 * store. Server answers arrive asynchronously, so showing and the explicit loops call
 * AppStart.settle up to 20 times until the expected text or record appears. For the voice tests,
 * speak plants a file and a duration at the recorder's output path, so a recording has content
 * without a real microphone.
 */
package com.prinetra.university.component_consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.prinetra.university.AppStart;
import com.prinetra.university.component_consult.bean.IMMsgBean;
import com.prinetra.university.okGo.api.HttpApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.server.StandInServer;

/** The expert consult: its home on the IM server, and a one-to-one chat between two users. */
@RunWith(RobolectricTestRunner.class)
public class ConsultChatTest {
    /**
     * Set in setUp and used for permissions, explicit intents, the cache directory and
     * constructing IMClient instances directly.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        // The server must be up before any activity opens, so that the app's first HTTP and socket
        // calls reach it.
        StandInServer.startAsProxy(0);
        app = RuntimeEnvironment.getApplication();
        // Granted up front so that pressing the talk button starts recording without a permission
        // prompt interrupting the test.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() throws Exception {
        // Open screens are closed before the server stops, the reverse of the order in setUp.
        AppStart.closeAll();
        StandInServer.stop();
    }

    private Activity open(String cls) throws Exception {
        // Builds an explicit intent from the class-name string and returns whatever activity
        // AppStart.settle reports once the main thread is idle.
        return AppStart.settle(AppStart.start(new Intent().setClassName(app, cls)));
    }

    private void login(String phone, String pwd) throws Exception {
        AppStart.loginScreen(phone, pwd);
    }

    /**
     * The consult home as the home tab opens it. The user's profile (whose picture a message
     * carries) comes from the app's profile call; the mine tab's own fetch has a blank URL.
     */
    private Activity home() throws Exception {
        Activity home = open("com.prinetra.university.hp.consult.HpExpertActivity");
        // The null callback ignores the result; the call only loads the profile before the screen
        // settles.
        HttpApi.refreshUserInfo(home, null);
        return AppStart.settle(home);
    }

    /** The home, then the conversation with the given name. */
    private Activity openChatWith(String name) throws Exception {
        Activity home = home();
        showing(home, name);
        // Only rows the RecyclerView has laid out can be matched, so showing first waits until the
        // name is on screen.
        row(home.findViewById(R.id.rv_chatList), name).performClick();
        // The return value is the activity now on top, which is the chat opened by the click, not
        // home.
        return AppStart.settle(home);
    }

    /** Runs the app until the screen shows these words (the stand-in's answers take their time); its text. */
    private static String showing(Activity activity, String words) throws Exception {
        String screen = AppStart.screenText(activity);
        // At most 20 extra settle passes; the loop stops as soon as the words appear, e.g. after
        // the third pass if that is when the reply arrives.
        for (int i = 0; i < 20 && !screen.contains(words); i++) {
            screen = AppStart.screenText(AppStart.settle(activity));
        }
        // The whole screen text is the failure message, so a miss shows what was visible instead.
        assertTrue(screen, screen.contains(words));
        return screen;
    }

    /** The row of a list that shows these words. */
    private static View row(RecyclerView list, String words) {
        // Scans only attached children, so a row scrolled out of view is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i)).contains(words)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + words + " in\n" + text(list));
    }

    /** The text view that shows exactly these words, under view. */
    private static View find(View view, String words) {
        // Depth-first search that needs an exact match rather than a substring; the first hit wins
        // and null means no match.
        if (view instanceof TextView && words.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), words);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private Activity send(Activity chat, String words) throws Exception {
        ((EditText) chat.findViewById(R.id.et_input)).setText(words);
        chat.findViewById(R.id.tv_send_text).performClick();
        return AppStart.settle(chat);
    }

    /**
     * Concatenates every TextView's text depth-first, one per line; EditText is included because
     * it extends TextView.
     */
    private static String text(View view) {
        StringBuilder text = new StringBuilder();
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    /** The microphone: sound of this length in the file that the chat's recorder writes. */
    private static void speak(Activity chat, int millis) throws Exception {
        // The fragment in layout_operate holds the recorder wrapper; its audioRecorder field and
        // that object's recorder field lead to the MediaRecorder.
        Fragment operate = ((FragmentActivity) chat).getSupportFragmentManager().findFragmentById(R.id.layout_operate);
        MediaRecorder recorder = ReflectionHelpers.getField(ReflectionHelpers.getField(operate, "audioRecorder"), "recorder");
        // Writes 64 zero bytes so the output file exists; this only works once a press has set the
        // output path, which is why the tests call it after ACTION_DOWN.
        Files.write(Paths.get(shadowOf(recorder).getOutputPath()), new byte[64]);
        // Registers the requested length for that path, so a media player opening the recording
        // reports millis as its duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(shadowOf(recorder).getOutputPath()), new ShadowMediaPlayer.MediaInfo(millis, 0));
    }

    private List<?> stored(String... pairs) {
        // Name-value pairs filter "immsgs"; the tests call it with no pairs to take a total count
        // before and after an action.
        return StandInServer.store().where("immsgs", pairs);
    }

    @Test
    public void theHomeConnectsToImAndListsTheConversations() throws Exception {
        login("13800000001", "123456");
        Activity home = home();
        showing(home, "你好，填报志愿有问题可以问我");
        assertTrue(AppStart.screenText(home).contains("王老师"));
        // the expert writes: the conversation's row shows it as it arrives over the home's socket
        IMClient expert = new IMClient(app, "im.example", "80", "2001", "2001");
        expert.connect();
        // Waits until the client's socket exists, because a message sent before the connection
        // completes would not go out.
        for (int i = 0; i < 20 && ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(expert, "socketListener"), "getSocket") == null; i++) {
            AppStart.settle(home);
        }
        // Addressed to 1001, the user logged in on the home screen.
        expert.sendMessage(expert.createMessage("看到请回复", "1001", 0), false);
        showing(home, "看到请回复");
        // Exactly one conversation: the incoming message updates the existing row instead of
        // adding another.
        assertEquals(1, ((RecyclerView) home.findViewById(R.id.rv_chatList)).getAdapter().getItemCount());
        // Closes the extra client so its socket does not outlive the test.
        expert.close2();
    }

    @Test
    public void aMessageReachesTheOtherThroughTheServerAndBothSeeItInTheHistory() throws Exception {
        login("13800000001", "123456");
        Activity chat = openChatWith("王老师");
        assertEquals("ConsultGoingActivity", chat.getClass().getSimpleName());
        showing(send(chat, "江苏大学去年的分数线是多少？"), "江苏大学去年的分数线是多少？");
        // Exactly one matching record shows that a single send is stored once, with sender and
        // receiver ids.
        assertEquals(1, stored("fromId", "1001", "to", "2001", "content", "江苏大学去年的分数线是多少？").size());
        // The chat is finished before switching user so the next login starts from fresh screens.
        chat.finish();

        login("13900000001", "zj123456");
        showing(openChatWith("江苏考生"), "江苏大学去年的分数线是多少？");

        login("13800000001", "123456");
        // The student reopens the chat, and the history must hold both the earlier greeting and
        // the sent question.
        String student = showing(openChatWith("王老师"), "江苏大学去年的分数线是多少？");
        assertTrue(student, student.contains("你好，填报志愿有问题可以问我"));
    }

    @Test
    public void aVoiceMessageIsRecordedSentAndPlayedByTheOtherWhichMarksItRead() throws Exception {
        login("13800000001", "123456");
        Activity chat = openChatWith("王老师");
        showing(chat, "你好，填报志愿有问题可以问我");
        // Switches the input area from text to voice, revealing layout_operate_audio.
        chat.findViewById(R.id.iv_inputtype).performClick();
        View talk = ((ViewGroup) chat.findViewById(R.id.layout_operate_audio)).getChildAt(0);
        // A press at (1,1), inside the talk view, starts recording and shows the slide-up hint.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(AppStart.screenText(chat).contains("手指上滑，取消发送"));
        speak(chat, 3000);
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        // A 3000 ms recording shows as 3" in the bubble.
        showing(chat, "3\"");
        // The voice record stores its duration in seconds, and its content is the id of an
        // "imfiles" record.
        Map<?, ?> voice = (Map<?, ?>) stored("fromId", "1001", "to", "2001", "msgType", "2", "duration", "3").get(0);
        // The file record's id and ext build the URL that the other side plays.
        Map<?, ?> file = StandInServer.store().first("imfiles", "id", (String) voice.get("content"));
        chat.finish();

        login("13900000001", "zj123456");
        Activity expert = openChatWith("江苏考生");
        showing(expert, "3\"");
        // Without info for this URL the shadow media player could not prepare the expert's
        // playback.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://files.example/File/" + file.get("id") + "." + file.get("ext")),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        // The play control is the first child of the parent of the bubble's progress layout.
        View play = ((ViewGroup) row(expert.findViewById(R.id.rv_bubble), "3\"").findViewById(R.id.layout_audio_progress).getParent()).getChildAt(0);
        play.performClick();
        // voice is the store's own map, so polling sees the server mark it read; "readed" turns to
        // "3".
        for (int i = 0; i < 20 && !"3".equals(voice.get("readed")); i++) {
            AppStart.settle(expert);
        }
        assertEquals("3", voice.get("readed"));
    }

    @Test
    public void aPictureFromTheGalleryIsSentCompressed() throws Exception {
        login("13800000001", "123456");
        Activity chat = openChatWith("王老师");
        showing(chat, "你好，填报志愿有问题可以问我");
        // The gallery entry must start a picker for a result, using ACTION_GET_CONTENT.
        chat.findViewById(R.id.layout_gallery).performClick();
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picture = new File(app.getCacheDir(), "campus.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real 40x30 PNG file, so the app has an image to decode and recompress.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returns the file Uri as the picker's result, as a gallery app would.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Upload and send run asynchronously, so the loop settles until an image message (msgType
        // 1) is stored.
        for (int i = 0; i < 20 && stored("fromId", "1001", "msgType", "1").isEmpty(); i++) {
            AppStart.settle(chat);
        }
        Map<?, ?> sent = (Map<?, ?>) stored("fromId", "1001", "to", "2001", "msgType", "1").get(0);
        // Takes the digits between "/File/" and the next dot, e.g. ".../File/17.jpg" gives "17".
        String fid = ((String) sent.get("content")).replaceAll(".*/File/(\\d+)\\..*", "$1");
        Map<?, ?> file = StandInServer.store().first("imfiles", "id", fid);
        // The picked file was a PNG, so "jpg" here shows the app recompressed it before upload.
        assertEquals("jpg", file.get("ext"));
        assertFalse("0".equals(file.get("size")));
    }

    @Test
    public void aVoiceSlidOutIsCancelledAndOneUnderASecondIsRefused() throws Exception {
        login("13800000001", "123456");
        Activity chat = openChatWith("王老师");
        showing(chat, "你好，填报志愿有问题可以问我");
        chat.findViewById(R.id.iv_inputtype).performClick();
        View talk = ((ViewGroup) chat.findViewById(R.id.layout_operate_audio)).getChildAt(0);
        int before = stored().size();
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Moving to (-50,-50), outside the talk view, switches the hint to release-to-cancel.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, -50, -50, 0));
        assertTrue(AppStart.screenText(chat).contains("松开手指，取消发送"));
        // Lifting outside the view cancels: the status layout hides and no record is added.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, -50, -50, 0));
        AppStart.settle(chat);
        assertFalse(chat.findViewById(R.id.layout_audio_status).isShown());
        assertEquals(before, stored().size());

        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // 900 ms is under one second, so the app refuses to send it.
        speak(chat, 900);
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        AppStart.settle(chat);
        assertEquals("说话时间太短", ShadowToast.getTextOfLatestToast());
        assertEquals(before, stored().size());
    }

    @Test
    public void aRevokedMessageShowsAsRevoked() throws Exception {
        login("13800000001", "123456");
        Activity chat = send(openChatWith("王老师"), "这条发错了");
        showing(chat, "这条发错了");
        // A long press on the bubble's content opens a popup menu whose items are not part of the
        // activity's views.
        row(chat.findViewById(R.id.rv_bubble), "这条发错了").findViewById(R.id.layout_content).performLongClick();
        popupItem("撤回").performClick();
        // button1 is the positive button of the confirmation dialog.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        String screen = showing(chat, "你撤回了一条消息");
        assertFalse(screen, screen.contains("这条发错了"));
        // A revoke deletes the record from the store, not just its display.
        assertTrue(stored("content", "这条发错了").isEmpty());
        chat.finish();

        login("13900000001", "zj123456");
        // The receiver sees the other-side revoke text and never the original words.
        assertFalse(showing(openChatWith("江苏考生"), "对方撤回了一条消息").contains("这条发错了"));
    }

    @Test
    public void aClosedImClientShowsItsMessageAsSendingButNeitherConnectsNorSends() throws Exception {
        // A client built directly with no activity, so its behaviour after close2 can be checked
        // alone.
        IMClient client = new IMClient(app, "im.example", "80", "1001", "1001");
        List<IMMsgBean> shown = new ArrayList<>();
        client.setListener(bean -> shown.add((IMMsgBean) bean.getData()));
        client.close2();
        // Connecting after close2 must not open a socket.
        client.connect();
        int before = stored().size();
        client.sendMessage(new IMMsgBean(null, "1001", "江苏考生", "", "还在吗", "2001", 2, 0, 11, "1"), true);
        // Gives background threads time to run, then idles the main looper so their posted
        // callbacks reach the listener.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // The listener still received the message, with status SENDING.
        assertEquals(IMMsgBean.STATUS.SENDING, shown.get(0).getStatus());
        assertNull(ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(client, "socketListener"), "getSocket"));
        assertEquals(before, stored().size());
    }

    /** The item with this text in the popup window on top. */
    private static View popupItem(String words) throws Exception {
        // mViews holds the root view of each window; the last one added is the popup on top.
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        List<?> windows = ReflectionHelpers.getField(global, "mViews");
        return find((View) windows.get(windows.size() - 1), words);
    }

    @Test
    public void withTheKeyboardOpenATapOnSendKeepsItAndATapAboveClosesIt() throws Exception {
        login("13800000001", "123456");
        Activity chat = openChatWith("王老师");
        showing(chat, "你好，填报志愿有问题可以问我");
        EditText input = chat.findViewById(R.id.et_input);
        input.requestFocus();
        InputMethodManager keyboard = (InputMethodManager) chat.getSystemService(Activity.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(input, 0);
        // Tells the activity directly that the keyboard is open at height 300, since no real
        // keyboard resizes the window here.
        ReflectionHelpers.callInstanceMethod(chat, "keyboardStatus",
                ReflectionHelpers.ClassParameter.from(boolean.class, true), ReflectionHelpers.ClassParameter.from(int.class, 300));
        AppStart.settle(chat);
        input.setText("好的");
        // a finger on 发送 that moves a little before it lifts
        View send = chat.findViewById(R.id.tv_send_text);
        int[] at = new int[2];
        send.getLocationInWindow(at);
        View frame = chat.getWindow().getDecorView();
        // Centre of the send button in window coordinates, which the decor view expects for
        // dispatched events.
        float x = at[0] + send.getWidth() / 2f;
        float y = at[1] + send.getHeight() / 2f;
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // A 2-pixel move between down and up makes this a small drag rather than a clean tap.
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, x + 2, y, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, x + 2, y, 0));
        showing(chat, "好的");
        // Sending keeps the keyboard open.
        assertTrue(shadowOf(keyboard).isSoftInputVisible());

        // A touch on the message list closes the keyboard.
        AppStart.touch(chat, chat.findViewById(R.id.rv_bubble));
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }

    @Test
    public void anEmptyMessageIsNotSent() throws Exception {
        login("13800000001", "123456");
        Activity chat = openChatWith("王老师");
        showing(chat, "你好，填报志愿有问题可以问我");
        RecyclerView bubbles = chat.findViewById(R.id.rv_bubble);
        // Row and record counts are taken before the send so that the checks below show nothing
        // was added.
        int rows = bubbles.getAdapter().getItemCount();
        int before = stored().size();
        send(chat, "");
        assertEquals(rows, bubbles.getAdapter().getItemCount());
        assertEquals(before, stored().size());
    }
}
