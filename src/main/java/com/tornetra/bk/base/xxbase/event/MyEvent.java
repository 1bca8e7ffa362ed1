/*
 * Posts a new MsgEvent with the action and values on EventBus's default instance.
 */
package com.tornetra.bk.base.xxbase.event;

import org.greenrobot.eventbus.EventBus;

public class MyEvent {

    public static void sendEvent(int action, Object... o) {
        EventBus.getDefault().post(new MsgEvent(action, o));
    }
}
