package com.tornetra.bk.base.xxbase.event;

/**
 * EventBus payload. Actions in use: 333333 bottom-bar tab picked (o[0] = Integer view id),
 * 332133 cart contents changed, 3 a flash-sale session ended.
 */
public class MsgEvent {
    public int action;
    public Object[] o;

    public MsgEvent(int action, Object... o) {
        this.action = action;
        this.o = o;
    }
}
