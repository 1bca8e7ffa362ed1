/*
 * Runs the shopping-cart page. It shows the cart rows through CartListView and relies on the
 * shared CartListTool for the row list, selection state, totals and the server calls that change
 * the cart. Taps on a row select it, change its quantity, delete it or open the goods detail.
 * Toolbar buttons handle select-all, edit mode, bulk delete, clearing invalid goods, favourites
 * and checkout. On the first display it loads the list and two coupon tips, and the placement tip
 * stored in tipMessage decides whether checkout asks first. initListener uses the adapter of
 * cart_list_view, so it needs initView to have assigned it.
 */
package com.tornetra.bk.main.page_cart.new_cart;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.dialog.DialogUI;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.tornetra.bk.R;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.base.xxbase.BaseXFragment;
import com.tornetra.bk.base.xxbase.http.call.JSONTools;
import com.tornetra.bk.bean.base.JpfPageResult;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.bean.common.CouponItem;
import com.tornetra.bk.bean.common.PlaceSureData;
import com.tornetra.bk.dialog.CouponReceiveDialog;
import com.tornetra.bk.dialog.NumInputPop;
import com.tornetra.bk.main.MainActivity;
import com.tornetra.bk.main.page_cart.bean.BaseCartBean;
import com.tornetra.bk.main.page_cart.bean.CartGoods;
import com.tornetra.bk.main.page_cart.bean.CartPrice;
import com.tornetra.bk.main.page_cart.bean.ChoiceGoods;
import com.tornetra.bk.module.coupon.CouponActivity;
import com.tornetra.bk.module.goods.GoodsDetailActivity;
import com.tornetra.bk.module.place.OrderSureActivity;
import com.tornetra.bk.tools.ListUtils;
import com.tornetra.bk.tools.SwipeLinearLayout;
import com.tornetra.bk.tools.Tools;
import com.tornetra.bk.tools.num.NumTools;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The type argument only controls whether the back button is shown. Cart contents and totals come
 * from CartListTool.
 */
public class NewCartFragment extends BaseXFragment {

    private LinearLayout iv_btn_back;
    private TextView tv_title_center, tv_title_right;
    private LinearLayout ll_edit;
    private TextView tv_price, tv_couprice, tv_coupon_msg;
    private LinearLayout tv_coupon_go;
    private LinearLayout ll_coupon;
    private TextView tv_coupon_info, tv_btn_get;
    private ImageView check_all_img;
    private CartListView cart_list_view;
    /**
     * Read from the "type" argument. A value of 0 hides the back button in initData, and any other
     * value shows it.
     */
    private int type;

    /**
     * When true, initEvery skips reloading the list and the coupon tips. It is public, and setting
     * it back to false makes the next initEvery reload everything.
     */
    public boolean isUpData = false;
    private LinearLayout tv_coupon_lyout;
    /**
     * Holds the message from getCouponPlaceTips. When it is non-empty, submit shows a prompt
     * before ordering. It is cleared when that tip returns any code other than 200926, and by
     * showCouponTip(false, ...).
     */
    private String tipMessage;
    /**
     * A single pending debounce timer shared by the plus and minus buttons. Each tap cancels
     * whatever was scheduled and schedules a new send.
     */
    private Timer timer = new Timer();

    /**
     * The type is stored in the arguments Bundle rather than a field, so onCreate can read it back
     * after the fragment is recreated.
     */
    public static NewCartFragment newInstance(int type) {
        Bundle args = new Bundle();
        NewCartFragment fragment = new NewCartFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // If the key is missing, type falls back to 0, which hides the back button.
            type = bundle.getInt("type", 0);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        ll_coupon = findViewById(R.id.ll_coupon);
        tv_coupon_info = findViewById(R.id.tv_coupon_info);
        tv_btn_get = findViewById(R.id.tv_btn_get);
        check_all_img = findViewById(R.id.check_all_img);
        cart_list_view = findViewById(R.id.cart_list_view);
        // The listener later indexes CartListTool.getList() with adapter positions, so the tool
        // must be bound to this same list view.
        cart_list_view.setFragment(this);
        CartListTool.setView(cart_list_view);
        iv_btn_back = findViewById(R.id.iv_btn_back);
        tv_title_center = findViewById(R.id.tv_title_center);
        tv_title_right = findViewById(R.id.tv_title_right);
        tv_title_center.setText("购物车");
        tv_title_right.setText("编辑");
        ll_edit = findViewById(R.id.ll_edit);
        tv_price = findViewById(R.id.tv_price);
        tv_couprice = findViewById(R.id.tv_couprice);
        tv_coupon_msg = findViewById(R.id.tv_coupon_msg);
        tv_coupon_go = findViewById(R.id.tv_coupon_go);
        tv_coupon_lyout = findViewById(R.id.tv_coupon_lyout);
        // tv_btn_clear also appears as a row-child case in initListener. Clicks on this fragment's
        // own view are handled in onClick.
        setOnClick(new int[]{R.id.tv_btn_get, R.id.tv_btn_clear, R.id.tv_btn_addcollect, R.id.iv_btn_back, R.id.tv_btn_dell, R.id.check_all, R.id.tv_title_right, R.id.tv_btn_submit});
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Every row case turns the adapter position into a CartGoods by casting
        // BaseCartBean.baseBean from CartListTool.getList(). A position whose entry holds another
        // bean type would fail the cast.
        cart_list_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.check_0:
                        CartGoods cartGoods = (CartGoods) ((BaseCartBean) CartListTool.getList().get(position)).baseBean;
                        // Flips the selection between 1 and 0. It then redraws the rows, syncs the
                        // select-all icon, recomputes the totals and sends the new selection
                        // through upCheck, in that order, so the screen is correct before the
                        // server call.
                        cartGoods.setSelection(cartGoods.getSelection() == 1 ? 0 : 1);
                        cart_list_view.getAdapter().notifyDataSetChanged();
                        getIsCheck();
                        setPrice(CartListTool.getAllPrice());
                        CartListTool.upCheck(CartListTool.getUpCheckList());
                        break;
                    case R.id.et_num_in: {
                        CartGoods incartGoods = (CartGoods) ((BaseCartBean) CartListTool.getList().get(position)).baseBean;
                        // Rows whose isUpdateNumber is anything other than 1 ignore quantity taps.
                        if (incartGoods.getIsUpdateNumber() != 1) {
                            return;
                        }
                        // The number and id are captured before the popup opens. The callback
                        // compares against them, and an entry equal to the starting number sends
                        // nothing.
                        double nownum = incartGoods.getCartTempNumber();
                        int id = incartGoods.getId();
                        // The popup gets the current number and the step from
                        // NumTools.getChangeNum for this goods.
                        NumInputPop.newInstance((Activity) getContext(), nownum, NumTools.getChangeNum(incartGoods), new NumInputPop.OnNumCallback() {
                            @Override
                            public void onBack(double num) {
                                // computerNum normalizes the typed value for this goods. Unlike
                                // plus and minus, a changed number is saved and sent at once
                                // through updateNum, without the timer.
                                NumTools.ComNum comNum = NumTools.computerNum(getContext(), incartGoods, num);
                                if (incartGoods != null && incartGoods.getId() == id) {
                                    if (comNum.num == nownum) {
                                        return;
                                    }
                                    incartGoods.setCartTempNumber(comNum.num);
                                    incartGoods.setCartNumber(comNum.num);
                                    setPrice(CartListTool.getAllPrice());
                                    CartListTool.updateNum(incartGoods);
                                }
                            }
                        }).show();
                        break;
                    }
                    case R.id.iv_btn_cut: {
                        CartGoods cutcartGoods = (CartGoods) ((BaseCartBean) CartListTool.getList().get(position)).baseBean;
                        if (cutcartGoods.getIsUpdateNumber() != 1) {
                            return;
                        }
                        // computerMinus returns the lowered count. When it returns the same
                        // number, the tap does nothing and no timer is scheduled.
                        NumTools.ComNum comNum = NumTools.computerMinus(getContext(), cutcartGoods, cutcartGoods.getCartTempNumber());
                        if (comNum.num == cutcartGoods.getCartTempNumber()) {
                            return;
                        }
                        // Both the temporary and the cart number are set, so the row shows the new
                        // count right away, and only this row is redrawn.
                        cutcartGoods.setCartTempNumber(comNum.num);
                        cutcartGoods.setCartNumber(comNum.num);
                        cart_list_view.getAdapter().notifyItemChanged(position);
                        // This debounces the tap. For example, three quick taps 200 ms apart each
                        // cancel the previous timer, so only one updateNum runs, 500 ms after the
                        // last tap, carrying the final count.
                        if (timer != null) {
                            timer.cancel();
                        }
                        // Taken now: the page may be left before the timer fires.
                        Activity cutActivity = getActivity();
                        timer = new Timer();
                        // java.util.Timer runs its task on a background thread, so the update is
                        // posted back to the UI thread with runOnUiThread.
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                cutActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        CartListTool.updateNum(cutcartGoods);
                                    }
                                });
                            }
                        }, 500);
                        break;
                    }
                    // Works like the minus case, but uses computerAdd for the raised count, with
                    // the same 500 ms shared timer.
                    case R.id.iv_btn_add: {
                        CartGoods addcartGoods = (CartGoods) ((BaseCartBean) CartListTool.getList().get(position)).baseBean;
                        if (addcartGoods.getIsUpdateNumber() != 1) {
                            return;
                        }
                        NumTools.ComNum comNum = NumTools.computerAdd(getContext(), addcartGoods, addcartGoods.getCartTempNumber());
                        if (comNum.num == addcartGoods.getCartTempNumber()) {
                            return;
                        }
                        addcartGoods.setCartTempNumber(comNum.num);
                        addcartGoods.setCartNumber(comNum.num);
                        cart_list_view.getAdapter().notifyItemChanged(position);
                        if (timer != null) {
                            timer.cancel();
                        }
                        // Captured before scheduling, for the same reason as in the minus case.
                        Activity addActivity = getActivity();
                        timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                addActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        CartListTool.updateNum(addcartGoods);
                                    }
                                });
                            }
                        }, 500);
                        break;
                    }
                    case R.id.tv_delete: {
                        // Closes the row's swipe menu first. getViewByPosition returns null when
                        // the row is not bound on screen, hence the check.
                        SwipeLinearLayout frontView = (SwipeLinearLayout) adapter.getViewByPosition(position, R.id.ll_swipe);
                        if (frontView != null) {
                            frontView.scrollAuto(1);
                        }
                        CartGoods delcartGoods = (CartGoods) ((BaseCartBean) CartListTool.getList().get(position)).baseBean;
                        // The row is wrapped in a one-element list so a single delete goes through
                        // the same clearItem path as a bulk delete.
                        List<ChoiceGoods> cleargoods = new ArrayList<>();
                        cleargoods.add(new ChoiceGoods(delcartGoods));
                        CartListTool.clearItem(cleargoods);
                        break;
                    }
                    case R.id.ll_item:
                        CartGoods itemcartGoods = (CartGoods) ((BaseCartBean) CartListTool.getList().get(position)).baseBean;
                        GoodsDetailActivity.start(getContext(), itemcartGoods.getCartGoodsId());
                        break;
                    // Confirms before clearing the goods from getClearSXList. Unlike the toolbar
                    // button in onClick, this path does not first check getSxList for emptiness.
                    case R.id.tv_btn_clear:
                        DialogUI.createHint(getActivity(), "温馨提示", "是否确定清除无效商品", "取消", "确定",
                                new DialogUI.OnClickBack() {
                                    @Override
                                    public void onLeft(DialogInterface dialog) {
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onRight(DialogInterface dialog) {
                                        dialog.dismiss();
                                        //清楚已选无效
                                        CartListTool.clearItem(CartListTool.getClearSXList());

                                    }
                                });
                        break;
                }
            }
        });
        // Opens MainActivity with tab argument 0.
        tv_coupon_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.start(getContext(), 0);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_btn_addcollect:

                // Adding to favourites needs at least one checked goods. Otherwise a toast is
                // shown and nothing is sent.
                if (ListUtils.isEmpty(CartListTool.getCheckList())) {
                    CmToast.showLong(getContext(), "还未选择产品");
                    return;
                }
                CartListTool.addCollect();
                break;
            case R.id.tv_btn_get:
                // The choice depends on the label that showCouponTip sets. "立即领取" appears only
                // when the coupon tip came with a message, and then the unreceived-coupon dialog
                // is loaded. Any other label opens CouponActivity.
                if (tv_btn_get.getText().toString().equals("立即领取")) {
                    getCouponUnreceive();
                } else {
                    CouponActivity.start(getContext());
                }
                break;
            case R.id.tv_btn_dell:
                // Bulk delete needs a selection, and then a confirmation dialog. Only the right
                // button clears the goods from getClearList.
                if (ListUtils.isEmpty(CartListTool.getCheckList())) {
                    CmToast.showLong(getContext(), "还未选择产品");
                    return;
                }
                DialogUI.createHint(getActivity(), "温馨提示", "是否确定删除这些商品", "取消", "确定",
                        new DialogUI.OnClickBack() {
                            @Override
                            public void onLeft(DialogInterface dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onRight(DialogInterface dialog) {
                                dialog.dismiss();
                                //清所有了已选的
                                CartListTool.clearItem(CartListTool.getClearList());

                            }
                        });
                break;
            case R.id.iv_btn_back:
                // Finishes the host activity. The button is visible only when type is non-zero.
                getActivity().finish();
                break;
            case R.id.check_all:
                // With no goods in getPtList, the tap is ignored.
                if (ListUtils.isEmpty(CartListTool.getPtList())) {
                    return;
                }
                // If every goods is already selected, all are cleared. Otherwise all are selected.
                // For example, with 2 of 3 selected, isCheckAll is false and all 3 are set to 1.
                // Totals and upCheck then follow, as in the single-row toggle.
                if (CartListTool.isCheckAll()) {
                    for (int i = 0; i < CartListTool.getPtList().size(); i++) {
                        ((CartGoods) CartListTool.getPtList().get(i)).setSelection(0);
                    }
                    check_all_img.setImageResource(R.drawable.icon_checkbox_regist_un);
                } else {
                    for (int i = 0; i < CartListTool.getPtList().size(); i++) {
                        ((CartGoods) CartListTool.getPtList().get(i)).setSelection(1);
                    }
                    check_all_img.setImageResource(R.drawable.icon_checkbox_regist_h);
                }
                cart_list_view.getAdapter().notifyDataSetChanged();
                setPrice(CartListTool.getAllPrice());
                CartListTool.upCheck(CartListTool.getUpCheckList());
                break;
            case R.id.tv_title_right:
                // Edit mode shows ll_edit and relabels the title button to "完成". A second tap
                // hides it and restores "编辑".
                if (ll_edit.getVisibility() == View.GONE) {
                    tv_title_right.setText("完成");
                    ll_edit.setVisibility(View.VISIBLE);
                } else {
                    tv_title_right.setText("编辑");
                    ll_edit.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_btn_clear:
                // With no invalid goods, the tap shows a toast and no dialog.
                if (ListUtils.isEmpty(CartListTool.getSxList())) {
                    CmToast.showLong(getContext(), "无失效产品");
                    return;
                }
                DialogUI.createHint(getActivity(), "温馨提示", "是否确定清除无效商品", "取消", "确定",
                        new DialogUI.OnClickBack() {
                            @Override
                            public void onLeft(DialogInterface dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onRight(DialogInterface dialog) {
                                dialog.dismiss();
                                //清楚已选无效
                                CartListTool.clearItem(CartListTool.getClearSXList());
                            }
                        });
                break;
            case R.id.tv_btn_submit:
                // Checkout needs at least one checked goods. placeOrder runs its own check on
                // getOkList as well.
                if (ListUtils.isEmpty(CartListTool.getCheckList())) {
                    CmToast.showLong(getContext(), "还未选择产品");
                    return;
                }
                // An empty tipMessage orders directly. Otherwise the dialog's left button orders
                // anyway and the right button opens the coupon-claim flow.
                if (TextUtils.isEmpty(tipMessage)) {
                    placeOrder();
                } else {
                    DialogUI.createHint(getActivity(), "温馨提示", tipMessage + "", "直接结算", "前往领取",
                            new DialogUI.OnClickBack() {
                                @Override
                                public void onLeft(DialogInterface dialog) {
                                    dialog.dismiss();
                                    placeOrder();
                                }

                                @Override
                                public void onRight(DialogInterface dialog) {
                                    dialog.dismiss();
                                    getCouponUnreceive();
                                }
                            });
                }

                break;
        }
    }

    public void setCoupenMsg(String msg) {
        // The message is parsed as HTML. The whole coupon layout is hidden when the message is
        // empty.
        tv_coupon_msg.setText(Html.fromHtml(msg));
        tv_coupon_lyout.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
    }

    //初始化数据
    @Override
    protected void initData() {
        super.initData();
        // The back button only makes sense when the page is opened with a non-zero type.
        if (type == 0) {
            iv_btn_back.setVisibility(View.GONE);
        } else {
            iv_btn_back.setVisibility(View.VISIBLE);
        }
    }

    //每次展示界面刷新
    @Override
    protected void initEvery() {
        super.initEvery();
        // Status bar styling is reapplied on every display, because other pages can change it.
        ImmersionBar.with(this)
                .navigationBarColor(R.color.C7)
                .statusBarDarkFont(true)
                .init();
        // The list load and both coupon requests run only on the first display after isUpData was
        // false.
        if (!isUpData) {
            isUpData = true;
            cart_list_view.refreshNullLoading();
            getCouponPlaceTips();
            getCouponTips();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cart_new;
    }

    public void getIsCheck() {
        // The unchecked state here uses icon_checkbox_cart_un, while the select-all handler in
        // onClick uses icon_checkbox_regist_un.
        if (CartListTool.isCheckAll()) {
            check_all_img.setImageResource(R.drawable.icon_checkbox_regist_h);
        } else {
            check_all_img.setImageResource(R.drawable.icon_checkbox_cart_un);
        }
    }

    public void setPrice(CartPrice price) {
        // subZeroAndDot formats both the goods total and the coupon total from the CartPrice that
        // CartListTool computes.
        tv_price.setText(Tools.subZeroAndDot(price.price));
        tv_couprice.setText(Tools.subZeroAndDot(price.couPrice));
    }

    /**
     * 获取下单提示
     */
    public void getCouponPlaceTips() {
        CommonApi.buildCouponPlaceTipsApi().submit(new RequestBack<ResponseData<Boolean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<Boolean> responseData) {
                // Only code 200926 keeps the server message as the checkout prompt. Any other
                // success clears it, and a failed request leaves the previous value.
                if (responseData.getCode() == 200926) {
                    tipMessage = responseData.getMessage();
                } else {
                    tipMessage = "";
                }
            }

            @Override
            public void onFailed(ERR err) {
            }
        });
    }

    /**
     * 获取优惠券提示
     */
    public void getCouponTips() {
        CommonApi.buildCouponTipsApi().submit(new RequestBack<ResponseData<Boolean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<Boolean> responseData) {
                // Code 200 hides the banner. Code 200926 shows it with the server message, so the
                // button reads "立即领取". Code 200986 shows it without text, so the button leads to
                // the coupon centre. Any other code hides it, and a failure changes nothing.
                if (responseData.getCode() == 200) {
                    showCouponTip(false, "");
                } else if (responseData.getCode() == 200926) {
                    showCouponTip(true, responseData.getMessage());
                } else if (responseData.getCode() == 200986) {
                    showCouponTip(true, "");
                } else {
                    showCouponTip(false, "");
                }
            }

            @Override
            public void onFailed(ERR err) {
            }
        });
    }

    /**
     * 获取未领取优惠直接列表
     */
    public void getCouponUnreceive() {
        // The loading view is shown before the request and hidden in both the success and failure
        // callbacks.
        showLoadingView();
        CommonApi.buildCouponUnreceiveApi().submit(new RequestBack<ResponseData<JpfPageResult<CouponItem>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<JpfPageResult<CouponItem>> responseData) {
                hideLoadingView();
                if (responseData.getCode() == 200) {
                    // The response can arrive after the fragment has left its activity, so the
                    // dialog is only built when an activity is still attached.
                    if (getActivity() != null) {
                        CouponReceiveDialog couponReceiveDialog = new CouponReceiveDialog(getActivity(), responseData.getContent().getData());
                        // When the dialog is dismissed, both tips are fetched again, so the banner
                        // and the checkout prompt reflect the coupons just claimed.
                        couponReceiveDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                getCouponPlaceTips();
                                getCouponTips();
                            }
                        });
                        couponReceiveDialog.show();
                    }
                } else {
                    CmToast.showLong(getContext(), responseData.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                CmToast.showLong(getContext(), "优惠券列表获取失败,请检查网络是否通畅");
            }
        });
    }

    /**
     * 提交
     */
    public void placeOrder() {
        // getOkList supplies the goods to submit. An empty result shows a toast and sends no
        // request.
        final List<ChoiceGoods> choiceGoods = CartListTool.getOkList();
        if (choiceGoods.size() <= 0) {
            CmToast.showLong(getContext(), "暂无选择商品");
            return;
        }
        showLoadingView();
        CommonApi.buildSubmitApi(choiceGoods, 1).submit(new RequestBack<ResponseData<PlaceSureData>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<PlaceSureData> responseData) {
                hideLoadingView();
                if (responseData.getCode() == 200) {
                    // The submitted goods go to the next page twice: attached to the returned
                    // PlaceSureData, and as a JSON string.
                    responseData.getContent().setChoiceGoods(choiceGoods);
                    OrderSureActivity.start(getContext(), responseData.getContent(), JSONTools.toJSON(choiceGoods));
                } else {
                    // When the server rejects the order, the cart list is reloaded before the
                    // message is shown.
                    cart_list_view.refreshLoading();
                    CmToast.showLong(getContext(), responseData.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                CmToast.showLong(getContext(), "提交失败,请检查网络是否通畅");
            }
        });
    }

    /**
     * 获取可用优惠券数量
     */
    private void getCouponAmount() {
        // Returns without a request when no goods are selected.
        final List<ChoiceGoods> choiceGoods = CartListTool.getOkList();
        if (choiceGoods.size() <= 0) {
            return;
        }
        CommonApi.buildgetCouponAmount(choiceGoods).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> responseData) {
                hideLoadingView();
                responseData.getCode();
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
            }
        });
    }

    /**
     * @param coupenmsg 优惠券提示
     * @param coupentip 结算可优惠券提示
     */
    public void showCouponTip(boolean coupenmsg, String coupentip) {
        // True shows the banner with coupentip as its text, and the button label depends on
        // whether that text is empty. False hides the banner and also clears tipMessage, even if
        // getCouponPlaceTips had set it, so submit then orders without a prompt.
        if (coupenmsg) {
            tv_coupon_info.setText(coupentip);
            if (TextUtils.isEmpty(coupentip)) {
                tv_btn_get.setText("前往领券中心");
            } else {
                tv_btn_get.setText("立即领取");
            }
            ll_coupon.setVisibility(View.VISIBLE);
        } else {
            tipMessage = "";
            ll_coupon.setVisibility(View.GONE);

        }


    }
}
