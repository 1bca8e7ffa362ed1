/*
 * Exercises the system notices of the message centre against the test server's store. The first
 * test reads the list and opens the ongoing notice through its button. It then checks that the
 * server recorded the read, and that the list hides that notice's dot after the activity is paused
 * and resumed. The second test empties the store's notices and checks that the list ends on its
 * empty view without any new toast.
 */
package com.tornetra.bk.main.page_min.msg.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.tornetra.bk.R;
import com.tornetra.bk.SignedInCase;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.main.page_min.msg.MsgActivity;
import com.tornetra.bk.main.page_min.msg.detail.NoticeDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** J18: the system notices of the message centre. */
@RunWith(RobolectricTestRunner.class)
public class NoticeFragmentTest extends SignedInCase {

    @Test
    public void noticesShowTheirStateAndAReadOneLosesItsDot() throws Exception {
        ActivityController<MsgActivity> controller = Robolectric.buildActivity(MsgActivity.class).setup();
        MsgActivity activity = controller.get();
        idleUntil(() -> row(activity.getWindow().getDecorView(), "系统升级通知") != null);
        View ongoing = row(activity.getWindow().getDecorView(), "春节发货安排");
        View ended = row(activity.getWindow().getDecorView(), "系统升级通知");
        assertTrue(texts(ongoing).contains("春节期间1月25日至2月5日暂停发货。") && texts(ongoing).contains("进行中"));
        assertTrue(texts(ended).contains("已结束"));
        // v_pot starts visible on the ongoing notice, which has not been opened yet.
        assertEquals(View.VISIBLE, ongoing.findViewById(R.id.v_pot).getVisibility());

        ongoing.findViewById(R.id.tv_btn_scan).performClick();
        NoticeDetailActivity detail = next(activity, NoticeDetailActivity.class);
        assertTrue(texts(detail).contains("结束时间：2030-02-05 23:59:59"));
        // The test waits until the user's readNotices array in the store is non-empty before
        // asking for the message count. Afterwards the server reports a count of 1.
        idleUntil(() -> !server.store.arr(server.store.findUser("demo"), "readNotices").isEmpty());
        assertEquals(1, call(CommonApi.buildMsgCount()).getContent());
        // The activity is paused and resumed to have the list loaded again after the read, then
        // the test waits for the dot to become GONE.
        controller.pause().resume();
        idleUntil(() -> row(activity.getWindow().getDecorView(), "春节发货安排").findViewById(R.id.v_pot).getVisibility() == View.GONE);
        assertEquals(View.GONE, row(activity.getWindow().getDecorView(), "春节发货安排").findViewById(R.id.v_pot).getVisibility());
    }

    @Test
    public void noNoticesShowTheEmptyPageWithoutAnError() throws Exception {
        // The shared notices array is cleared before the activity is built, so the first load gets
        // an empty list.
        server.store.arr("notices").clear();
        int toasts = ShadowToast.shownToastCount();
        MsgActivity activity = Robolectric.buildActivity(MsgActivity.class).setup().get();
        idleUntil(() -> activity.findViewById(R.id.base_list_loading).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.base_list_empty).getVisibility());
        // The toast count is taken before launch, so any toast shown while loading the empty list
        // would make the two counts differ.
        assertEquals(toasts, ShadowToast.shownToastCount());
    }
}
