/*
 * Runs the order confirmation screen. It takes a serialized PlaceSureData and a JSON list of
 * chosen goods, then shows the goods fragment, a breakdown of price lines, the default invoice and
 * payment method, and a gift view. It then requests the user's delivery address, and a one-time
 * hint dialog can appear once that address is loaded and the screen is resumed. Submitting checks
 * the invoice and payment method, uses a CommitLock to block repeat submits, posts the order and
 * hands off to OrderPlaceActivity. Picking another payment method asks the server for fresh
 * confirmation data and rebuilds the whole screen through initView, initListener and initData.
 */
package com.tornetra.bk.module.place;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.dialog.DialogUI;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.tools.CommitLock;
import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.lornelio.xbase.ui.load.ILoadRefresh;
import com.lornelio.xbase.ui.other.CmToast;
import com.google.gson.reflect.TypeToken;
import com.tornetra.bk.R;
import com.tornetra.bk.base.BaseActivity;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.base.loading.LoadingView;
import com.tornetra.bk.base.xxbase.event.MyEvent;
import com.tornetra.bk.base.xxbase.http.call.JSONTools;
import com.tornetra.bk.bean.base.AmountItem;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.bean.common.PlaceAddress;
import com.tornetra.bk.bean.common.PlaceOrder;
import com.tornetra.bk.bean.common.PlaceSureData;
import com.tornetra.bk.dialog.DownListDialog;
import com.tornetra.bk.dialog.PlaceSurePayTypeDialog;
import com.tornetra.bk.dialog.ShortcutMenu;
import com.tornetra.bk.main.page_cart.bean.ChoiceGoods;
import com.tornetra.bk.module.place.fragment.PlaceGoodsFragment;
import com.tornetra.bk.module.place.view.SureListGiftView;
import com.tornetra.bk.tools.BankTools;
import com.tornetra.bk.tools.ListUtils;
import com.tornetra.bk.tools.OnAppListener;

import java.util.ArrayList;
import java.util.List;

public class OrderSureActivity extends BaseActivity {

    /**
     * Passes the confirmation data as a Serializable extra and the chosen goods as a JSON string.
     * initIntent reads them back under the same two keys, "placeData" and "choiceGoods".
     */
    public static void start(Context context, PlaceSureData placeData, String choices) {
        Intent intent = new Intent(context, OrderSureActivity.class);
        intent.putExtra("placeData", placeData);
        intent.putExtra("choiceGoods", choices);
        context.startActivity(intent);
    }

    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;


    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_post)
    TextView tvPost;
    @BindView(R.id.iv_help_post)
    ImageView ivHelpPost;
    @BindView(R.id.tv_invoice)
    TextView tvInvoice;
    @BindView(R.id.iv_help_invoice)
    ImageView ivHelpInvoice;
    @BindView(R.id.tv_post_info)
    TextView tvPostInfo;

    @BindView(R.id.tv_btn_open)
    TextView tvBtnOpen;
    @BindView(R.id.ll_price_content)
    LinearLayout llPriceContent;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;

    @BindView(R.id.tv_price_sum)
    TextView tvPriceSum;
    @BindView(R.id.tv_price_yh)
    TextView tvPriceYh;
    @BindView(R.id.tv_pay_sum)
    TextView tvPaySum;

    @BindView(R.id.et_remark)
    EditText etRemark;

    @BindView(R.id.tv_sure_submit)
    TextView tvSureSubmit;
    @BindView(R.id.v_load)
    DefaultLoadView vLoad;


    @BindView(R.id.sure_gift_view) SureListGiftView sure_gift_view;
    @BindView(R.id.ll_post_info) LinearLayout llPostInfo;

    @BindView(R.id.ll_recommend) LinearLayout llRecommend;




            @BindView(R.id.iv_ads)
            ImageView ivAds;

            @BindView(R.id.et_recommend)
            EditText etRecommend;



    private PlaceGoodsFragment goodsFragment;

    private PlaceSureData placeData;
    private List<ChoiceGoods> choiceGoods;
    private PlaceAddress placeAddress;

    private LoadingView loadDialog;

    /**
     * Holds the id of the invoice type, not its list position; -1 means none chosen. toSubmit only
     * uses it when the server gives no fixed invoice.
     */
    private int choiceInvoice = -1;

    /**
     * Stays -1 until initView runs. Its switch then always sets it to 0, 1, 3 or 4, because any
     * other server value falls back to 1.
     */
    private int payType = -1;


    /**
     * Caches placeData's money detail. toSubmit and the invoice picker read it, and initView
     * refreshes it each time it runs.
     */
    private PlaceSureData.Amount amount;


    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        // Binding must come first, because initIntent already writes to the title views. initView
        // then depends on the placeData that initIntent has loaded.
        setContentView(R.layout.activity_order_sure);
        ButterKnife.bind(this);

        initIntent();
        initView();
        initListener();
        initData();
    }

    private void initIntent(){
        Intent intent = getIntent();
        if(intent != null){
            placeData = (PlaceSureData) intent.getSerializableExtra("placeData");
            String goods = intent.getStringExtra("choiceGoods");
            // The parsed goods list is kept only for placeOrder, which sends it back to the server
            // when the payment method changes.
            choiceGoods = (List<ChoiceGoods>) JSONTools.fromJson(goods,new TypeToken<List<ChoiceGoods>>(){}.getType());
        }

        // finish() does not stop this method, so later steps guard their own use of placeData with
        // null checks.
        if(placeData == null){
            finish();
        }

        tvTitleCenter.setText("订单确定");
        ivBtnMore.setVisibility(View.VISIBLE);
    }

    private void initView(){
        goodsFragment = PlaceGoodsFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_goods,goodsFragment).commit();
        // Starts the goods list collapsed, which matches the "展开" label that the tv_btn_open
        // toggle tests for.
        goodsFragment.setShow(false);

        loadDialog = new LoadingView(this);


        // The recommend field stays hidden until setPlaceAddress learns the user is a new
        // customer.
        llRecommend.setVisibility(View.GONE);

        if(placeData != null){
            goodsFragment.setPlaceGoods(placeData.getList());

            amount = placeData.getMoneyDetail();
            // Preselects the server's invoice only when its id is in the list. For example,
            // invoice 2 with list ids [1, 2] sets choiceInvoice to 2, shows the second name and
            // removes the field's drawable.
            if(amount.getInvoice() != -1) {

                //设置一个默认的发票类型
                if(!ListUtils.isEmpty(amount.getInvoiceList())){
                    for (int i = 0; i < amount.getInvoiceList().size(); i++) {
                        if (amount.getInvoice() == amount.getInvoiceList().get(i).id) {
                            choiceInvoice = amount.getInvoiceList().get(i).id;
                            tvInvoice.setText(amount.getInvoiceList().get(i).name);
                            tvInvoice.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        }
                    }
                }
            }

            // The type sets the sign shown before the amount: 0 shows none, -1 shows "- " and 1
            // shows "+ ". So a freight of 10 shows as "+ " followed by the formatted money.
            List<AmountItem> list = new ArrayList<>();
            list.add(new AmountItem("商品合计",0,amount.getTotalAmount()));
            list.add(new AmountItem("优惠券",-1,amount.getCouponAmount()));
            list.add(new AmountItem("优惠",-1,amount.getPreferentialAmount()));
            list.add(new AmountItem("组合购优惠",-1,amount.getCombinationSaleAmount()));
            list.add(new AmountItem("活动优惠",-1,amount.getDiscountAmount()));
            list.add(new AmountItem("金币",-1,amount.getGoldCoinAmount()));
            list.add(new AmountItem("红包",-1,amount.getRedPacketAmount()));
            list.add(new AmountItem("红包",-1,amount.getHongbaoAmount()));
            list.add(new AmountItem("充值余额",-1,amount.getDebitAmount()));
            list.add(new AmountItem("账户余额",-1,amount.getAccountAmount()));
            list.add(new AmountItem("账期余额",-1,amount.getCreditAmount()));
            list.add(new AmountItem("运费",1,amount.getFreightAmount()));

            // Clearing the container first stops the rows from doubling when placeOrder runs
            // initView again.
            llPriceContent.removeAllViews();
            for(AmountItem item: list){
                // A line is only shown when its value is above zero, so zero-value discounts never
                // appear.
                if(item.getValue() > 0) {
                    View child = LayoutInflater.from(this).inflate(R.layout.item_place_amount, llPriceContent, false);
                    TextView tvTitle = child.findViewById(R.id.tv_title);
                    TextView tvPrice = child.findViewById(R.id.tv_price);

                    tvTitle.setText(item.getName());
                    tvPrice.setText((item.getType() == 0 ? "" : (item.getType() > 0 ? "+ " : "- ")) + BankTools.showRmbMoney(item.getValue()));
                    tvPrice.setTextColor(getResources().getColor(R.color.C1));


                    llPriceContent.addView(child);
                }
            }


            // The pay total and the summed price both show the pay amount, while the discount
            // field shows only the preferential amount.
            tvPaySum.setText(BankTools.showRmbMoney(amount.getPayAmount()));
            tvPriceSum.setText(BankTools.showRmbMoney(amount.getPayAmount()));
            tvPriceYh.setText(BankTools.showRmbMoney(amount.getPreferentialAmount()));


            payType = placeData.getMoneyDetail().getPaymentMethod();
            //{"1": "在线支付", "3": "货到付款", "4": "账期支付"}
            switch (payType){
                case 0:
                    tvPayType.setText("对公转账");
                    break;
                case 1:
                    tvPayType.setText("在线支付");
                    break;
                case 3:
                    tvPayType.setText("货到付款");
                    break;
                case 4:
                    tvPayType.setText("账期支付");
                    break;
                default:
                    payType = 1;
                    tvPayType.setText("在线支付");
                    break;
            }

            // Hands the full-combination gift data to the gift view.
            sure_gift_view.setData(placeData.getFull_combination_gift());
        }
    }

    private void initListener(){
        // The load view's refresh action runs the address request again, which is the retry path
        // after onFailed.
        vLoad.setLoadRefresh(new ILoadRefresh() {
            @Override
            public void onRefresh() {
                getAddress();
            }
        });
    }

    private void initData(){

        getAddress();
    }

    /**
     * Fills the recipient, address and delivery fields from the address response. It also sets
     * placeAddress, which showHint, toSubmit and the invoice picker all require before they act.
     */
    private void setPlaceAddress(PlaceAddress placeAddress){
        this.placeAddress = placeAddress;

        tvName.setText(placeAddress.getConsignee()+" "+placeAddress.getMobile());
        tvAddress.setText(placeAddress.getDistrict()+" "+placeAddress.getAddress());
        tvPost.setText(placeAddress.getExpressDeliveryName());

        // A description made only of spaces counts as empty, so the freight note row is hidden.
        if(!TextUtils.isEmpty(placeAddress.getFreightDescription())
                && !TextUtils.isEmpty(placeAddress.getFreightDescription().trim())) {
            tvPostInfo.setText("*" + placeAddress.getFreightDescription().trim());
            llPostInfo.setVisibility(View.VISIBLE);
        }else{
            tvPostInfo.setText("");
            llPostInfo.setVisibility(View.GONE);
        }


        // Only an isNewCustomer value of 1 shows the recommend input, whose text toSubmit sends
        // along with the order.
        if(placeAddress.getIsNewCustomer() == 1){
            llRecommend.setVisibility(View.VISIBLE);
        }else{
            llRecommend.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the load view's loading state while the request runs. A 200 response fills the address
     * and tries the hint. Any other code closes the screen and shows the server message. On
     * success the data state is shown in both cases, and a network failure shows the retry state.
     */
    private void getAddress(){
        vLoad.showLoad();
        CommonApi.buildUserPostApi().submit(new RequestBack<ResponseData<PlaceAddress>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<PlaceAddress> response) {

                if(response.getCode() == 200){
                    setPlaceAddress(response.getContent());
                    showHint();
                }else{
                    finish();
                    CmToast.showLong(OrderSureActivity.this,response.getMessage());
                }

                vLoad.showData();
            }

            @Override
            public void onFailed(ERR err) {
                vLoad.showFaill();
                CmToast.showLong(OrderSureActivity.this,"提交失败,请检查网络是否通畅");
            }
        });
    }



    @Override
    protected void onResume() {
        super.onResume();

        // Marks the screen as visible, so the hint can now show if the address arrived before this
        // resume.
        show = true;

        showHint();
    }


    /**
     * showHint is called from both the address callback and onResume, and both flags are needed.
     * It fires only once placeAddress is set and show is true, whichever call happens last.
     * isFirst then makes sure it fires at most once.
     */
    boolean show = false;
    boolean isFirst = true;
    private synchronized void showHint(){
        if(!isFirst){
            return;
        }
        if(placeAddress != null){
            if(show){

                isFirst = false;

                if(placeData != null && placeData.getMoneyDetail() != null
                        && !TextUtils.isEmpty(placeData.getMoneyDetail().getMsg())){
                    // This is only shown when the server sends a message. The left button closes
                    // the dialog, and the right one ("返回购物车") closes this screen.
                    DialogUI.createHint(this, "温馨提示",
                            placeData.getMoneyDetail().getMsg(), "关闭", "返回购物车", new DialogUI.OnClickBack() {
                        @Override
                        public void onLeft(DialogInterface dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onRight(DialogInterface dialog) {
                            finish();
                        }
                    });
                }
            }
        }
    }

    @OnClick(R.id.tv_sure_submit)
    public void toSubmit(){
        // Without a loaded address, submitting closes the screen instead of sending the order.
        if(placeAddress == null){
            finish();
            return;
        }

        // A server invoice of 0 or more is used as it is; otherwise the user's choice is used. For
        // example, a server value of -1 with id 3 picked in the dialog sends 3, while -1 with
        // nothing picked stops at the toast below.
        int invoice = 0;
        if(amount.getInvoice() >= 0){
            invoice = amount.getInvoice();
        }else{
            invoice = choiceInvoice;
        }

        if(invoice < 0){
            CmToast.showLong(this,"请选择发票类型");
            return;
        }

        if(payType < 0){
            CmToast.showLong(this,"请选择支付方式");
            return;
        }

        String remark = etRemark.getText().toString().trim();

        String recommend = etRecommend.getText().toString().trim();


        // The lock is released in both callbacks, so a failed or rejected submit can be retried.
        // getCommitLock returning false means an earlier request has not finished.
        if(!commitLock.getCommitLock()){
            CmToast.showLong(this,"订单提交中,请勿重复提交");
            return;
        }

        loadDialog.show();
        // Sends the goods list kept on placeData, which placeOrder fills in when it replaces the
        // data.
        CommonApi.buildPlaceApi(placeData.getChoiceGoods(),invoice,payType,remark,recommend)
                .submit(new RequestBack<ResponseData<PlaceOrder>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<PlaceOrder> response) {
                        // On a 200 response the loading dialog is left open, because handleData
                        // goes straight to the next screen and closes this one.
                        commitLock.setCommitUnLock();
                        if(response.getCode() == 200){
                            handleData(response.getContent());
                        }else{
                            loadDialog.dismiss();
                            CmToast.showLong(OrderSureActivity.this,response.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        commitLock.setCommitUnLock();
                        loadDialog.dismiss();
                        CmToast.showLong(OrderSureActivity.this,"提交失败,请检查网络是否通畅");
                    }
                });
    }


    private CommitLock commitLock = new CommitLock();


    /**
     * Sends event 332133 before opening the order screen with the returned order, then removes
     * this screen from the back stack.
     */
    private void handleData(PlaceOrder order){
        MyEvent.sendEvent(332133);

        OrderPlaceActivity.start(this,order);
        finish();
    }




    @OnClick({R.id.iv_btn_back,R.id.tv_btn_open,R.id.tv_invoice,R.id.iv_help_post,R.id.iv_btn_more,R.id.iv_help_invoice,R.id.tv_pay_sum,R.id.tv_pay_type
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.iv_btn_more:
                if(shortcutMenu == null){
                    shortcutMenu = new ShortcutMenu(this);
                }
                shortcutMenu.show();
                break;
            case R.id.tv_btn_open:   //展开
                // The current label decides the direction: "展开" expands the goods list and
                // switches to "收起", and any other label collapses it again.
                if("展开".equals(tvBtnOpen.getText().toString())){
                    tvBtnOpen.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.drawable.icon_up_2),null);
                    tvBtnOpen.setText("收起");
                    goodsFragment.setShow(true);
                }else{
                    tvBtnOpen.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.drawable.icon_down_2),null);
                    tvBtnOpen.setText("展开");
                    goodsFragment.setShow(false);
                }
                break;
            case R.id.iv_help_post: //帮助说明
                DialogUI.createHintOne(this, "配送方式只能由客服人员修改，\n如需修改请联系客服", "确定", new DialogUI.OnClickBack() {
                    @Override
                    public void onLeft(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRight(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.iv_help_invoice:
                DialogUI.createHintOne(this, "发票选择后只能由客服人员修改，如需修改请联系客服。 " +
                        "选择增值税专用发票，请先下载开增值税专票需要信息，填好信息后打印盖上公章截图给客服人员", "确定", new DialogUI.OnClickBack() {
                    @Override
                    public void onLeft(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRight(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_invoice:

                // The picker opens only after the address loads and when the server sent at least
                // one invoice type.
                if(placeAddress == null){
                    return;
                }

                if(ListUtils.isEmpty(amount.getInvoiceList())){
                    return;
                }

                String[] items = new String[amount.getInvoiceList().size()];
                // The picker marks a position, so the chosen id is looked up in the list.
                int select = -1;
                for(int i= 0; i < amount.getInvoiceList().size(); i++){
                    items[i] = amount.getInvoiceList().get(i).name;
                    if (amount.getInvoiceList().get(i).id == choiceInvoice) select = i;
                }

                new DownListDialog.Builder(this)
                        .setOutside(true)
                        .setItems(items)
                        .setSelect(select)
                        .setListLener(new DownListDialog.ChoiceItemListener() {
                            @Override
                            public void onChoice(Dialog downDialog, int position) {
                                // Stores the id of the picked row, so toSubmit sends an id and not
                                // the position in the list.
                                choiceInvoice = amount.getInvoiceList().get(position).id;
                                tvInvoice.setText(amount.getInvoiceList().get(position).name);
                                downDialog.dismiss();
                            }

                            @Override
                            public void onCancel(Dialog downDialog) {
                                downDialog.dismiss();
                            }

                            @Override
                            public void onDismiss() {

                            }
                        })
                        .create().show();

                break;
            case R.id.tv_pay_type:  //支付方式

                // The payment dialog needs the server's list of methods; it also gets the
                // credit-use flag from the money detail.
                if(ListUtils.isEmpty(placeData.getMoneyDetail().getPaymentMethodList())){
                    return;
                }
                PlaceSurePayTypeDialog dialog = new PlaceSurePayTypeDialog(this,placeData.getMoneyDetail().getPaymentMethodList(),
                        placeData.getMoneyDetail().isUseCreditFlag());
                dialog.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                    @Override
                    public void onCallback(int vid, Object... object) {
                        // Picking the method that is already selected does nothing, so no extra
                        // recalculation request is sent.
                        if(payType == vid) return;

                        payType = vid;

                        // Each known method updates the label and then asks placeOrder for prices
                        // under the new method.
                        switch (payType){
                            case 0:
                                tvPayType.setText("对公转账");
                                placeOrder();
                                break;
                            case 1:
                                tvPayType.setText("在线支付");
                                placeOrder();
                                break;
                            case 3:
                                tvPayType.setText("货到付款");
                                placeOrder();
                                break;
                            case 4:
                                tvPayType.setText("账期支付");
                                placeOrder();
                                break;
                        }
                    }
                });

                dialog.show();
                break;
        }
    }
    private ShortcutMenu shortcutMenu;


    /**
     * Asks the server to recalculate the confirmation data for choiceGoods under the current
     * payType. On a 200 response it replaces placeData and reruns the setup steps. That replaces
     * the goods fragment, rebuilds the price rows, resets payType from the server's payment method
     * and fetches the address again.
     */
    public void placeOrder() {
        loadDialog.show();
        CommonApi.buildSubmitApi(choiceGoods,payType).submit(new RequestBack<ResponseData<PlaceSureData>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<PlaceSureData> response) {
                loadDialog.dismiss();
                if(response.getCode() == 200){
                     // Attaches the goods list to the new data so that toSubmit's
                     // placeData.getChoiceGoods() has it.
                     response.getContent().setChoiceGoods(choiceGoods);

                     placeData = response.getContent();
                     initView();
                     initListener();
                     initData();

                }else{
                    CmToast.showLong(OrderSureActivity.this,response.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                loadDialog.dismiss();
                CmToast.showLong(OrderSureActivity.this,"提交失败,请检查网络是否通畅");
            }
        });
    }
}
