/*
 * Runs a one-to-one consultation chat screen: the fragment starts a chat session through its
 * presenter, receives live messages as IMClient.MessageListener and history pages as MessageView,
 * and shows them newest-first in a reversed RecyclerView. Incoming beans are turned into adapter
 * items by buildItem, which picks own, other, tip or dropped. A loading row always sits at the
 * last index and fetches an older page the first time it is bound while idle. Outgoing images and
 * voice clips are uploaded first and then sent as messages holding the returned reference. Voice
 * bubbles resolve their audio address through fileLoader and share one audio player with every
 * bubble.
 */
package com.prinetra.university.component_consult.ui.chat;

import android.databinding.ViewDataBinding;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prinetra.baselibrary.base.BasePresent;
import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.baselibrary.utils.DataUtils;
import com.prinetra.baselibrary.utils.DialogAction;
import com.prinetra.baselibrary.utils.DialogUtils;
import com.prinetra.baselibrary.utils.FileIOUtils;
import com.prinetra.baselibrary.utils.SizeUtils;
import com.prinetra.baselibrary.utils.ToastUtils;
import com.prinetra.university.common_work.IBaseApplication;
import com.prinetra.university.common_work.base.BaseMvpFragment;
import com.prinetra.university.common_work.binding.ClickListener;
import com.prinetra.university.common_work.binding.adapter.AdapterItem;
import com.prinetra.university.common_work.binding.adapter.MultiTypeAdapter;
import com.prinetra.university.common_work.tool.audio.AudioPlayer;
import com.prinetra.university.common_work.tool.audio.AudioPlayerManager;
import com.prinetra.university.common_work.request.LifecycleCache;
import com.prinetra.university.component_consult.IMClient;
import com.prinetra.university.component_consult.R;
import com.prinetra.university.component_consult.bean.IMCustomBean;
import com.prinetra.university.component_consult.bean.IMMsgBean;
import com.prinetra.university.component_consult.bean.IMRecieveBean;
import com.prinetra.university.component_consult.databinding.FragmentConsultGoingChatBinding;
import com.prinetra.university.component_consult.databinding.ImBubbleMyselfBinding;
import com.prinetra.university.component_consult.databinding.ItemImBubbleOtherBinding;
import com.prinetra.university.component_consult.databinding.ItemImBubbleTipBinding;
import com.prinetra.university.component_consult.databinding.ItemImLoadingTopBinding;
import com.prinetra.university.component_consult.ui.presenter.ChatRoomPresent;
import com.prinetra.university.component_consult.ui.view.MessageView;
import com.prinetra.university.component_consult.viewbean.LoadingBindBean;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;
import com.prinetra.university.okGo.httpOkGo.base.VoidCallback;
import com.prinetra.university.util.UserUtils;
import com.lzy.okgo.model.Response;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Chat fragment that relays between the RecyclerView adapter, the ChatRoomPresent chat manager and
 * the shared audio player; presenter is cast to ChatRoomPresent wherever it is used.
 */
public class ConsultGoingChatFragment extends BaseMvpFragment implements IMClient.MessageListener, MessageView {
    private static final String TAG = "ConsultGoingChatFragment";

    /**
     * Peer id read from the arguments in onCreateView and used as the target of every sent
     * message, history request and report.
     */
    private String toId;
    private FragmentConsultGoingChatBinding binding;
    /**
     * Adapter view-type keys; each one is registered with both a layout and a holder factory in
     * initViews, and these four are the only types the adapter receives.
     */
    private static int TYPE_MYSELF = 1;
    private static int TYPE_OTHER = 2;
    private static int TYPE_TIP = 3;
    private static int TYPE_LOADING = 4;
    /**
     * Count of messages from the other side that arrived while the list was scrolled away from the
     * newest message; shown as the new-message tip.
     */
    private int unreadCount = 0;
    /**
     * A single player shared by every voice bubble, so starting one clip stops any other and all
     * holders hear its progress.
     */
    private AudioPlayerManager audioPlayer;
    /**
     * Resolves a voice message's content (an http address or an uploaded file id) to a playable
     * address, keyed by that content string, and delivers it to the registered MessageHolder.
     */
    private LifecycleCache<String, String, MessageHolder> fileLoader;

    @Override
    public BasePresent initPresenter() {
        return createPresenter();
    }

    /**
     * Builds the argument bundle this fragment reads; the keys must match those read in
     * onCreateView and sendVoice, e.g. "socket_dk" becomes the port passed to startChat.
     */
    public static Bundle newArguments(String toId, String ip, String socketDk, String token, String upload_token) {
        Bundle b = new Bundle();
        b.putString("toId", toId);
        b.putString("ip", ip);
        b.putString("socket_dk", socketDk);
        b.putString("token", token);
        b.putString("upload_token", upload_token);
        return b;
    }

    public ChatRoomPresent createPresenter() {
        return new ChatRoomPresent();
    }

    /**
     * Sends a text message (type 0) straight away; nothing is sent if the chat manager does not
     * exist yet.
     */
    public void sendText(String content) {
        if (((ChatRoomPresent) presenter).getChatManager() != null) {
            IMMsgBean bean = ((ChatRoomPresent) presenter).getChatManager().createMessage(content, toId, 0);
            ((ChatRoomPresent) presenter).getChatManager().sendMessage(bean, true);
        }
    }

    /**
     * Uploads a local image as Base64 and, once the upload succeeds, sends a type 1 message whose
     * content is the "uri" the server returns.
     */
    public void sendImage(final String path) {
        // The suffix comes from the text after the last dot, e.g. "a/b/photo.png" gives "png"; a
        // path with no dot, or with its only dot at index 0, keeps "jpeg".
        String suffix = "jpeg";
        int index = path.lastIndexOf(".");
        if (index > 0) {
            suffix = path.substring(index + 1);
        }
        // The whole file is read into memory and encoded before the request, so large images cost
        // their full size several times over.
        String data = Base64.encodeToString(FileIOUtils.readFile2BytesByStream(path), Base64.DEFAULT);
        ((ChatRoomPresent) presenter).queryMap(mActivity, 1, data, suffix, new HttpCallback<BaseBean<Map<String, String>>>(mActivity) {
            @Override
            public void handleSuccess(Response<BaseBean<Map<String, String>>> response) {
                super.handleSuccess(response);
                // The chat manager is checked again inside the callback because the response can
                // arrive after the session has been stopped.
                if (((ChatRoomPresent) presenter).getChatManager() != null) {
                    IMMsgBean bean = ((ChatRoomPresent) presenter).getChatManager().createMessage(response.body().getExtraData().get("uri"), toId, 1);
                    ((ChatRoomPresent) presenter).getChatManager().sendMessage(bean, true);
                }
            }
        });
    }

    /**
     * Measures a recorded clip, rejects it if it is shorter than one whole second, otherwise
     * uploads the file and sends a type 2 message carrying the returned file id and the duration
     * in seconds.
     */
    public void sendVoice(final String path) {
        // This player is only used to read the clip's length and is released in the finally block
        // whether or not prepare succeeds.
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
            // Integer division drops the fraction, so a 1900 ms clip counts as 1 second and a 900
            // ms clip as 0.
            final int seconds = player.getDuration() / 1000;
            // A zero-second clip is not uploaded; the user sees a "speaking time too short" toast
            // instead.
            if (seconds >= 1) {
                ((ChatRoomPresent) presenter).queryList(mActivity, getArguments().getString("upload_token"), path, new HttpCallback<BaseBean<List<Map<String, String>>>>(mActivity) {

                    @Override
                    public void handleSuccess(Response<BaseBean<List<Map<String, String>>>> response) {
                        super.handleSuccess(response);
                        if (((ChatRoomPresent) presenter).getChatManager() != null) {
                            // The upload response is a list; the first entry's "fid" becomes the
                            // message content, which MessageHolder.onWork later resolves to a
                            // "full_url".
                            IMMsgBean bean = ((ChatRoomPresent) presenter).getChatManager().createMessage(response.body().getExtraData().get(0).get("fid"), toId, 2);
                            bean.setDuration(String.valueOf(seconds));
                            ((ChatRoomPresent) presenter).getChatManager().sendMessage(bean, true);
                        }
                    }
                });
            } else {
                ToastUtils.showShortToast("说话时间太短");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Releasing here also covers the IOException path, where the stack trace is printed
            // and nothing is sent.
            player.release();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The argument keys read here are the ones written by newArguments; the token is handed to
        // startChat as the user id.
        toId = getArguments().getString("toId");
        String ip = getArguments().getString("ip");
        String port = getArguments().getString("socket_dk");
        // startChat must run before setListener, since the chat manager is fetched from the
        // presenter right after it; registering this fragment routes every live message to
        // onMessageReceived.
        String uid = getArguments().getString("token");
        ((ChatRoomPresent) presenter).startChat(getContext(), ip, port, uid);
        ((ChatRoomPresent) presenter).getChatManager().setListener(this);
        return view;
    }

    @Override
    public void onDestroy() {
        // Stopping the chat here closes the session that onCreateView started, so no listener
        // callbacks should arrive for a destroyed fragment.
        super.onDestroy();
        ((ChatRoomPresent) presenter).stopChat();
    }

    @Override
    protected void initFragmentData() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Both helpers are created before any holder is made, because holders reach them in
        // bindView and in their click and progress callbacks.
        audioPlayer = new AudioPlayerManager(getChildFragmentManager());
        fileLoader = new LifecycleCache<>(this);
        final MultiTypeAdapter adapter = new MultiTypeAdapter();
        // Each type gets a layout here and a matching holder factory below; a type registered in
        // only one place cannot be rendered.
        adapter.addLayout(TYPE_MYSELF, R.layout.consult_item_im_bubble_myself);
        adapter.addLayout(TYPE_OTHER, R.layout.consult_item_im_bubble_other);
        adapter.addLayout(TYPE_TIP, R.layout.consult_item_im_bubble_tip);
        adapter.addLayout(TYPE_LOADING, R.layout.consult_item_im_loading_top);
        adapter.addHolderFactory(TYPE_MYSELF, new MultiTypeAdapter.ItemTypeFactory() {
            @Override
            public MultiTypeAdapter.ItemHolder createHolder() {
                return new MyMessageHolder();
            }
        });
        adapter.addHolderFactory(TYPE_OTHER, new MultiTypeAdapter.ItemTypeFactory() {
            @Override
            public MultiTypeAdapter.ItemHolder createHolder() {
                return new OtherMessageHolder();
            }
        });
        adapter.addHolderFactory(TYPE_TIP, new MultiTypeAdapter.ItemTypeFactory() {
            @Override
            public MultiTypeAdapter.ItemHolder createHolder() {
                return new MultiTypeAdapter.ItemHolder() {
                    private ItemImBubbleTipBinding tipBinding;

                    @Override
                    public void bindView(ViewDataBinding binding) {
                        tipBinding = (ItemImBubbleTipBinding) binding;
                    }

                    @Override
                    public void bindItem(List<AdapterItem> items, AdapterItem item, int position) {
                        super.bindItem(items, item, position);
                        final IMMsgBean msgBean = (IMMsgBean) item.getData();
                        // Tip content is JSON for an IMCustomBean; buildItem has already replaced
                        // its text with the recall wording shown here.
                        final IMCustomBean customBean = new Gson().fromJson(msgBean.getContent(), new TypeToken<IMCustomBean>() {
                        }.getType());
                        tipBinding.setText(customBean.getContent());
                    }
                };
            }
        });
        adapter.addHolderFactory(TYPE_LOADING, new MultiTypeAdapter.ItemTypeFactory() {
            @Override
            public MultiTypeAdapter.ItemHolder createHolder() {
                return new MultiTypeAdapter.ItemHolder() {
                    private ItemImLoadingTopBinding loadingBinding;

                    @Override
                    public void bindView(ViewDataBinding binding) {
                        loadingBinding = (ItemImLoadingTopBinding) binding;
                    }

                    @Override
                    public void bindItem(List<AdapterItem> items, AdapterItem item, int position) {
                        super.bindItem(items, item, position);
                        // The loading row's bean keeps the paging state: IDLE means another page
                        // may be asked for, LOADING means a request is out, NOMORE means history
                        // ran out.
                        LoadingBindBean bean = (LoadingBindBean) item.getData();
                        LoadingBindBean.LOADSTATUS status = bean.getStatus();
                        loadingBinding.setLoading(status == LoadingBindBean.LOADSTATUS.NOMORE);
                        // Switching to LOADING before calling loadHistory means rebinding the row
                        // while a request is out does not fire a second request; appendHistory
                        // later sets it back to IDLE or NOMORE.
                        if (status == LoadingBindBean.LOADSTATUS.IDLE) {
                            bean.setStatus(LoadingBindBean.LOADSTATUS.LOADING);
                            loadHistory();
                        }
                    }
                };
            }
        });
        // The list starts with only the loading row, so its first bind triggers the first history
        // request.
        adapter.setItems(AdapterItem.listOf(TYPE_LOADING, Collections.singletonList(new LoadingBindBean())));
        // Reverse layout puts index 0 at the bottom, so inserting at 0 shows the newest message at
        // the bottom and the last index (the loading row) at the top.
        binding.bubbleList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, true));
        binding.bubbleList.setAdapter(adapter);
        binding.setClickHandler(new ClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the new-message tip clears the count and jumps to index 0, the newest
                // message.
                clearUnread();
                binding.bubbleList.scrollToPosition(0);
            }
        });
        binding.bubbleList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // In this reversed list canScrollVertically(1) is false once the newest message is
                // fully in view, so reaching the bottom clears the unread count.
                if (!recyclerView.canScrollVertically(1)) {
                    clearUnread();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!recyclerView.canScrollVertically(1)) {
                    clearUnread();
                }
            }
        });
    }

    /**
     * Opens the external picture viewer over every image message in the list, starting at the
     * tapped one.
     */
    private void openImagePreview(IMMsgBean currentBean) {
        MultiTypeAdapter adapter = (MultiTypeAdapter) binding.bubbleList.getAdapter();
        //翻转,保证页面上和预览上列表顺序才一致
        List<IMMsgBean> messages = new ArrayList<>();
        // Adapter items are newest-first, so image messages (type 1) are gathered in that order
        // and reversed below; e.g. items [C, text, B, A, loading] give [C, B, A] and then [A, B,
        // C], so tapping B opens index 1.
        for (AdapterItem item : adapter.getItems()) {
            if (item.getData() instanceof IMMsgBean) {
                IMMsgBean msg = (IMMsgBean) item.getData();
                if (msg.getMsgType() == 1) {
                    messages.add(msg);
                }
            }
        }
        Collections.reverse(messages);
        List<LocalMedia> results = new ArrayList<>();
        for (IMMsgBean bean : messages) {
            LocalMedia media = new LocalMedia();
            media.setPath(bean.getContentForImg());
            results.add(media);
        }
        // A flag on the application object is set before the viewer opens, for code outside this
        // fragment to read.
        IBaseApplication.getInstance().handleActivityPicture = true;
        PictureSelector.create(this).themeStyle(R.style.picture_white_style).openExternalPreview(messages.indexOf(currentBean), results);
    }

    /**
     * Asks the presenter for a page of history for this peer; the results come back through
     * showMessages.
     */
    private void loadHistory() {
        ((ChatRoomPresent) presenter).enterRoom(mActivity, toId);
    }

    /**
     * Called after a live message was added to the list; only a custom message (type 99) with code
     * 9005 has any effect, removing the recalled message it names.
     */
    private void onRecallReceived(IMMsgBean msgBean) {
        int msgType = msgBean.getMsgType();
        switch (msgType) {
            case 0://文本消息
                break;
            case 99:
                IMCustomBean customBean = new Gson().fromJson(msgBean.getContent(), new TypeToken<IMCustomBean>() {
                }.getType());
                switch (customBean.getCode()) {
                    case 9005:
                        removeRecalledMessage(customBean);
                        break;
                }
                break;
        }
    }

    /**
     * Finds the first item whose message id equals the recall notice's id, removes it and tells
     * the adapter; the loop stops at that first match.
     */
    private void removeRecalledMessage(IMCustomBean customBean) {
        List<AdapterItem> items = ((MultiTypeAdapter) binding.bubbleList.getAdapter()).getItems();
        for (int i = 0; i < items.size(); i++) {
            AdapterItem item = items.get(i);
            if (item.getData() instanceof IMMsgBean && TextUtils.equals(((IMMsgBean) item.getData()).getId(), customBean.getId())) {
                items.remove(i);
                binding.bubbleList.getAdapter().notifyItemRemoved(i);
                break;
            }
        }
    }

    /**
     * Bumps the unread counter and refreshes the tip text in one step, so the count and the label
     * stay in step.
     */
    private void incrementUnread() {
        unreadCount++;
        updateUnreadTip();
    }

    private void clearUnread() {
        unreadCount = 0;
        updateUnreadTip();
    }

    /**
     * A positive count shows "N new messages" (e.g. 3 gives "3条新消息"); zero sets the text to null.
     */
    private void updateUnreadTip() {
        if (unreadCount > 0) {
            binding.setText(String.format(Locale.CHINESE, "%d条新消息", unreadCount));
        } else {
            binding.setText(null);
        }
    }

    /**
     * Maps a message bean to an adapter item: types 0, 1 and 2 become an own or other bubble
     * depending on the sender, a type 99 recall (code 9005) becomes a tip, and anything else gives
     * null, which callers drop.
     */
    private AdapterItem buildItem(IMMsgBean msgBean) {
        boolean isMine = ((ChatRoomPresent) presenter).getChatManager().isCurrentUser(msgBean.getFromId());
        AdapterItem item = null;
        switch (msgBean.getMsgType()) {
            case 0:
            case 1:
            case 2:
                item = AdapterItem.create(isMine ? TYPE_MYSELF : TYPE_OTHER, msgBean);
                break;
            // The recall notice's wording is chosen by who sent it ("you recalled a message" for
            // this user, "the other side recalled a message" otherwise) and written back into the
            // bean as JSON, so the tip holder reads the rewritten text.
            case 99:
                IMCustomBean customBean = new Gson().fromJson(msgBean.getContent(), new TypeToken<IMCustomBean>() {
                }.getType());
                switch (customBean.getCode()) {
                    case 9005:
                        if (((ChatRoomPresent) presenter).getChatManager().isCurrentUser(msgBean.getFromId())) {
                            customBean.setContent("你撤回了一条消息");
                        } else {
                            customBean.setContent("对方撤回了一条消息");
                        }
                        msgBean.setContent(new Gson().toJson(customBean));
                        item = AdapterItem.create(TYPE_TIP, msgBean);
                        break;
                }
                break;
        }
        return item;
    }

    /**
     * Puts a live message at index 0 (the bottom) and returns true, or returns false when
     * buildItem yields null.
     */
    private boolean addMessage(IMMsgBean msgBean) {
        MultiTypeAdapter adapter = (MultiTypeAdapter) binding.bubbleList.getAdapter();
        boolean isMine = ((ChatRoomPresent) presenter).getChatManager().isCurrentUser(msgBean.getFromId());
        // Read before the insert: true means the user had scrolled up away from the newest message
        // at the moment it arrived.
        boolean shouldIncreaseCount = binding.bubbleList.canScrollVertically(1);
        AdapterItem item = buildItem(msgBean);
        if (item != null) {
            adapter.getItems().add(0, item);
            adapter.notifyItemInserted(0);
            // Only someone else's message that lands while the user is scrolled up raises the
            // unread count; in every other case the list jumps to the new message.
            if (shouldIncreaseCount && !isMine) {
                incrementUnread();
            } else {
                binding.bubbleList.scrollToPosition(0);
            }
            return true;
        }
        return false;
    }

    /**
     * Replaces a list entry with the same client message id when that entry is not yet SENT, which
     * is how a pending or failed own message takes on its server state; returns false if there is
     * no match or the match is already SENT.
     */
    private boolean updateExistingMessage(IMMsgBean msgBean) {
        MultiTypeAdapter adapter = (MultiTypeAdapter) binding.bubbleList.getAdapter();
        for (int i = 0; i < adapter.getItems().size(); i++) {
            AdapterItem item = adapter.getItems().get(i);
            if (item.getData() instanceof IMMsgBean) {
                IMMsgBean existing = (IMMsgBean) item.getData();
                if (TextUtils.equals(existing.getClientMsgId(), msgBean.getClientMsgId())) {
                    if (existing.getStatus() != IMMsgBean.STATUS.SENT) {
                        item.setData(msgBean);
                        adapter.notifyItemChanged(i);
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Turns a history page into items and puts them just above the loading row, then sets the row
     * to IDLE if the filtered page had messages or NOMORE if it was empty.
     */
    private void appendHistory(List<IMMsgBean> msgBeans) {
        List<AdapterItem> items = new ArrayList<>();
        for (IMMsgBean msgBean : msgBeans) {
            AdapterItem item = buildItem(msgBean);
            if (item != null) {
                items.add(item);
            }
        }
        MultiTypeAdapter adapter = (MultiTypeAdapter) binding.bubbleList.getAdapter();
        // The loading row is taken to be the last item; addAll at its index puts the older
        // messages in front of it, so the row stays at the top of the screen.
        int loadingIndex = adapter.getItems().size() - 1;
        LoadingBindBean loadingBean = (LoadingBindBean) adapter.getItems().get(loadingIndex).getData();
        loadingBean.setStatus(msgBeans.size() > 0 ? LoadingBindBean.LOADSTATUS.IDLE : LoadingBindBean.LOADSTATUS.NOMORE);
        adapter.getItems().addAll(loadingIndex, items);
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns a copy of list without the beans already in exists, using List.contains and so the
     * bean's equals; the list passed in is not changed.
     */
    private List<IMMsgBean> excludeExisting(List<IMMsgBean> exists, List<IMMsgBean> list) {
        List<IMMsgBean> msgBeans = new ArrayList<>(list);
        Iterator<IMMsgBean> iterator = msgBeans.iterator();
        while (iterator.hasNext()) {
            IMMsgBean msgBean = iterator.next();
            if (containsMessage(exists, msgBean)) {
                iterator.remove();
            }
        }
        return msgBeans;
    }

    private boolean containsMessage(List<IMMsgBean> list, IMMsgBean msgBean) {
        return list.contains(msgBean);
    }

    /**
     * Handles every live packet from the chat client; data that is not an IMMsgBean is ignored.
     */
    @Override
    public void onMessageReceived(IMRecieveBean<?> bean) {
        Object data = bean.getData();
        if (data instanceof IMMsgBean) {
            IMMsgBean msgBean = (IMMsgBean) data;
            // A status update of a pending own message is applied in place; otherwise the message
            // is added only if an equal one is not already among the bubble items.
            if (!updateExistingMessage(msgBean)) {
                // Only own and other bubbles are compared; tips and the loading row are left out.
                List<IMMsgBean> exists = AdapterItem.extractData(((MultiTypeAdapter) binding.bubbleList.getAdapter()).getItems(), Arrays.asList(TYPE_MYSELF, TYPE_OTHER));
                if (!containsMessage(exists, msgBean)) {
                    // The recall check runs only for a message that was actually added, so a
                    // repeated recall notice does not remove a second time.
                    boolean shouldRecall = addMessage(msgBean);
                    if (shouldRecall) {
                        onRecallReceived(msgBean);
                    }
                }
            }
            // Every SENT message, new or updated, sends a report for this peer; the empty
            // onSuccess means the result is not used.
            if (msgBean.getStatus() == IMMsgBean.STATUS.SENT) {
                ((ChatRoomPresent) presenter).reportEnd(mActivity, toId, new VoidCallback<BaseBean<Void>>() {
                    @Override
                    public void onSuccess(BaseBean<Void> result) {
                    }
                });
            }
        }
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.consult_fragment_consult_going_chat;
    }

    @Override
    protected void setDataBinding(View rootView) {
        binding = (FragmentConsultGoingChatBinding) getContentViewByBinding(rootView);
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void initListener() {

    }

    /**
     * History pages from the presenter are filtered against the bubbles already on screen, so
     * messages that came in live are not listed twice.
     */
    @Override
    public void showMessages(List<IMMsgBean> msgBeans) {
        List<IMMsgBean> all = AdapterItem.extractData(((MultiTypeAdapter) binding.bubbleList.getAdapter()).getItems(), Arrays.asList(TYPE_MYSELF, TYPE_OTHER));
        appendHistory(excludeExisting(all, msgBeans));
    }

    /**
     * Base holder for own and other bubbles; it keeps the latest bound item so listeners set once
     * in bindView always act on the message currently shown, and it plays voice messages through
     * fileLoader and the shared player.
     */
    abstract class MessageHolder extends MultiTypeAdapter.ItemHolder implements LifecycleCache.ResultListener<String> {
        protected List<AdapterItem> items;
        protected AdapterItem item;
        protected MultiTypeAdapter adapter;

        @Override
        public void bindItem(List<AdapterItem> items, AdapterItem item, int position) {
            super.bindItem(items, item, position);
            // These are replaced on every bind because the holder is reused for different rows.
            this.items = items;
            this.item = item;
            this.adapter = (MultiTypeAdapter) binding.bubbleList.getAdapter();
        }

        @Override
        public void onWork() {
            // Resolves the content key to a playable address: an "http" address is used as is,
            // anything else is treated as a file id and looked up on the server.
            final IMMsgBean msgBean = (IMMsgBean) item.getData();
            if (!TextUtils.isEmpty(msgBean.getContent())) {
                if (msgBean.getContent().startsWith("http")) {
                    fileLoader.complete(msgBean.getContent(), msgBean.getContent());
                } else {
                    ((ChatRoomPresent) presenter).fetchList(mActivity, msgBean.getContent(), new HttpCallback<BaseBean<List<Map<String, String>>>>(mActivity) {
                        @Override
                        public void handleSuccess(Response<BaseBean<List<Map<String, String>>>> response) {
                            super.handleSuccess(response);
                            // The first entry's "full_url" completes the key that was registered,
                            // which is the message content, not the resolved address.
                            fileLoader.complete(msgBean.getContent(), response.body().getExtraData().get(0).get("full_url"));
                        }

                        @Override
                        public void showErrorDialog(Response<BaseBean<List<Map<String, String>>>> response) {
                            super.showErrorDialog(response);
                            // On a failed lookup the key is subscribed in fileLoader after the
                            // error dialog instead of being completed.
                            fileLoader.subscribe(msgBean.getContent());
                        }
                    });
                }
            }
        }

        /**
         * Receives the resolved address: it is stored on the bean for the progress listeners to
         * compare, and a tap toggles playback, so a tap while anything plays stops it and a tap
         * while idle plays this clip.
         */
        @Override
        public void onResult(String result) {
            final IMMsgBean msgBean = (IMMsgBean) item.getData();
            msgBean.setAudio_url(result);
            if (audioPlayer.getPlayer().isPlaying()) {
                audioPlayer.getPlayer().stop();
            } else {
                audioPlayer.getPlayer().stop();
                audioPlayer.getPlayer().play(result);
                // A voice message still marked unread is reported once playback starts; only after
                // the server accepts is it marked read and its row redrawn.
                if (msgBean.isShowUnRead()) {
                    ((ChatRoomPresent) presenter).reportStatus(getContext(), msgBean.getId(), new HttpCallback<BaseBean<Void>>(getActivity(), false, false, false) {
                        @Override
                        public void handleSuccess(Response<BaseBean<Void>> response) {
                            super.handleSuccess(response);
                            msgBean.setRead();
                            MultiTypeAdapter adapter = (MultiTypeAdapter) binding.bubbleList.getAdapter();
                            // The row is looked up again by item because its position may have
                            // changed while the request was out.
                            adapter.notifyItemChanged(adapter.getItems().indexOf(item));
                        }
                    });
                }
            }
        }
    }

    /**
     * Bubble for messages from the other side; the avatar starts voice playback and the content
     * opens image preview.
     */
    class OtherMessageHolder extends MessageHolder {
        private ItemImBubbleOtherBinding itemBinding;

        @Override
        public void bindView(ViewDataBinding binding) {
            itemBinding = (ItemImBubbleOtherBinding) binding;
            // A voice message is played by registering this holder under the message content, so a
            // later result for that key reaches onResult.
            itemBinding.setAvatarHandler(new ClickListener() {
                @Override
                public void onClick(View v) {
                    IMMsgBean msgBean = (IMMsgBean) item.getData();
                    fileLoader.register(msgBean.getContent(), OtherMessageHolder.this);
                }
            });
            // Each created holder adds its own progress listener to the shared player, so every
            // bubble on screen is told about whichever clip is playing.
            audioPlayer.getPlayer().getListeners().add(new AudioPlayer.PlayProgressListener() {
                @Override
                public void onProgress(String url, int current, int duration) {
                    IMMsgBean msgBean = (IMMsgBean) item.getData();
                    if (msgBean.getMsgType() == 2) {
                        boolean isPlaying;
                        // A progress event for a different address, or with no address, resets
                        // this bubble to idle; only the bubble whose stored audio address matches
                        // shows progress.
                        if (TextUtils.isEmpty(url) || !TextUtils.equals(url, msgBean.getAudio_url())) {
                            itemBinding.voiceSeekBar.setProgress(0);
                            isPlaying = false;
                        } else {
                            // Playback counts as running until current reaches duration; e.g. 3000
                            // of 12000 ms with a bar max of 100 gives progress 25.
                            isPlaying = current < duration;
                            itemBinding.voiceSeekBar.setProgress(current * itemBinding.voiceSeekBar.getMax() / duration);
                        }
                        itemBinding.avatarView.setSelected(isPlaying);
                        itemBinding.voiceSeekBar.setVisibility(isPlaying ? View.VISIBLE : View.INVISIBLE);
                    }
                }
            });
            itemBinding.voiceSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only drags by the user seek; setProgress calls from the progress listener
                    // also reach this method with fromUser false and are ignored.
                    if (fromUser) {
                        IMMsgBean msgBean = (IMMsgBean) item.getData();
                        if (msgBean.getMsgType() == 2) {
                            if (audioPlayer.getPlayer().isPlaying()) {
                                if (TextUtils.equals(audioPlayer.getPlayer().getCurrentUrl(), msgBean.getAudio_url())) {
                                    // Seeking happens only while this bubble's own clip is
                                    // playing, and uses progress as a fraction, e.g. 50 of 100
                                    // seeks halfway.
                                    audioPlayer.getPlayer().seekTo(1.0f * progress / seekBar.getMax());
                                    int[] seekLocation = new int[2];
                                    seekBar.getLocationInWindow(seekLocation);
                                    int[] rootLocation = new int[2];
                                    ((View) itemBinding.audioProgress.getParent()).getLocationInWindow(rootLocation);
                                    itemBinding.audioProgress.setVisibility(View.VISIBLE);
                                    // The label shows the target time in whole seconds, e.g. a
                                    // 30000 ms clip at 50 of 100 shows 15".
                                    itemBinding.setText(String.format("%s\"", String.valueOf((audioPlayer.getPlayer().getMediaPlayer().getDuration() / 1000) * progress / seekBar.getMax())));
                                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemBinding.audioProgress.getLayoutParams();
                                    // Window coordinates are made relative to the label's parent
                                    // so the label sits directly above the seek bar.
                                    layoutParams.topMargin = seekLocation[1] - itemBinding.audioProgress.getHeight() - rootLocation[1];
                                    // The label is centred over the thumb: the bar's x, plus the
                                    // spacing_10 inset, plus the inner track width (bar width
                                    // minus two insets) times the progress fraction, minus half
                                    // the label width.
                                    layoutParams.leftMargin = seekLocation[0] - itemBinding.audioProgress.getWidth() / 2 - rootLocation[0] + SizeUtils.sizeOfPixel(R.dimen.spacing_10) + (seekBar.getWidth() - SizeUtils.sizeOfPixel(R.dimen.spacing_10) * 2) * progress / seekBar.getMax();
                                    itemBinding.audioProgress.setLayoutParams(layoutParams);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // The floating time label is visible only during a drag.
                    itemBinding.audioProgress.setVisibility(View.INVISIBLE);
                }
            });

            itemBinding.setContentHandler(new ClickListener() {
                @Override
                public void onClick(View v) {
                    openImagePreview((IMMsgBean) item.getData());
                }
            });

        }

        /**
         * Binds the message and decides whether to show its time: position + 1 is the next older
         * item, and the time is hidden when this message is at most five minutes (300000 ms) newer
         * than that one.
         */
        @Override
        public void bindItem(List<AdapterItem> items, AdapterItem item, int position) {
            super.bindItem(items, item, position);
            IMMsgBean msgBean = (IMMsgBean) item.getData();
            itemBinding.setMessage(msgBean);
            itemBinding.setSelected(true);
            // The last item or an item followed by a tip or the loading row keeps the time shown.
            AdapterItem next = items.size() - 1 > position ? items.get(position + 1) : null;
            if (next != null && (next.getType() == TYPE_MYSELF || next.getType() == TYPE_OTHER)) {
                IMMsgBean nextBean = (IMMsgBean) next.getData();
                boolean displayTime = true;
                // E.g. insTime 1,000,000 and an older insTime 800,000: 1,000,000 <= 1,100,000, so
                // the time is hidden.
                if (DataUtils.str2Long(msgBean.getInsTime()) <= DataUtils.str2Long(nextBean.getInsTime()) + 5 * 60 * 1000L) {
                    displayTime = false;
                }
                itemBinding.setSelected(displayTime);
            }
            // Voice bubble width grows with length: under 10 s uses spacing_80, 10 to 39 s
            // spacing_200, 40 s and more spacing_400.
            if (msgBean.getMsgType() == 2) {
                int duration = DataUtils.str2Int(msgBean.getDuration());
                ViewGroup.LayoutParams layoutParams = itemBinding.voiceSeekBar.getLayoutParams();
                if (duration < 10) {
                    layoutParams.width = SizeUtils.sizeOfPixel(R.dimen.spacing_80);
                } else if (duration < 40) {
                    layoutParams.width = SizeUtils.sizeOfPixel(R.dimen.spacing_200);
                } else {
                    layoutParams.width = SizeUtils.sizeOfPixel(R.dimen.spacing_400);
                }
                itemBinding.voiceSeekBar.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Bubble for this user's own messages; it adds resend, recall by long press and the same voice
     * and image handling as OtherMessageHolder, with the content view as the play target.
     */
    class MyMessageHolder extends MessageHolder {
        private ImBubbleMyselfBinding itemBinding;

        @Override
        public void bindView(ViewDataBinding binding) {
            itemBinding = (ImBubbleMyselfBinding) binding;
            // Resend marks the message SENDING and redraws it before sending again, with false as
            // the second argument where first sends pass true.
            itemBinding.setResendClickListener(new ClickListener() {
                @Override
                public void onClick(View v) {
                    int index = items.indexOf(item);
                    IMMsgBean bean = (IMMsgBean) item.getData();
                    bean.setStatus(IMMsgBean.STATUS.SENDING);
                    adapter.notifyItemChanged(index);
                    ((ChatRoomPresent) presenter).getChatManager().sendMessage(bean, false);
                }
            });
            itemBinding.setContentClickListener(new ClickListener() {
                @Override
                public void onClick(View v) {
                    IMMsgBean msgBean = (IMMsgBean) item.getData();
                    fileLoader.register(msgBean.getContent(), MyMessageHolder.this);

                }
            });
            // Same progress handling as OtherMessageHolder, with the content view showing the
            // playing state.
            audioPlayer.getPlayer().getListeners().add(new AudioPlayer.PlayProgressListener() {
                @Override
                public void onProgress(String url, int current, int duration) {
                    IMMsgBean msgBean = (IMMsgBean) item.getData();
                    if (msgBean.getMsgType() == 2) {
                        boolean isPlaying;
                        if (TextUtils.isEmpty(url) || !TextUtils.equals(url, msgBean.getAudio_url())) {
                            itemBinding.voiceSeekBar.setProgress(0);
                            isPlaying = false;
                        } else {
                            isPlaying = current < duration;
                            itemBinding.voiceSeekBar.setProgress(current * itemBinding.voiceSeekBar.getMax() / duration);
                        }
                        itemBinding.contentView.setSelected(isPlaying);
                        itemBinding.voiceSeekBar.setVisibility(isPlaying ? View.VISIBLE : View.INVISIBLE);
                    }
                }
            });
            itemBinding.voiceSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        IMMsgBean msgBean = (IMMsgBean) item.getData();
                        if (msgBean.getMsgType() == 2) {
                            if (audioPlayer.getPlayer().isPlaying()) {
                                if (TextUtils.equals(audioPlayer.getPlayer().getCurrentUrl(), msgBean.getAudio_url())) {
                                    // Same seek and label placement as OtherMessageHolder, using
                                    // audioProgressLayout and setTimeText.
                                    audioPlayer.getPlayer().seekTo(1.0f * progress / seekBar.getMax());
                                    int[] seekLocation = new int[2];
                                    seekBar.getLocationInWindow(seekLocation);
                                    int[] rootLocation = new int[2];
                                    ((View) itemBinding.audioProgressLayout.getParent()).getLocationInWindow(rootLocation);
                                    itemBinding.audioProgressLayout.setVisibility(View.VISIBLE);
                                    itemBinding.setTimeText(String.format("%s\"", String.valueOf((audioPlayer.getPlayer().getMediaPlayer().getDuration() / 1000) * progress / seekBar.getMax())));

                                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemBinding.audioProgressLayout.getLayoutParams();
                                    layoutParams.topMargin = seekLocation[1] - itemBinding.audioProgressLayout.getHeight() - rootLocation[1];
                                    layoutParams.leftMargin = seekLocation[0] - itemBinding.audioProgressLayout.getWidth() / 2 - rootLocation[0] + SizeUtils.sizeOfPixel(R.dimen.spacing_10) + (seekBar.getWidth() - SizeUtils.sizeOfPixel(R.dimen.spacing_10) * 2) * progress / seekBar.getMax();
                                    itemBinding.audioProgressLayout.setLayoutParams(layoutParams);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    itemBinding.audioProgressLayout.setVisibility(View.INVISIBLE);
                }
            });
            // Long press offers recall only for a SENT message less than 120000 ms (two minutes)
            // old, going by the message's insTime against the device clock.
            itemBinding.contentLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    final IMMsgBean msgBean = (IMMsgBean) item.getData();
                    if (msgBean.getStatus() == IMMsgBean.STATUS.SENT
                            && System.currentTimeMillis() - DataUtils.str2Long(msgBean.getInsTime()) < 120000) {
                        // Recall asks twice, a "recall" popup and then a confirm dialog, before
                        // any request goes out.
                        com.prinetra.university.util.DialogUtils.showPopup(v, "撤回", new ClickListener() {
                            @Override
                            public void onClick(final View v) {
                                DialogUtils.showConfirmDialog(v.getContext(), null, "撤回该消息?", new DialogAction() {
                                    @Override
                                    public boolean action() {
                                        // The server is told first; only after it accepts is a
                                        // code 9005 custom message sent to the peer naming the
                                        // message id, which onMessageReceived turns into a tip and
                                        // a removal.
                                        final IMMsgBean msgBean = (IMMsgBean) item.getData();
                                        ((ChatRoomPresent) presenter).reportStart(v.getContext(), msgBean.getId(), new HttpCallback<BaseBean<Void>>(v.getContext()) {
                                            @Override
                                            public void handleSuccess(Response<BaseBean<Void>> response) {
                                                super.handleSuccess(response);
                                                ((ChatRoomPresent) presenter).getChatManager().sendCustomMessage(new IMCustomBean(9005, String.format("%s撤回一条消息", UserUtils.getNickname2(ConsultGoingChatFragment.this.getContext())), UserUtils.getUid2(ConsultGoingChatFragment.this.getContext()), msgBean.getId()), toId);
                                            }
                                        });
                                        return true;
                                    }
                                });
                            }
                        });
                    }
                    // Returns false in every case, so the long press is reported as not consumed
                    // even when the popup was shown.
                    return false;
                }
            });
            itemBinding.setImageClickListener(new ClickListener() {
                @Override
                public void onClick(View v) {
                    openImagePreview((IMMsgBean) item.getData());
                }
            });
        }

        /**
         * Mirrors OtherMessageHolder.bindItem, except the five-minute rule drives setShowName
         * instead of setSelected.
         */
        @Override
        public void bindItem(final List<AdapterItem> items, final AdapterItem item, int position) {
            super.bindItem(items, item, position);
            final IMMsgBean msgBean = (IMMsgBean) item.getData();
            itemBinding.setMessage(msgBean);
            itemBinding.setShowName(true);
            AdapterItem next = items.size() - 1 > position ? items.get(position + 1) : null;
            if (next != null && (next.getType() == TYPE_MYSELF || next.getType() == TYPE_OTHER)) {
                IMMsgBean nextBean = (IMMsgBean) next.getData();
                boolean displayTime = true;
                if (DataUtils.str2Long(msgBean.getInsTime()) <= DataUtils.str2Long(nextBean.getInsTime()) + 5 * 60 * 1000L) {
                    displayTime = false;
                }
                itemBinding.setShowName(displayTime);
            }
            if (msgBean.getMsgType() == 2) {
                int duration = DataUtils.str2Int(msgBean.getDuration());
                ViewGroup.LayoutParams layoutParams = itemBinding.voiceSeekBar.getLayoutParams();
                if (duration < 10) {
                    layoutParams.width = SizeUtils.sizeOfPixel(R.dimen.spacing_80);
                } else if (duration < 40) {
                    layoutParams.width = SizeUtils.sizeOfPixel(R.dimen.spacing_200);
                } else {
                    layoutParams.width = SizeUtils.sizeOfPixel(R.dimen.spacing_400);
                }
                itemBinding.voiceSeekBar.setLayoutParams(layoutParams);
            }
        }
    }
}
