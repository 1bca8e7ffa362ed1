// Stand-in for the client of the live chat (IM) service, which can't be reached here: what the app sends to the room comes back to the room's listener through the path received messages take, and so does the room's red packet (code 40) when its countdown on the server runs out.
package com.hezong.live;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hezong.live.bean.GoodsData;
import com.hezong.live.bean.IMMsgBean;
import com.hezong.live.bean.JshbData;
import com.hezong.live.bean.LanguageData;
import com.hezong.live.bean.MsgCover;
import com.hezong.live.bean.OnLine;
import com.hezong.live.bean.RedYuData;
import com.hezong.live.bean.SendRecriverInfo;
import com.hezong.live.tools.JSONTools;
import com.lornelio.xbase.qk.model.CommonModel;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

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

    private static final Object RED_RAIN = new Object();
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
        handler.removeCallbacksAndMessages(RED_RAIN);
        awaitRedRain(groupId);
    }

    /** Asks the server for the group's room's red packet and delivers it as a code-40 message once the room's countdown has run out. */
    private void awaitRedRain(final String groupId) {
        CommonModel.CLIENT.newCall(CommonModel.newRequest("http://live.shop.example/im/redRain?group=" + groupId).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                JSONObject rain = JSON.parseObject(response.body().string()).getJSONObject("content");
                response.close();
                if (rain == null) {
                    return;
                }
                IMMsgBean<JSONObject> msg = new IMMsgBean<>();
                msg.code = 40;
                msg.data = rain;
                final String json = JSONTools.toJson(msg);
                handler.postAtTime(new Runnable() {
                    @Override
                    public void run() {
                        receive(groupId, json);
                    }
                }, RED_RAIN, SystemClock.uptimeMillis() + rain.getLongValue("time") * 1000);
            }
        });
    }

    public void quitGroup(String groupId) {
        if (groupId != null && groupId.equals(this.groupId)) {
            this.groupId = null;
            listener = null;
            handler.removeCallbacksAndMessages(RED_RAIN);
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
