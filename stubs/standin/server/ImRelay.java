// Stand-in for the app's IM server: the WebSocket that IMClient opens, storing and relaying chat commands.
package standin.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

import static standin.server.Routes.map;
import static standin.server.Store.str;

/**
 * Commands are the JSON of IMMsgBean: cmd 11 is a chat message (stored, given an id and time in
 * milliseconds, sent to the sockets of its "to" user and back to the sender's), cmd 13 the heartbeat.
 */
class ImRelay {
    static final int CMD_CHAT = 0x0b;
    private static final Map<String, Set<WebSocket>> SOCKETS = new ConcurrentHashMap<>();

    static MockResponse upgrade(final Store s, String userId, String token) {
        Map<String, Object> t = token == null ? null : s.first("imtokens", "token", token);
        final String uid = t != null ? str(t.get("uid")) : userId;
        if (uid == null || s.first("users", "uid", uid) == null || t == null && !uid.equals(token)) {
            return new MockResponse().setResponseCode(403);
        }
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                SOCKETS.computeIfAbsent(uid, k -> ConcurrentHashMap.newKeySet()).add(webSocket);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                JsonObject cmd = JsonParser.parseString(text).getAsJsonObject();
                if (!cmd.has("cmd") || cmd.get("cmd").getAsInt() != CMD_CHAT) {
                    return;
                }
                String to = cmd.has("to") ? cmd.get("to").getAsString() : "";
                Map<String, Object> row = s.insert("immsgs", map("fromId", uid,
                        "fromName", Routes.user(s, uid, "nickname"), "avatar", str(Routes.user(s, uid, "head")),
                        "content", field(cmd, "content"), "to", to, "toName", Routes.user(s, to, "nickname"),
                        "chatType", field(cmd, "chatType"), "msgType", field(cmd, "msgType"), "cmd", CMD_CHAT,
                        "readed", "1", "insTime", String.valueOf(System.currentTimeMillis()), "addtime", Routes.now(),
                        "duration", field(cmd, "duration"), "clientMsgId", field(cmd, "clientMsgId")));
                String json = StandInServer.GSON.toJson(row);
                // The receiver gets it, and the sender's sockets get it back as sent (with its id).
                for (String user : new String[]{to, uid}) {
                    Set<WebSocket> targets = SOCKETS.get(user);
                    if (targets != null) {
                        for (WebSocket target : targets) {
                            target.send(json);
                        }
                    }
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(1000, null);
                drop(webSocket);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                drop(webSocket);
            }

            private void drop(WebSocket webSocket) {
                Set<WebSocket> mine = SOCKETS.get(uid);
                if (mine != null) mine.remove(webSocket);
            }
        });
    }

    private static Object field(JsonObject o, String name) {
        if (!o.has(name) || o.get(name).isJsonNull()) {
            return "";
        }
        return o.get(name).getAsJsonPrimitive().isNumber() ? (Object) o.get(name).getAsInt() : o.get(name).getAsString();
    }

    static void closeAll() {
        for (Set<WebSocket> set : SOCKETS.values()) {
            for (WebSocket w : set) {
                w.close(1001, "server stopped");
            }
        }
        SOCKETS.clear();
    }
}
