/*
 * Lists the user's consultation conversations, one row per pair of users, and keeps that list
 * current while a chat connection is open. The arguments from createArguments carry ip, socket_dk
 * and token. onCreateView hands them to ChatPresent.startChat and registers the fragment as the
 * chat manager's message listener, and onDestroy calls stopChat. History is loaded through the
 * presenter on the first data load, on pull-to-refresh and on a tap of the error tip, and
 * showMessages then replaces the whole list. Live messages go through onMessageReceived into
 * upsertMessage, which edits the list in place. Tapping a row routes to the consult conversation
 * with the peer's id and name.
 */
package com.prinetra.university.component_consult.ui.chat;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prinetra.baselibrary.base.BasePresent;
import com.prinetra.baselibrary.utils.DataUtils;
import com.prinetra.baselibrary.utils.SizeUtils;
import com.prinetra.university.common_work.base.BaseMvpFragment;
import com.prinetra.university.common_work.binding.adapter.AdapterItem;
import com.prinetra.university.common_work.binding.adapter.MultiTypeAdapter;
import com.prinetra.university.common_work.route.ComponentLauncher;
import com.prinetra.university.common_work.route.RouteRequest;
import com.prinetra.university.component_consult.IMClient;
import com.prinetra.university.component_consult.R;
import com.prinetra.university.component_consult.bean.IMMsgBean;
import com.prinetra.university.component_consult.bean.IMRecieveBean;
import com.prinetra.university.component_consult.databinding.ChatItemBinding;
import com.prinetra.university.component_consult.databinding.FragmentConsultExpertListBinding;
import com.prinetra.university.component_consult.ui.presenter.ChatPresent;
import com.prinetra.university.component_consult.ui.view.MessageListView;
import com.prinetra.university.util.DisplayUtils;
import com.prinetra.university.util.UserUtils;
import com.lyb.besttimer.pluginwidget.view.recyclerview.decoration.SpaceItemDecoration;
import com.lyb.besttimer.pluginwidget.view.recyclerview.decoration.DecorationConfig;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class ConsultExpertListFragment extends BaseMvpFragment implements IMClient.MessageListener, MessageListView {

    private static final String TAG = "ConsultExpertListFragment";

    private FragmentConsultExpertListBinding binding;

    @Override
    public BasePresent initPresenter() {
        return createPresenter();
    }

    /**
     * onCreateView reads back the keys written here, so the two places must change together.
     */
    public static Bundle createArguments(String ip, String socketDk, String token) {
        Bundle bundle = new Bundle();
        bundle.putString("ip", ip);
        bundle.putString("socket_dk", socketDk);
        bundle.putString("token", token);
        return bundle;
    }

    public ChatPresent createPresenter() {
        return new ChatPresent();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // getArguments is null unless the fragment was given a createArguments bundle, and then
        // this line throws.
        String ip = getArguments().getString("ip");
        String socketDk = getArguments().getString("socket_dk");
        // The chat is started with these values, and this fragment is then set as the listener
        // that feeds onMessageReceived.
        String token = getArguments().getString("token");
        ((ChatPresent) presenter).startChat(getContext(), ip, socketDk, token);
        ((ChatPresent) presenter).getChatManager().setListener(this);
        return view;
    }

    @Override
    public void onDestroy() {
        // Stops the session that onCreateView started.
        super.onDestroy();
        ((ChatPresent) presenter).stopChat();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        // Each row binds an IMMsgBean through the consult_item_chat layout. The holder keeps its
        // ChatItemBinding from bindView for use in bindItem.
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.setLayout(R.layout.consult_item_chat);
        adapter.setItemTypeFactory(new MultiTypeAdapter.ItemTypeFactory() {
            @Override
            public MultiTypeAdapter.ItemHolder createHolder() {
                return new MultiTypeAdapter.ItemHolder() {

                    private ChatItemBinding itemBinding;

                    @Override
                    public void bindView(ViewDataBinding binding) {
                        itemBinding = (ChatItemBinding) binding;
                        itemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reads the holder's currentItem when the click happens, instead
                                // of capturing a bean, so the one listener set in bindView serves
                                // whichever item the holder shows.
                                IMMsgBean bean = (IMMsgBean) currentItem.getData();
                                RouteRequest routeRequest = new RouteRequest("COMPONENT_CONSULT", "COMPONENT_CONSULT_ACTION_GOING");
                                // The route id is the other party: getTo if the current user sent
                                // the message, otherwise getFromId. For user 7, a message from 7
                                // to 9 and a message from 9 to 7 both give id 9.
                                if (TextUtils.equals(UserUtils.getUid2(ConsultExpertListFragment.this.getContext()), bean.getFromId())) {
                                    routeRequest.getExtras().putString("id", bean.getTo());
                                } else {
                                    routeRequest.getExtras().putString("id", bean.getFromId());
                                }
                                // The title is toName, which upsertMessage sets to the peer's name
                                // for the rows it creates.
                                routeRequest.getExtras().putString("title", bean.getToName());
                                ComponentLauncher.send(routeRequest);
                            }
                        });
                    }

                    @Override
                    public void bindItem(List<AdapterItem> items, AdapterItem item, int position) {
                        super.bindItem(items, item, position);
                        IMMsgBean bean = (IMMsgBean) item.getData();
                        itemBinding.setMessage(bean);
                        // Falls back to insTime when addtime is empty. insTime is divided by 1000
                        // to match the unit passed for addtime, so an insTime of 120000 is
                        // formatted as 120.
                        if (TextUtils.isEmpty(bean.getAddtime())) {
                            itemBinding.dateText.setText(DisplayUtils.formatTime(DataUtils.str2Long(bean.getInsTime()) / 1000));
                        } else {
                            itemBinding.dateText.setText(DisplayUtils.formatTime(DataUtils.str2Long(bean.getAddtime())));
                        }
                    }
                };
            }
        });
        binding.chatList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.chatList.addItemDecoration(new SpaceItemDecoration(
                        0,
                        0,
                        0,
                        SizeUtils.sizeOfPixel(R.dimen.spacing_2),
                        new DecorationConfig(ContextCompat.getColor(getContext(), R.color.line_color))
                )
        );
        binding.chatList.setAdapter(adapter);
        // Text for the no-data state, which showMessages can request through finishLoad.
        binding.refreshView.setLoad_nodata(getString(R.string.hp_consult_empty_2));
        // Pull-to-refresh and the error tip both reload the whole history.
        binding.refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData();
            }
        });
        binding.refreshView.setTipErrorOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    private void loadData() {
        ((ChatPresent) presenter).loadHistory(getContext());
    }

    @Override
    protected void initFragmentData() {
        loadData();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.consult_fragment_consult_expert_list;
    }

    @Override
    protected void setDataBinding(View view) {
        binding = (FragmentConsultExpertListBinding) getContentViewByBinding(view);
    }

    @Override
    public void showMessages(List<IMMsgBean> msgList) {
        MultiTypeAdapter adapter = (MultiTypeAdapter) binding.chatList.getAdapter();
        adapter.setItems(AdapterItem.listOf(msgList));
        adapter.notifyDataSetChanged();
        binding.refreshView.finishLoad(true, binding.chatList.getAdapter().getItemCount() == 0);
    }

    @Override
    public void clearInput() {
        // Ends the refresh as an error; the flag says whether no rows are shown, as with a first
        // load that fails.
        binding.refreshView.finishWithError(binding.chatList.getAdapter().getItemCount() == 0);
    }

    // Updates the conversation between the same two users and moves it to the top, or inserts a new one
    private void upsertMessage(IMMsgBean newData) {
        MultiTypeAdapter adapter = (MultiTypeAdapter) binding.chatList.getAdapter();
        List<AdapterItem> items = adapter.getItems();
        AdapterItem old = null;
        IMMsgBean oldData;
        // A row matches when it links the same two users in either direction. For example, a row
        // from 5 to 8 matches a new message from 5 to 8 or from 8 to 5. Only the first match is
        // used.
        for (AdapterItem item : items) {
            oldData = (IMMsgBean) item.getData();
            if ((TextUtils.equals(oldData.getFromId(), newData.getFromId())
                    && TextUtils.equals(oldData.getTo(), newData.getTo()))
                    || (TextUtils.equals(oldData.getFromId(), newData.getTo())
                    && TextUtils.equals(oldData.getTo(), newData.getFromId()))) {
                old = item;
                break;
            }
        }
        if (old != null) {
            // The new message replaces the row's data but keeps the row's toName and avatar, so
            // the row's title and picture stay the same whichever side sent it.
            IMMsgBean oldTemp = (IMMsgBean) old.getData();
            newData.setToName(oldTemp.getToName());
            newData.setAvatar(oldTemp.getAvatar());
            old.setData(newData);
            // The row is moved to the top from its current index, and position 0 is then redrawn
            // with the new message.
            adapter.moveToTop(items.indexOf(old));
            adapter.notifyItemChanged(0);
        } else {
            // When no row matches, the message starts a new row at the top of the list.
            items.add(0, AdapterItem.of(newData));
            // A new row takes the peer's name as its title. A message the user sent already
            // carries it in toName.
            if (!TextUtils.equals(UserUtils.getUid2(getContext()), newData.getFromId())) {
                newData.setToName(newData.getFromName());
            }
            adapter.notifyItemInserted(0);
        }
    }

    @Override
    public void onMessageReceived(IMRecieveBean<?> data) {
        Object obj = data.getData();
        // Payloads other than IMMsgBean are ignored.
        if (obj instanceof IMMsgBean) {
            upsertMessage((IMMsgBean) obj);
        }
    }
}
