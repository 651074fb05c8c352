/*
 * Runs a chat WebSocket on OkGo's shared OkHttp client. connect opens the socket with userId and
 * token in the query. The inner SocketListener keeps the open socket, sends a heartbeat every 50
 * s, and turns incoming JSON with cmd 0x0b into IMMsgBean objects posted to MessageListener on the
 * main thread. Outgoing messages go through the same socket as Gson JSON and are dropped while no
 * socket is open. A failure reconnects immediately, up to five times in a row, while the network
 * is up. Once close2 runs, connect and reconnects do nothing for this instance.
 */
package com.prinetra.university.component_consult;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prinetra.university.common_work.IBaseApplication;
import com.prinetra.university.common_work.bean.UserInstance;
import com.prinetra.university.component_consult.bean.IMCustomBean;
import com.prinetra.university.component_consult.bean.IMMsgBean;
import com.prinetra.university.component_consult.bean.IMRecieveBaseBean;
import com.prinetra.university.component_consult.bean.IMRecieveBean;
import com.prinetra.university.okGo.api.NetworkStatusUtils;
import com.prinetra.university.util.UserUtils;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

/**
 * 描述：im 协议的 WebSocket 客户端
 */
public class IMClient {
    public static final String DEFAULT_VERSION = "1";
    private final Context context;
    private IMClient.MessageListener listener;
    private final String host;
    private final String port;
    private final String userId;
    private final String token;
    private IMClient.SocketListener socketListener = new IMClient.SocketListener();
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private final int maxRetries = 5;
    /**
     * Counts consecutive connect attempts made after failures; onOpen resets it to zero.
     */
    private int retryCount = 0;
    private String protocolVersion = DEFAULT_VERSION;
    private boolean closed = false;

    public IMClient(Context context, String host, String port, String token, String userId) {
        this.context = context;
        this.host = host;
        this.port = port;
        this.token = token;
        this.userId = userId;
    }

    public void setListener(IMClient.MessageListener listener) {
        this.listener = listener;
    }

    private void retryConnect() {
        // After five failed retries the count is 5, so the sixth failure starts no new attempt
        // until a successful open resets it.
        if (this.retryCount < 5) {
            ++this.retryCount;
            this.connect();
        }

    }

    public String getProtocolVersion() {
        return protocolVersion;
    }

    public void setProtocolVersion(String protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public void connect() {
        if (isOffline()) {
            // Offline: close2 stops the heartbeat and closes any socket. The previous closed flag
            // is restored so that a network loss alone does not block later connect calls.
            boolean wasClosed = closed;
            close2();
            closed = wasClosed;
            return;
        }
        String url = String.format("ws:%s:%s?userId=%s&&token=%s", this.host, this.port, this.userId, this.token);
        Request request = new Request.Builder().url(url).build();
        // newWebSocket returns at once. The outcome arrives in socketListener.onOpen or onFailure,
        // and the single listener is reused, so each open replaces its socket.
        com.lzy.okgo.OkGo.getInstance().getOkHttpClient().newWebSocket(request, this.socketListener);
    }

    private void reconnectIfNeeded() {
        if (!isOffline()) {
            retryConnect();
        }
    }

    public IMMsgBean buildCustomMessage(IMCustomBean bean,String Towid) {

        // The bean's Gson JSON becomes the message content, addressed to Towid.
        IMMsgBean msg = createMessage(new Gson().toJson(bean), Towid, 0x63);
        return msg;
    }


    public void sendCustomMessage(IMCustomBean bean, String Towid) {
        IMMsgBean msg = buildCustomMessage(bean, Towid);
        sendMessage(msg, false);
    }

    public IMMsgBean createMessage(String myinfo, String towid, int form) {
        // Sender id, nickname and avatar come from the application's global user state, not from
        // this client's userId. The timestamp is whole seconds, e.g. 1234567890123 ms becomes
        // "1234567890".
        IMMsgBean msg = new IMMsgBean(
                null, UserUtils.getUid2(IBaseApplication.getInstance()),
                UserUtils.getNickname2(IBaseApplication.getInstance()),
                UserInstance.getInstance().getProfile().getAllHead(),
                myinfo,
                towid,
                2,
                form,
                11,
                String.valueOf(new Date().getTime()/1000)
        );
        return msg;
    }

    public void sendMessage(IMMsgBean msg, boolean showLocal) {
        // With showLocal, the message is marked SENDING and echoed to the listener before sending,
        // so the UI can show it at once; sendCustomMessage passes false.
        if (showLocal) {
            msg.setStatus(IMMsgBean.STATUS.SENDING);
            notifyListener(msg);
        }
        // Silently skipped if no socket has opened yet.
        socketListener.sendJson(msg);
    }

    public void notifyListener(IMMsgBean msg) {
        final IMRecieveBean receiveBean = new IMRecieveBean();
        receiveBean.setData(msg);
        // Posted to the main looper so the listener runs on the UI thread, as it does for received
        // messages.
        this.mainHandler.post(new Runnable() {
            public void run() {
                if (IMClient.this.listener != null) {
                    IMClient.this.listener.onMessageReceived(receiveBean);
                }

            }
        });
    }

    public boolean isCurrentUser(String id) {
        return TextUtils.equals(userId,id);
    }

    public boolean isOffline() {
        // True after close2 or whenever the network is unavailable; connect, reconnect and onOpen
        // all check it.
        return closed||!NetworkStatusUtils.isNetworkAvailable(context);
    }

    public synchronized void close2() {
        closed = true;
        IMClient.this.socketListener.cancelHeartbeat();
        // The socket is null if no connection has opened.
        if(socketListener.getSocket()!=null)
            socketListener.getSocket().close(1000, "normal close");
    }

    public interface MessageListener {
        void onMessageReceived(IMRecieveBean<?> bean);
    }

    private class SocketListener extends WebSocketListener {
        /**
         * A cancelled Timer cannot take new tasks, so onOpen replaces it on every open.
         */
        private Timer heartbeatTimer = new Timer();
        private WebSocket socket;

        public WebSocket getSocket() {
            return socket;
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            super.onOpen(webSocket, response);
            synchronized (this) {
                this.socket = webSocket;
                IMClient.this.retryCount = 0;
                // Cancelling first keeps a reopened socket from running two heartbeat timers. With
                // a 0 delay the first heartbeat goes out immediately, then every 50000 ms.
                this.heartbeatTimer.cancel();
                this.heartbeatTimer = new Timer();
                this.heartbeatTimer.schedule(new TimerTask() {
                    public void run() {
                        SocketListener.this.sendHeartbeat();
                    }
                }, 0L, 50000L);
                // If close2 ran or the network dropped while connecting, the socket just opened is
                // closed straight away.
                if (isOffline()) close2();
            }
        }

        public void onMessage(WebSocket webSocket, String text) {
            super.onMessage(webSocket, text);
            Gson gson=new Gson();
            Log.e("DWM","WebSocket:"+text);
            // The text is parsed once for cmd only, and only cmd 0x0b is parsed again as an
            // IMMsgBean; every other command is ignored. This runs on OkHttp's reader thread, so
            // delivery is posted to the main thread.
            IMRecieveBaseBean baseBean=gson.fromJson(text, new TypeToken<IMRecieveBaseBean>(){}.getType());
            if(baseBean.getCmd()==0x0b) {
                IMMsgBean data = gson.fromJson(text, new TypeToken<IMMsgBean>() {}.getType());
                final IMRecieveBean receiveBean = new IMRecieveBean();
                receiveBean.setData(data);
                IMClient.this.mainHandler.post(new Runnable() {
                    public void run() {
                        if (IMClient.this.listener != null) {
                            IMClient.this.listener.onMessageReceived(receiveBean);
                        }
                    }
                });
            }


        }

        private void sendHeartbeat() {
            IMRecieveBaseBean baseBean=new IMRecieveBaseBean();
            // The heartbeat is a bare base bean with cmd 13, sent through sendJson, so nothing is
            // sent without a socket.
            baseBean.setCmd(13);
            this.sendJson(baseBean);
        }

        public void cancelHeartbeat() {
            this.heartbeatTimer.cancel();
        }

        public void sendJson(Object obj) {
            if (getSocket() != null) {
                getSocket().send(new Gson().toJson(obj));
            }

        }

        public void onMessage(WebSocket webSocket, ByteString bytes) {
            super.onMessage(webSocket, bytes);
        }

        /**
         * Closing and closed only stop the heartbeat; only onFailure reconnects.
         */
        public void onClosing(WebSocket webSocket, int code, String reason) {
            super.onClosing(webSocket, code, reason);
            this.cancelHeartbeat();
        }

        public void onClosed(WebSocket webSocket, int code, String reason) {
            super.onClosed(webSocket, code, reason);
            this.cancelHeartbeat();
        }

        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            super.onFailure(webSocket, t, response);
            this.cancelHeartbeat();
            // The reconnect runs right away on the failure thread, with no delay between attempts.
            IMClient.this.reconnectIfNeeded();
        }
    }
}
