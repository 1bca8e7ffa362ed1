/*
 * Tests the search screen. Hot words and the ranking load, and typing shows grouped hints. Picking
 * a hint, pressing search or tapping a hot word each opens GoodsListActivity with a JSON words
 * extra, which is parsed back into GoodsWords to check keyWords and searchType. Searches are also
 * expected in the history view of the same activity. await adds a final assertion after idleUntil.
 */
package com.tornetra.bk.module.hunt_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.tornetra.bk.R;
import com.tornetra.bk.SignedInCase;
import com.tornetra.bk.bean.common.GoodsWords;
import com.tornetra.bk.main.page_home.goods_list.GoodsListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** J5: hot words and ranking show, typing shows hints, a search is recorded and opens the goods list. */
@RunWith(RobolectricTestRunner.class)
public class HuntNewActivityTest extends SignedInCase {

    @Test
    public void typingHintsAndSearchingRecordsHistoryAndListsTheGoods() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HuntNewActivity.class).putExtra("type", 0);
        HuntNewActivity activity = Robolectric.buildActivity(HuntNewActivity.class, intent).setup().get();
        View hot = activity.findViewById(R.id.hunt_hot_view), bang = activity.findViewById(R.id.hunt_bang_view);
        View history = activity.findViewById(R.id.hunt_flex_view), hints = activity.findViewById(R.id.expanded_hint);
        await(() -> texts(hot).contains("鱼跃") && texts(bang).contains("感冒灵颗粒"));
        assertTrue(texts(bang).contains("热销趋势"));
        // Picking 活动专区 in the ranking must swap its list, so that 限时秒杀 and 复方氨酚烷胺片 appear.
        row(bang, "活动专区").performClick();
        await(() -> texts(bang).contains("限时秒杀") && texts(bang).contains("复方氨酚烷胺片"));
        // The history starts without 阿莫, so its later presence shows that the search below
        // recorded it.
        assertFalse(texts(history).contains("阿莫"));

        ((EditText) activity.findViewById(R.id.et_hunt_in)).setText("鱼跃");
        await(() -> texts(hints).contains("江苏鱼跃医疗设备股份有限公司"));
        assertTrue(texts(hints).contains("厂家名"));
        // find picks, inside the hints, the tv_content view whose text holds 江苏鱼跃.
        find(hints, R.id.tv_content, "江苏鱼跃").performClick();
        GoodsWords words = JSONObject.parseObject(next(activity, GoodsListActivity.class).getIntent().getStringExtra("words"), GoodsWords.class);
        assertEquals("江苏鱼跃医疗设备股份有限公司", words.keyWords);
        // A manufacturer hint sends searchType 1 with the full company name as keyWords, and the
        // name is added to the history.
        assertEquals(1, words.searchType);
        assertTrue(texts(history).contains("江苏鱼跃医疗设备股份有限公司"));

        ((EditText) activity.findViewById(R.id.et_hunt_in)).setText("阿莫");
        await(() -> texts(hints).contains("阿莫西林胶囊"));
        // The whole hint text is pinned: one 药品名 group, with the matching goods name and its
        // maker, each followed by a newline.
        assertEquals("药品名\n阿莫西林胶囊\n华北制药股份有限公司\n", texts(hints));

        activity.findViewById(R.id.tv_btn_hunt).performClick();
        await(() -> texts(history).contains("阿莫"));
        GoodsListActivity list = next(activity, GoodsListActivity.class);
        words = JSONObject.parseObject(list.getIntent().getStringExtra("words"), GoodsWords.class);
        assertEquals("阿莫", words.keyWords);
        // Pressing search sends the typed text unchanged with searchType 0. The list then shows
        // 阿莫西林胶囊 but not 头孢克肟分散片.
        assertEquals(0, words.searchType);
        await(() -> texts(list).contains("阿莫西林胶囊"));
        assertFalse(texts(list).contains("头孢克肟分散片"));

        // A hot word opens the list the same way a typed search does, with searchType 0.
        find(hot, R.id.tv_content, "丹参").performClick();
        words = JSONObject.parseObject(next(activity, GoodsListActivity.class).getIntent().getStringExtra("words"), GoodsWords.class);
        assertEquals("丹参", words.keyWords);
        assertEquals(0, words.searchType);
    }

    @Test
    public void anEmptySearchIsRefusedAndNotRecorded() throws Exception {
        HuntNewActivity activity = Robolectric.buildActivity(HuntNewActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_hunt_in)).setText("  ");
        activity.findViewById(R.id.tv_btn_hunt).performClick();
        assertEquals("请输入药品或厂家名称", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.flex_hint).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.flex_history).getVisibility());
    }

    /**
     * Asserts the condition again after idleUntil returns, so a wait that ends with the condition
     * still false fails the test here.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        idleUntil(done);
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void hotWordsAnsweredWithoutAListShowTheHint() throws Exception {
        // The hot-words route answers null, so no list arrives. The screen must then hide
        // flex_hot_history and show flex_hot_hint.
        server.route("/api/goods/search/hotWords", req -> null);
        HuntNewActivity activity = Robolectric.buildActivity(HuntNewActivity.class).setup().get();
        await(() -> activity.findViewById(R.id.flex_hot_history).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.flex_hot_hint).getVisibility());
    }
}
