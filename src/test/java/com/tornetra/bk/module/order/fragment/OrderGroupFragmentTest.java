/*
 * Follows a placed order through the order manager. It appears in the list, opens its detail,
 * takes an uploaded payment voucher and is cancelled, then shows on the matching tabs with only
 * the buttons its state allows. placeOrder creates the order in the server store, and order rows
 * are found by the order number in v_btn_scan. Tabs are read through the pager's
 * FragmentPagerAdapter, whose fragment view at a position is searched. 1 is 待付款, 2 待完成 and 4 the
 * cancelled tab.
 */
package com.tornetra.bk.module.order.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tornetra.bk.R;
import com.tornetra.bk.SignedInCase;
import com.tornetra.bk.module.order.ExpressActivity;
import com.tornetra.bk.module.order.OrderDetailActivity;
import com.tornetra.bk.module.order.OrderMangerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/** J12: the order list, its detail, the transfer voucher and cancelling. */
@RunWith(RobolectricTestRunner.class)
public class OrderGroupFragmentTest extends SignedInCase {

    @Test
    public void placedOrderShowsWithItsGoodsTakesAVoucherAndCancels() throws Exception {
        // Orders 2 of goods 101 with third argument 0. The detail later shows this order as 待付款.
        String number = placeOrder(101, 2, 0);

        OrderMangerActivity orders = Robolectric.buildActivity(OrderMangerActivity.class).setup().get();
        idleUntil(() -> find(orders.getWindow().getDecorView(), R.id.v_btn_scan, number) != null);
        View row = find(orders.getWindow().getDecorView(), R.id.v_btn_scan, number);
        assertTrue(texts(row).contains("应付金额"));

        row.performClick();
        OrderDetailActivity detail = next(orders, OrderDetailActivity.class);
        // The test waits first for the goods line X2 and then for 收货地址, and checks the status and
        // address only after that.
        idleUntil(() -> texts(detail).contains("X2"));
        assertTrue(texts(detail).contains("订单编号：" + number));
        assertTrue(texts(detail).contains("X2"));
        idleUntil(() -> texts(detail).contains("收货地址"));
        assertTrue(texts(detail).contains("订单状态：待付款") && texts(detail).contains("张三 13800000001\n北京市 北京市 朝阳区 建国路88号"));

        // The row's buttons share a parent with the order-number view, so tv_btn_3, the voucher
        // button, is found from that parent.
        View buttons = (View) row.getParent();
        buttons.findViewById(R.id.tv_btn_3).performClick();
        VoucherImgActivity voucher = next(orders, VoucherImgActivity.class);
        // One picture is picked before confirming. The voucher screen finishing and the 上传成功 toast
        // mark the upload as done.
        pickPictures(voucher.findViewById(R.id.re_prop_add), 1);
        voucher.findViewById(R.id.vou_imgs_ok).performClick();
        idleUntil(voucher::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());

        ViewPager pager = orders.findViewById(R.id.order_pager);
        pager.setCurrentItem(1);
        // After setCurrentItem(1), getItem(1).getView() is the unpaid tab's fragment view,
        // searched for the same order number.
        View unpaidTab = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
        idleUntil(() -> find(unpaidTab, R.id.v_btn_scan, number) != null);
        View unpaid = (View) find(unpaidTab, R.id.v_btn_scan, number).getParent();
        assertTrue(texts(unpaid).contains("订单状态：待付款\n"));
        assertTrue(texts(unpaid).contains("去付款") && texts(unpaid).contains("取消订单"));
        unpaid.findViewById(R.id.tv_btn_3).performClick();
        // With a voucher uploaded, tv_btn_3 on the unpaid row opens a screen whose Url extra
        // contains /uploads/.
        assertTrue(shadowOf(orders).getNextStartedActivity().getStringExtra("Url").contains("/uploads/"));

        // tv_btn_2 cancels the order. After the 取消成功 toast, the order must show on tab 4 without
        // pay, cancel or voucher buttons.
        unpaid.findViewById(R.id.tv_btn_2).performClick();
        idleUntil(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        pager.setCurrentItem(4);
        View canceledTab = ((FragmentPagerAdapter) pager.getAdapter()).getItem(4).getView();
        idleUntil(() -> find(canceledTab, R.id.v_btn_scan, number) != null);
        String canceled = texts((View) find(canceledTab, R.id.v_btn_scan, number).getParent());
        assertTrue(canceled.contains("订单状态：已取消\n"));
        assertFalse(canceled.contains("去付款") || canceled.contains("取消订单") || canceled.contains("上传凭证"));
    }

    @Test
    public void anOrderPaidOnDeliveryCannotBeCancelled() throws Exception {
        // Goods 106, 1 box, third argument 3, the order the test name calls paid on delivery. It
        // is listed as 待完成 with neither pay nor cancel.
        String number = placeOrder(106, 1, 3);
        // The tab extra 2 must open the pager directly on position 2, checked before that tab is
        // read.
        OrderMangerActivity orders = Robolectric.buildActivity(OrderMangerActivity.class, new Intent().putExtra("tab", 2)).setup().get();
        ViewPager pager = orders.findViewById(R.id.order_pager);
        assertEquals(2, pager.getCurrentItem());
        View doneTab = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView();
        idleUntil(() -> find(doneTab, R.id.v_btn_scan, number) != null);
        String done = texts((View) find(doneTab, R.id.v_btn_scan, number).getParent());
        assertTrue(done.contains("订单状态：待完成\n") && done.contains("物流跟踪"));
        assertFalse(done.contains("去付款") || done.contains("取消订单"));
        ((View) find(doneTab, R.id.v_btn_scan, number).getParent()).findViewById(R.id.tv_btn_6).performClick();
        ExpressActivity express = next(orders, ExpressActivity.class);
        idleUntil(() -> texts(express).contains("顺丰速运已揽收"));
        assertTrue(texts(express).contains("顺丰速运  运单号：YD"));
    }

    @Test
    public void aRefusedVoucherUploadShowsWhy() throws Exception {
        // The upload route throws ShopServer.Fail with status 400, and its message is expected as
        // the toast.
        server.route("/api/common/uploadPicture", req -> {
            throw new ShopServer.Fail(400, "图片格式不支持");
        });
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The voucher screen is started directly for order 1 with an empty second argument,
        // without going through the order list.
        VoucherImgActivity.start(host, "1", "");
        VoucherImgActivity voucher = next(host, VoucherImgActivity.class);
        pickPictures(voucher.findViewById(R.id.re_prop_add), 1);
        voucher.findViewById(R.id.vou_imgs_ok).performClick();
        idleUntil(() -> "图片格式不支持".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("图片格式不支持", ShadowToast.getTextOfLatestToast());
        // After the failed upload, base_loading must be GONE again.
        assertEquals(View.GONE, voucher.findViewById(R.id.base_loading).getVisibility());
    }
}
