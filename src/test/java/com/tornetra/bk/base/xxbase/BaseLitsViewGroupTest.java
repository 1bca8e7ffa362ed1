/*
 * Tests the paging of BaseLitsViewGroup through PagedListView, which records each page number the
 * view asks for instead of fetching data. A test starts a load with refreshLoading, feeds a page
 * with simpleRequestData(data, page, totalPages) and ends it with hideLoading. It then pulls up
 * through the SmartRefreshLayout to trigger load-more. The first test checks that requests stop at
 * the last page; the second checks the empty state after a load that delivered nothing.
 */
package com.tornetra.bk.base.xxbase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tornetra.bk.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseLitsViewGroupTest {

    static class PagedListView extends BaseLitsViewGroup {
        /**
         * Set in setUp right after the constructor; it must exist before any refresh or load-more
         * call.
         */
        List<Integer> requested;

        PagedListView(Context context) {
            super(context);
        }

        @Override
        protected BaseQuickAdapter setAdapter() {
            return new BaseQuickAdapter<Object, BaseViewHolder>(android.R.layout.simple_list_item_1, new ArrayList<>()) {
                @Override
                protected void convert(BaseViewHolder helper, Object item) {
                }
            };
        }

        @Override
        protected void httpRequestData(int page) {
            requested.add(page);
        }

        @Override
        protected boolean isLoadMore() {
            // Always true, so pulling up is allowed to load more.
            return true;
        }
    }

    private PagedListView view;

    @Before
    public void setUp() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        view = new PagedListView(activity);
        view.requested = new ArrayList<>();
        activity.setContentView(view);
        // Runs whatever was posted while the view was attached before a test begins.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Advances the main looper two seconds before and after autoLoadMore, giving the layout time
     * to settle and then to ask for the next page.
     */
    private void pullUp() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ((SmartRefreshLayout) view.findViewById(R.id.base_list_refresh)).autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void loadMoreAsksForTheNextPageUntilTheLastOne() {
        view.refreshLoading();
        // Page 1 of 2 arrives. refreshLoading already asked for page 1, and the pull-up asks for
        // page 2.
        view.simpleRequestData(Arrays.asList("a", "b"), 1, 2);
        view.hideLoading();
        pullUp();
        assertEquals(Arrays.asList(1, 2), view.requested);

        // Page 2 of 2 is the last, so the next pull-up asks for nothing. The adapter holds both
        // pages appended in order.
        view.simpleRequestData(Arrays.asList("c"), 2, 2);
        view.hideLoading();
        pullUp();
        assertEquals(Arrays.asList(1, 2), view.requested);
        assertEquals(Arrays.asList("a", "b", "c"), view.getAdapter().getData());
    }

    @Test
    public void failedFirstPageShowsTheEmptyView() {
        // Loading ends with no data delivered, as after a failed first request.
        view.refreshLoading();
        view.hideLoading();
        assertEquals(View.VISIBLE, view.findViewById(R.id.base_list_empty).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.base_list_loading).getVisibility());
    }
}
