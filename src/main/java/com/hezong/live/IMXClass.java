// Stand-in for the client of the live chat (IM) service, which can't be reached here: what the app sends to the room comes back to the room's listener through the path received messages take.
package com.hezong.live;

import android.os.Handler;
import android.os.Looper;

import com.hezong.live.bean.GoodsData;
import com.hezong.live.bean.IMMsgBean;
import com.hezong.live.bean.JshbData;
import com.hezong.live.bean.LanguageData;
import com.hezong.live.bean.MsgCover;
import com.hezong.live.bean.OnLine;
import com.hezong.live.bean.RedYuData;
import com.hezong.live.bean.SendRecriverInfo;
import com.hezong.live.tools.JSONTools;

import java.util.HashMap;
import java.util.Map;

/**
 * Client of the room's chat group. Messages travel as JSON; a received message is parsed back into
 * an IMMsgBean whose data has the bean type of its code or businessID.
 */
public class IMXClass {

    public interface OnIMListener {
        void onReceive(IMMsgBean msg);
    }

    private static final Map<Object, Class<?>> DATA_TYPES = new HashMap<>();

    static {
        DATA_TYPES.put(24, OnLine.class);
        DATA_TYPES.put(25, LanguageData.class);
        DATA_TYPES.put(32, GoodsData.class);
        DATA_TYPES.put(39, JshbData.class);
        DATA_TYPES.put(40, RedYuData.class);
        DATA_TYPES.put(48, MsgCover.class);
        DATA_TYPES.put("liveRoomLike", SendRecriverInfo.class);
    }

    private static IMXClass instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String userId, nickName;
    private String groupId;
    private OnIMListener listener;

    public static synchronized IMXClass getInstance() {
        if (instance == null) {
            instance = new IMXClass();
        }
        return instance;
    }

    /** The sender id and nickname put on every message sent from now on. */
    public void setSelfInfo(String userId, String nickName) {
        this.userId = userId;
        this.nickName = nickName;
    }

    /** Joins one room's group at a time; its messages go to listener on the main thread. */
    public void joinGroup(String groupId, OnIMListener listener) {
        this.groupId = groupId;
        this.listener = listener;
    }

    public void quitGroup(String groupId) {
        if (groupId != null && groupId.equals(this.groupId)) {
            this.groupId = null;
            listener = null;
        }
    }

    public void sendGroupMsg(String groupId, IMMsgBean msg) {
        send(groupId, msg);
    }

    /** To one member of the group (the anchor's robot account), which passes it on to the group. */
    public void sendReceiverMsg(String receiver, String groupId, IMMsgBean msg) {
        send(groupId, msg);
    }

    private void send(final String groupId, IMMsgBean msg) {
        msg.sender = userId;
        msg.nick_name = nickName;
        final String json = JSONTools.toJson(msg);
        handler.post(new Runnable() {
            @Override
            public void run() {
                receive(groupId, json);
            }
        });
    }

    private void receive(String groupId, String json) {
        if (listener == null || groupId == null || !groupId.equals(this.groupId)) {
            return;
        }
        IMMsgBean msg = JSONTools.fromJson(json, IMMsgBean.class);
        if (msg == null) {
            return;
        }
        Class<?> type = DATA_TYPES.get(msg.code != 0 ? (Object) msg.code : msg.businessID);
        if (type != null && msg.data != null) {
            msg.data = JSONTools.fromJson(JSONTools.toJson(msg.data), type);
        }
        listener.onReceive(msg);
    }
}
