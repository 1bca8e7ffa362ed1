/*
 * Keeps an unread-count badge on a message icon. The constructor binds the badge and registers
 * with the context's lifecycle. Each ON_RESUME fetches the count again, and unRegister stops these
 * refreshes.
 */
package com.tornetra.bk.main.page_min.msg;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lornelio.xbase.badge.QBadgeView;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.bean.base.ResponseData;

/**
 * Unread-message badge on a message icon. The count is fetched each time the screen holding the
 * icon resumes (so it is current after returning from the message centre) until unRegister.
 */
public class MsgClass implements LifecycleEventObserver {
    private final QBadgeView badgeView;
    private final Lifecycle lifecycle;

    public MsgClass(Context context, ImageView msgIcon) {
        badgeView = new QBadgeView(context);
        badgeView.bindTarget(msgIcon);
        // The context must also be a LifecycleOwner, such as an AppCompatActivity, or this cast
        // throws ClassCastException.
        lifecycle = ((LifecycleOwner) context).getLifecycle();
        lifecycle.addObserver(this);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Other events are ignored; resume covers both the first display and coming back from
        // another screen.
        if (event == Lifecycle.Event.ON_RESUME) {
            getMsgCount();
        }
    }

    private void getMsgCount() {
        CommonApi.buildMsgCount().submit(new RequestBack<ResponseData<Integer>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<Integer> response) {
                // A non-200 code, a null count or a failed request leaves the last number on the
                // badge.
                if (response.getCode() == 200 && response.getContent() != null) {
                    badgeView.setBadgeNumber(response.getContent());
                }
            }

            @Override
            public void onFailed(ERR err) {

            }
        });
    }

    public void unRegister() {
        // The badge stays bound and keeps whatever number it last showed.
        lifecycle.removeObserver(this);
    }
}
