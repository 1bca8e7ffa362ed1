/*
 * Builds a product detail screen for the product id passed in the fragment arguments. It fetches
 * the detail and fills the media banner, prices, promotion rows, stock, purchase quantity and
 * attribute table, then lets the user collect the product, step the quantity and add it to the
 * cart. onCreateView inflates and binds the layout once, then runs initView, initListener and
 * initData in that order. initData starts four independent requests, and only the detail response
 * reaches setData, which calls updateUi. The fields goods, bannerList and goodNumChange are shared
 * across these steps, so the click handlers that read goods need a successful detail load first.
 */
package com.tornetra.bk.module.goods.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.lornelio.xbase.dialog.DialogUI;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.lornelio.xbase.ui.other.CmToast;
import com.tornetra.bk.R;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.base.xxbase.event.MyEvent;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.bean.common.GoodsMedia;
import com.tornetra.bk.bean.common.GoodsWords;
import com.tornetra.bk.bean.common.HomeUnit;
import com.tornetra.bk.bean.goods.Goods;
import com.tornetra.bk.bean.goods.GoodsDetail;
import com.tornetra.bk.bean.goods.GoodsDetailDesc;
import com.tornetra.bk.main.page_home.goods_list.GoodsListActivity;
import com.tornetra.bk.module.goods.adapter.GdelBannerAdapter;
import com.tornetra.bk.module.goods.adapter.GdelJtPriceAdapter;
import com.tornetra.bk.module.goods.adapter.RecommendAdapter;
import com.tornetra.bk.module.goods.bean.GdelConfigBean;
import com.tornetra.bk.module.relation.RelationDetailActivity;
import com.tornetra.bk.tools.BankTools;
import com.tornetra.bk.tools.GoodNumChange;
import com.tornetra.bk.tools.ImgDown;
import com.tornetra.bk.tools.ListUtils;
import com.tornetra.bk.tools.TimeTools;
import com.tornetra.bk.tools.Tools;
import com.tornetra.bk.tools.item.GoodsPriceView;
import com.tornetra.bk.tools.item.GoodsTabsView;
import com.tornetra.bk.tools.num.NumTools;
import com.tornetra.bk.ui.activits.CartActivity;
import com.tornetra.bk.views.TextBannerView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Created through newInstance. If there are no arguments, goodsId keeps its default of 0; if the
 * arguments lack the key, it becomes -1. Every request below is sent with that value either way.
 */
public class GoodFragment extends Fragment {
    @BindView(R.id.tv_buy_fixed)
    TextView tvBuyFixed;
    @BindView(R.id.ll_buy_fixed)
    LinearLayout llBuyFixed;
    @BindView(R.id.ll_buy_spe)
    LinearLayout llbuySpe;
    @BindView(R.id.tv_buy_spetext)
    TextView tvbuySpetext;
    @BindView(R.id.tv_buy_efftext)
    TextView tvbuyEfftext;



    @BindView(R.id.detail_cprice)
    TextView detail_cprice;
    /**
     * Media kinds stored in GoodsMedia entries. The banner click handler compares the type with
     * the literal 1, which equals TYPE_VIDEO, so only image entries open a preview.
     */
    private static final int TYPE_VIDEO = 1;
    private static final int TYPE_IMAGE = 2;

    /**
     * Cached so that a recreated view reuses the same hierarchy, and binding, listeners and the
     * first data load happen only once per fragment instance.
     */
    private View rootView;
    private DefaultLoadView loadView;
    private GdelBannerAdapter mediaAdapter;

    @BindView(R.id.goods_price_view)
    GoodsPriceView goods_price_view;

    @BindView(R.id.detail_lyout)
    LinearLayout detailLyout;

     @BindView(R.id.del_web)
     GDelHtmlView del_web;


    @BindView(R.id.gdel_jtj_re)
    RecyclerView gdel_jtj_re;
    @BindView(R.id.ll_price_shop)
    LinearLayout llPriceShop;
    @BindView(R.id.tv_price_shop)
    TextView tvPriceShop;

    @BindView(R.id.goods_del_msg)
    TextView goods_del_msg;
    @BindView(R.id.goods_tab_view)
    GoodsTabsView goods_tab_view;

    @BindView(R.id.detail_config_lyout)
    LinearLayout detailConfigLyout;

    @BindView(R.id.detail_config_img)
    ImageView detailConfigImg;
    @BindView(R.id.view_gdel_numlyout)
    LinearLayout view_gdel_numlyout;
    @BindView(R.id.view_gdel_num)
    TextView view_gdel_num;

    @BindView(R.id.ll_activit_info)
    LinearLayout llActivitInfo;
    @BindView(R.id.ll_activit_cx)
    LinearLayout llActivitCx;

    @BindView(R.id.ll_activit_zhg)
    LinearLayout llActivitZhg;
    @BindView(R.id.tv_activit_zhg)
    TextView tvActivitZhg;

    @BindView(R.id.ll_activit_bpj)
    LinearLayout llActivitBpj;

    @BindView(R.id.ll_activit_pp)
    LinearLayout llActivitPP;

    @BindView(R.id.tv_activit_cx_title)
    TextView tvActivitCxTitle;
    @BindView(R.id.tbv_activit_cx)
    TextBannerView tbvActivitCx;
    @BindView(R.id.tbv_activit_bpj)
    TextBannerView tbvActivitBpj;
    @BindView(R.id.tv_activit_pp_text)
    TextView tvActivitPPtext;
    @BindView(R.id.img_activit_pp)
    ImageView imgActivitPP;

    @BindView(R.id.ll_activit_pp_lyout)
    LinearLayout llactivitPPlyout;
    @BindView(R.id.ll_coupon_info)
    LinearLayout llCouponInfo;

    @BindView(R.id.v_banner)
    com.youth.banner.Banner banner;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_stock)
    TextView tvStock;
    @BindView(R.id.tv_maxBuy)
    TextView tvXG;
    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;
    private RecommendAdapter recommendAdapter;

    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    /**
     * This one list instance is handed to GdelBannerAdapter and to banner.setDatas. updateUi
     * refills it in place, and the page counter reads its size.
     */
    private List<GoodsMedia> bannerList = new ArrayList<>();

    @BindView(R.id.tl_content)
    TableLayout tlContent;
    /**
     * Stays null until the first detail response with code 200. Collect, add-cart and the brand
     * and combination clicks dereference it directly.
     */
    private GoodsDetail goods;
    /**
     * Created in updateInNum only after the detail has loaded. addCart returns silently while it
     * is still null.
     */
    private GoodNumChange goodNumChange;
    @BindView(R.id.et_num_in)
    EditText etNumIn;

    @BindView(R.id.tv_collect)
    TextView tvCollect;

    @BindView(R.id.tv_cart)
    TextView tvCart;

    @BindView(R.id.gdel_ok_num)
    TextView gdel_ok_num;
    /**
     * Returns null until the detail has been loaded.
     */
    public GoodsDetail getGoodDel(){
        return goods;
    }

    private int goodsId;

    public GoodFragment() {
    }


    /**
     * Stores the id under the same "goodsId" key that onCreate reads back.
     */
    public static GoodFragment newInstance(int goodId) {
        Bundle args = new Bundle();
        GoodFragment fragment = new GoodFragment();
        args.putInt("goodsId", goodId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Reads the argument here, before onCreateView, because initData uses goodsId for all
            // four requests.
            this.goodsId = bundle.getInt("goodsId", -1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation, binding and loading run only while rootView is null. Later calls return the
        // cached view without refetching.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_detail_goods, container, false);
            // Binding must come first, because initView and initListener use the bound fields at
            // once.
            ButterKnife.bind(this, rootView);
            initView();
            initListener();
            initData();
        }

        return rootView;
    }

    private void initView() {
        // The load view is looked up by hand rather than bound, so it is available to refreshData
        // from the first call.
        loadView = rootView.findViewById(R.id.v_load);

        // The adapter receives the counter container as well as the shared media list, so it can
        // work with that container next to the media.
        mediaAdapter = new GdelBannerAdapter(getContext(),view_gdel_numlyout, bannerList);

        banner.setAdapter(mediaAdapter);
        // Automatic paging is turned off, and a 5000 ms loop interval is set alongside it.
        banner.isAutoLoop(false);
        banner.setLoopTime(5000);



        // A horizontal list, filled later by getRecommendGoods.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
             linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvRecommend.setLayoutManager(linearLayoutManager);
        recommendAdapter = new RecommendAdapter(getContext());
        rvRecommend.setAdapter(recommendAdapter);

    }


    private void initListener() {
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // Any type other than 1 (video) is treated as an image, and its URL opens in
                // ImageFdPop.
                if(bannerList.get(position).getType()!=1){
                    new ImageFdPop(getContext(),  bannerList.get(position).getUrl()).show();

                }
            }
        });
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LogUtils.e(position);

            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so with three items, position 0 shows "1/3" and
                // position 2 shows "3/3".
                view_gdel_num.setText(position+1+"/"+  bannerList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                LogUtils.e(state);

            }
        });

        // The retry action reloads only the product detail. Recommendations, the text URL and the
        // config image are not requested again.
        loadView.setLoadRefresh(() -> {
            refreshData();
        });



    }


    /**
     * The four calls do not wait for each other, so their responses can arrive in any order. Only
     * refreshData's result feeds updateUi.
     */
    private void initData() {
        refreshData();

        getRecommendGoods();
        getText();
         getConfigImgs();

    }

    /**
     * Public entry point that replaces the held detail and redraws every section from it.
     */
    public void setData(GoodsDetail goodsDetail) {
         this.goods = goodsDetail;
        updateUi();

    }

    /**
     * 修改布局
     */
    private void updateUi() {
        // getContext returns null once the fragment is detached. In that case nothing is drawn,
        // but goods has already been replaced by setData.
        final Context context = getContext();
        if (this.goods == null) {
            return;
        } else {
            if (context == null) {
                return;
            }

            // Any status other than 1 shows the unavailable dialog after 300 ms, while the rest of
            // the page is still filled in. The right button sends back navigation through the
            // context cast to Activity, and the left button only dismisses.
            if (goods.getGoodsStatus() != 1) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        DialogUI.createHintOne(getActivity(), "很遗憾，商品已经下架了", "返回", new DialogUI.OnClickBack() {
                            @Override
                            public void onLeft(DialogInterface dialog) {
                                dialog.dismiss();
                            }
                            @Override
                            public void onRight(DialogInterface dialog) {
                                ((Activity) context).onBackPressed();
                            }
                        });
                    }
                }, 300);

            }



            // The list is cleared before refilling so it matches the new detail. The counter then
            // resets to the first page, for example "1/4" for a video plus three pictures.
            bannerList.clear();
              bannerList.addAll(getBannerDatas(goods));
            view_gdel_num.setText("1/"+  bannerList.size());
            banner.setDatas(bannerList);
            banner.start();


            updateBaseInfo(context);
            updateInNum(context);


            // Structured desc_r rows (name and value) are used when present. Otherwise every key
            // of every map in desc becomes one key/value row in the table.
            if (!ListUtils.isEmpty(this.goods.getDesc_r())) {
                for (GoodsDetailDesc row : this.goods.getDesc_r()) {
                    View attrView = LayoutInflater.from(context)
                            .inflate(R.layout.item_goods_detail_attr, tlContent, false);
                    TextView tvKey = attrView.findViewById(R.id.tv_key);
                    TextView tvValue = attrView.findViewById(R.id.tv_val);
                    tvKey.setText(row.name);
                    tvValue.setText(row.value);
                    tlContent.addView(attrView);
                }
            }else{
                for (Map<String, String> attr : this.goods.getDesc()) {
                    for (String desc : attr.keySet()) {
                        View attrView = LayoutInflater.from(context)
                                .inflate(R.layout.item_goods_detail_attr, tlContent, false);
                        TextView tvKey = attrView.findViewById(R.id.tv_key);
                        TextView tvValue = attrView.findViewById(R.id.tv_val);
                        tvKey.setText(desc);
                        tvValue.setText(attr.get(desc));
                        tlContent.addView(attrView);
                    }
                }
            }


            // The icon and label follow the favorite status in the loaded detail.
            updateCollect(context, this.goods.getFavoriteStatus());

        }
    }

    /**
     * Tier pricing is used when the promotion has price_type 1 and a non-empty differential price
     * list. Each tier is given the product unit, and the single price view is hidden. Otherwise
     * the single price view is shown. If setData throws, the exception is swallowed and the
     * visibility of both views is left as it was.
     */
    private void updateBaseInfo(Context context) {

        tvName.setText(goods.getName());

         goods_tab_view.setTabs(goods.getLabel());

        if(goods.getPromotionInfo()!=null&& goods.getPromotionInfo().getPrice_type()==1
                && !ListUtils.isEmpty( goods.getPromotionInfo().getDifferential_price()) ){
           for(int i =0; i< goods.getPromotionInfo().getDifferential_price().size();i++){
               goods.getPromotionInfo().getDifferential_price().get(i) .setUnit(goods.getUnit());
           }
           gdel_jtj_re.setAdapter(new GdelJtPriceAdapter(  goods.getPromotionInfo().getDifferential_price()));
            gdel_jtj_re.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            gdel_jtj_re.setVisibility(View.VISIBLE);
            goods_price_view.setVisibility(View.GONE);
        } else {
            try {
                goods_price_view.setData(goods);
                goods_price_view.setState(1);
                goods_price_view.setVisibility(View.VISIBLE);
                gdel_jtj_re.setVisibility(View.GONE);
            }catch (Exception e){
            }
        }

        // The coupon line appears only for a non-empty after-discount price, shown as "券后约 " plus
        // the formatted amount.
        if(!TextUtils.isEmpty(goods.getAfter_discount_price())){
            llCouponInfo.setVisibility(View.VISIBLE);
            detail_cprice.setText( "券后约 "+ BankTools.showRmbMoney(goods.getAfter_discount_price()));
        }else{
            llCouponInfo.setVisibility(View.GONE);
        }



        // The market price row needs a non-null value greater than 0, so 0 or null hides it.
        if(goods.getMarketPrice()!=null && goods.getMarketPrice()>0){
            llPriceShop.setVisibility(View.VISIBLE);
            tvPriceShop.setText(BankTools.showRmbMoney(goods.getMarketPrice()));
        }else{
            llPriceShop.setVisibility(View.GONE);
        }

        // The spec block needs both the expiration date and the specification to be non-null. An
        // empty date prints "效期：无". When TimeTools.isGoodsSoon reports the date as near, the text
        // is colored C1.
        if(goods.getExpirationDate()!=null && goods.getSpecification()!=null){
            llbuySpe.setVisibility(View.VISIBLE);
            tvbuySpetext.setText("规格："+goods.getSpecification());
            if (TextUtils.isEmpty(goods.getExpirationDate()) ){
                tvbuyEfftext.setText("效期：无");
            }else{
                tvbuyEfftext.setText("效期："+goods.getExpirationDate() );
            }
            if(TimeTools.isGoodsSoon(goods.getExpirationDate() )){
                tvbuyEfftext.setTextColor(context.getResources().getColor(R.color.C1));
            }

        }else{
            llbuySpe.setVisibility(View.GONE);
        }
        //设置固定购买


            llBuyFixed.setVisibility(View.GONE);

         // Label codes pick the title: "4" with "17" gives "促销", "4" alone gives "买赠", and "17"
         // alone gives "换购". Each case shows the gift rule text in the scrolling banner.
         if (goods.getLabel() != null) {
            if (goods.getLabel().contains("4") && goods.getLabel().contains("17")) {
                llActivitCx.setVisibility(View.VISIBLE);
                tvActivitCxTitle.setText("促销");
                tbvActivitCx.setDatas(Arrays.asList("" + goods.getGiftRule()));
                tbvActivitCx.startViewAnimator1();
            } else if (goods.getLabel().contains("4")) {
                llActivitCx.setVisibility(View.VISIBLE);
                tvActivitCxTitle.setText("买赠");
                tbvActivitCx.setDatas(Arrays.asList("" + goods.getGiftRule()));
                tbvActivitCx.startViewAnimator1();
            } else if (goods.getLabel().contains("17")){
                llActivitCx.setVisibility(View.VISIBLE);
                tvActivitCxTitle.setText("换购");
                tbvActivitCx.setDatas(Arrays.asList("" + goods.getGiftRule()));
                tbvActivitCx.startViewAnimator1();
            }
        }else{
             llActivitCx.setVisibility(View.GONE);
         }

      // The row needs both a coin amount above 0 and a non-empty description.
      if (goods.getInVogueCoin() > 0 && !TextUtils.isEmpty(goods.getInVogueDesc())) {
            llActivitBpj.setVisibility(View.VISIBLE);
            tbvActivitBpj.setDatas(Arrays.asList("" + goods.getInVogueDesc()));
            tbvActivitBpj.startViewAnimator1();
        } else {
            llActivitBpj.setVisibility(View.GONE);
        }

        // The row is shown only when the labels contain "18" and the description is non-empty. The
        // description is also the text of that row.
        if (goods.getLabel() != null && goods.getLabel().contains("18")) {
            if (!TextUtils.isEmpty(goods.getDescription())) {
                llActivitZhg.setVisibility(View.VISIBLE);
                tvActivitZhg.setText(goods.getDescription());
            } else {
                llActivitZhg.setVisibility(View.GONE);
            }
        } else {
            llActivitZhg.setVisibility(View.GONE);
        }

        // The brand row needs a brand name and a brand id greater than 0. Its logo is loaded
        // through ImgDown.
        if (!TextUtils.isEmpty(goods.getBrandName()) && goods.getBrandId() > 0) {
            llActivitPP.setVisibility(View.VISIBLE);
            ImgDown.load(imgActivitPP, goods.getLogo());
            tvActivitPPtext.setText(goods.getBrandName());
        } else {
            llActivitPP.setVisibility(View.GONE);
        }

    }

    /**
     * Stock above 800 shows "充足" instead of the count, so 1000 prints as "库存：充足" and 500 prints
     * the formatted count. The limit text appears only when Restriction() returns 1. The quantity
     * field is seeded from NumTools.getInMinNum, and a new GoodNumChange is bound to that field on
     * every call.
     */
    public void updateInNum(Context context) {

        /*
         * 库存
         */
        String inNum = "库存：";
        if (goods.getQuantity() > 800) {
            inNum += Tools.subZeroAndDot("充足");
        } else {
            inNum += Tools.subZeroAndDot(Tools.subZeroAndDot("" + goods.getQuantity()));
        }
        tvStock.setText(inNum);
        /*
          限购
         */
        if (goods.Restriction() == 1) {
            tvXG.setText("(限购" + Tools.subZeroAndDot(goods.getMaximum()) + ")");
        } else {
            tvXG.setText("");
        }

        etNumIn.setText("" + NumTools.getInMinNum( goods));

        goodNumChange = new GoodNumChange(context, etNumIn, goods);
        goodNumChange.setTJXG(goods.getPromotionMaximum(),goods_del_msg);

    }

    /**
     * Changes only the icon and label. goods.favoriteStatus is not touched, and nothing happens
     * when detached.
     */
    public void updateCollect(Context context, int isCollect) {
        if (context == null) {
            return;
        }
        if (isCollect != 1) {
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.drawable.icon_good_detail_uncollect), null, null);
            tvCollect.setText("收藏");
        } else {
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.drawable.icon_good_detail_collect), null, null);
            tvCollect.setText("已收藏");
        }
    }

    /**
     * 获取轮播视频和图片
     *
     * @return 商品视频和图片集合
     */
    private List<GoodsMedia> getBannerDatas(GoodsDetail goods) {

        List<GoodsMedia> banners = new ArrayList<>();

        if (goods.getHasVideo() == 1) {
           banners.add(new GoodsMedia(TYPE_VIDEO, "", goods.getVideo(),goods.getCover()));
        }

        for (Goods.Img img : goods.getPictures()) {
            banners.add(new GoodsMedia(TYPE_IMAGE, "", img.getWatermark(),""));
        }
        return banners;
    }

    //防止重复点击
    private int changeCollect = 0;

    @OnClick(R.id.tv_collect)
    public void updateChangeCollect() {
        if (changeCollect == 1) return;
        changeCollect = 1;

        // The target state is shown before the request is sent. goods.favoriteStatus flips only on
        // code 200. On another code or a network failure, the UI is redrawn from the unchanged
        // status. The failure toast uses that status: 1 means the user tried to uncollect.
        updateCollect(getContext(), goods.getFavoriteStatus() == 1 ? 0 : 1);
        CommonApi.buildGoodsCollectApi(goodsId, goods.getFavoriteStatus() == 1 ? 0 : 1, 1, null).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> stringResponseData) {
                if (stringResponseData.getCode() == 200) {
                    goods.setFavoriteStatus(goods.getFavoriteStatus() == 1 ? 0 : 1);
                } else {
                    updateCollect(getContext(), goods.getFavoriteStatus());
                    CmToast.showLong(getContext(), stringResponseData.getMessage());
                }
                changeCollect = 0;
            }

            @Override
            public void onFailed(ERR ex) {
                updateCollect(getContext(), goods.getFavoriteStatus());
                if (goods.getFavoriteStatus() == 1) {
                    CmToast.showLong(getContext(), "取消收藏失败,请检查网络是否通畅");
                } else {
                    CmToast.showLong(getContext(), "收藏失败,请检查网络是否通畅");
                }

                changeCollect = 0;

            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * A code of 200 shows the content and redraws the page. Any other code shows the message and
     * finishes the host activity, or shows the failure view if the fragment is detached. A network
     * failure shows the failure view, whose refresh action calls this method again.
     */
    private void refreshData() {
        loadView.showLoad();
        CommonApi.buildGoodsDetailApi(goodsId, null, null).submit(new RequestBack<ResponseData<GoodsDetail>>() {
            @Override
            public void onSuccess(ResponseData<GoodsDetail> data) {
                if (data.getCode() == 200) {
                    loadView.showData();
                    setData(data.getContent());
                } else {
                    CmToast.showLong(getContext(), data.getMessage());
                    Activity activity = getActivity();
                    if (activity == null) {
                        loadView.showFaill();
                    } else {
                        activity.finish();
                    }
                }

            }

            @Override
            public void onFailed(ERR ex) {
                CmToast.showLong(getContext(), "查询失败,请检查网络是否通畅");
                loadView.showFaill();
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * The list is read from the "detailRecommendFor" entry of the content map. The section is made
     * visible only when it has items. Failures are ignored, so the section keeps its layout
     * default.
     */
    public void getRecommendGoods() {
        CommonApi.buildGoodsDetailRecommendApi(goodsId).submit(new RequestBack<ResponseData<HashMap<String, HomeUnit>>>() {
            @Override
            public void onSuccess(ResponseData<HashMap<String, HomeUnit>> stringResponseData) {
                if (stringResponseData.getCode() == 200) {
                    HomeUnit homeUnit = stringResponseData.getContent().get("detailRecommendFor");
                    if (homeUnit.getItems().size() > 0) {
                        llRecommend.setVisibility(View.VISIBLE);
                        recommendAdapter.setGoods(homeUnit.getItems());
                    }
                }
            }

            @Override
            public void onFailed(ERR ex) {

            }

            @Override
            public void onStart() {

            }
        });
    }


    /**
     * The brand click opens the goods list filtered by brand id. The combination click opens
     * RelationDetailActivity for the combination sale. The plus and minus buttons parse the field
     * as a double, falling back to 0 when it cannot be parsed, then write NumTools' result back
     * and move the cursor to the end.
     */
    @OnClick({R.id.iv_btn_add, R.id.iv_btn_cut, R.id.tv_cart,R.id.ll_activit_pp_lyout,R.id.ll_activit_zhg,R.id.gdel_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.gdel_ok:
                addCart();
                break;
            case R.id.tv_cart:
                CartActivity.start(getContext());
                break;
            case R.id.ll_activit_pp_lyout:
                if (!TextUtils.isEmpty(goods.getBrandName()) && goods.getBrandId() != 0) {
                    GoodsWords words = new GoodsWords();
                    words.brandId = "" + goods.getBrandId();
                    GoodsListActivity.start(getContext(), "" + goods.getBrandName(), words);
                }
                break;
            case R.id.ll_activit_zhg:
                if (goods.getCombinationSaleId() != 0 && !TextUtils.isEmpty(goods.getCombinationSaleName())) {
                    RelationDetailActivity.start(getContext(), "" + goods.getCombinationSaleId(), goods.getCombinationSaleName());
                }
                break;
            case R.id.iv_btn_add:
                double addNum = 0;
                try {
                    addNum = Double.parseDouble(etNumIn.getText().toString());
                } catch (Exception e) {
                }
                NumTools.ComNum numAdd = NumTools.computerAdd(getContext(), goods, addNum);
                etNumIn.setText(numAdd.getStringNum());
                etNumIn.setSelection(etNumIn.getText().toString().length());
                break;
            case R.id.iv_btn_cut:
                double minusNum = 0;
                try {
                    minusNum = Double.parseDouble(etNumIn.getText().toString());
                } catch (Exception e) {
                }
                NumTools.ComNum numMinus = NumTools.computerMinus(getContext(), goods, minusNum);
                etNumIn.setText(numMinus.getStringNum());
                etNumIn.setSelection(etNumIn.getText().toString().length());

                break;
        }
    }

     /**
      * The field must parse as an int, so text such as "2.5" shows a toast and stops. Nothing
      * happens before the detail is loaded. NumTools.computerNum may adjust the amount; if it
      * does, the field is rewritten. The zero check uses the typed value, so a typed 0 stops with
      * a toast. The request sends the adjusted amount.
      */
     public void addCart() {

        int num = 0;
        try {
            num = Integer.parseInt(etNumIn.getText().toString().trim());
        } catch (Exception e) {
            CmToast.showLong(getContext(), "请输入正确的购买数量");
            return;
        }
        if (goodNumChange == null) {
            return;
        }

        Context context = getContext();

        final NumTools.ComNum comNum = NumTools.computerNum(context, goods, num);

        if (comNum.num != num) {
            etNumIn.setText(comNum.getStringNum());
            etNumIn.setSelection(etNumIn.getText().toString().length());
        }

        if (num <= 0) {

            CmToast.showLong(getContext(), "购买数量不能为0");
            return;
        }

        CommonApi.buildAddCartApi(goods.getId(), comNum.num, goods.getCartBasketType()).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> stringResponseData) {
                if (stringResponseData.getCode() == 200) {
                    try {
                        // The server content is used as the toast text, with "添加成功" as the
                        // fallback if that throws.
                        CmToast.showLong(getContext(), stringResponseData.getContent());
                    } catch (Exception e) {
                        CmToast.showLong(getContext(), "添加成功");
                    }
                    // notify that the cart changed
                    MyEvent.sendEvent(332133);
                    // The local cart count grows by the added amount, and the badge shows the new
                    // total, for example 3 already in the cart plus 2 added shows 5.
                    goods.setCartBasketNum( goods.getCartBasketNum() + comNum.num);
                    setNum( goods.getCartBasketNum());
                } else {
                    CmToast.showLong(getContext(), stringResponseData.getMessage());
                }
            }

            @Override
            public void onFailed(ERR ex) {
                CmToast.showLong(getContext(), "加入购物车失败,请检查网络是否通畅");
            }

            @Override
            public void onStart() {

            }
        });

    }



      /**
       * Counts above 99 show "99+", for example 120. Counts from just above 0 up to 99 show "x"
       * followed by the formatted number. Zero or less hides the badge.
       */
      public void setNum(double num) {
        if (num > 0) {
            if (num > 99) {
                gdel_ok_num.setText("99+");
            } else {
                gdel_ok_num.setText("x" + Tools.subZeroAndDot(num));
            }
            gdel_ok_num.setVisibility(View.VISIBLE);
        } else {
            gdel_ok_num.setVisibility(View.GONE);
        }

    }

    /**
     * The content is passed to del_web as a URL. Responses with another code, empty content or a
     * single space leave the detail section hidden.
     */
    public void getText(){
        CommonApi.buildGoodsSmsApi(goodsId,null).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> stringResponseData) {
                if(stringResponseData.getCode()==200&&!TextUtils.isEmpty(stringResponseData.getContent())
                        &&!stringResponseData.getContent().equals(" ")){
                    del_web.setUrl(stringResponseData.getContent());
                    detailLyout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(ERR ex) {

            }

            @Override
            public void onStart() {

            }
        });
    }


    /**
     * The image block appears only when buy_after_imageurl is non-empty. The response code is not
     * checked, and failures leave the block as it is.
     */
    private  void getConfigImgs(){
        CommonApi.buildGetConfig().submit(new RequestBack<ResponseData<GdelConfigBean>>() {
            @Override
            public void onSuccess(ResponseData<GdelConfigBean> configBeanResponseData) {
                if(!TextUtils.isEmpty(configBeanResponseData.getContent().buy_after_imageurl)){
                    detailConfigLyout.setVisibility(View.VISIBLE);
                    ImgDown.loadBanner(detailConfigImg,configBeanResponseData.getContent().buy_after_imageurl);
                }
            }

            @Override
            public void onFailed(ERR ex) {

            }

            @Override
            public void onStart() {

            }
        });}
}
