/*
 * Shows one product, chosen by the "goodsId" extra, as two tabs that swap GoodFragment and
 * DetailFragment into the fragment_content container. It also offers a history popup and a share
 * action. onCreateUI must run initIntent before initView, because both fragments are built from
 * goodsId. The share action reads the detail that GoodFragment has already loaded, turns its first
 * picture into a bitmap and hands it to ShareInvoiceUtils. The history button asks CommonApi for
 * the view log and shows the list in a GoodsLsPop.
 */
package com.tornetra.bk.module.goods;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.tornetra.bk.R;
import com.tornetra.bk.app.MyApp;
import com.tornetra.bk.base.BaseActivity;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.bean.common.GdelLsjl;
import com.tornetra.bk.bean.goods.Goods;
import com.tornetra.bk.bean.goods.GoodsDetail;
import com.tornetra.bk.dialog.ShortcutMenu;
import com.tornetra.bk.main.page_min.msg.MsgClass;
import com.tornetra.bk.module.goods.fragment.DetailFragment;
import com.tornetra.bk.module.goods.fragment.GoodFragment;
import com.tornetra.bk.module.goods.pop.GoodsLsPop;
import com.tornetra.bk.tools.ImgDown;
import com.tornetra.bk.tools.NoDoubleClickListener;
import com.tornetra.bk.tools.ShareInvoiceUtils;

import java.util.List;

public class GoodsDetailActivity extends BaseActivity {

    private LinearLayout iv_btn_fx;
    private LinearLayout gdel_title_ls;
    private GoodFragment goodFragment;
    private DetailFragment detailFragment;
    private RadioGroup radioGroupTitle;
    private TextView tvTitleCenter;
    private ImageView ivBtnMore;
    /**
     * Product id read from the intent; it feeds both fragments, the view-log request and the share
     * page link.
     */
    private int goodsId;
    private boolean hasCensus = false;
    private ShortcutMenu shortcutMenu;

    /**
     * Entry point used by other screens, for example RecommendAdapter, to open this screen for a
     * product id.
     */
    public static void start(Context context, int goodsId) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("goodsId", goodsId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        setContentView(R.layout.activity_goods_detail);
        // initData comes last so the first fragment is shown only after the views and listeners
        // exist.
        initIntent();
        initView();
        initListener();
        initData();
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra reads as -1 and closes the screen; 0 and above are accepted as ids.
            goodsId = intent.getIntExtra("goodsId", -1);
            if (goodsId < 0) {
                finish();
            }
        }
    }

    private void initView() {
        ivBtnMore = findViewById(R.id.iv_btn_more);
        iv_btn_fx = findViewById(R.id.iv_btn_fx);
        gdel_title_ls = findViewById(R.id.gdel_title_ls);
        tvTitleCenter = findViewById(R.id.tv_title_center);
        radioGroupTitle = findViewById(R.id.rg_type);
        // Each fragment is created once and reused, so switching tabs re-adds the same instance
        // rather than building a new one.
        goodFragment = GoodFragment.newInstance(goodsId);
        detailFragment = DetailFragment.newInstance(goodsId);

        tvTitleCenter.setText("商品详情");
        // The more button starts hidden, and the same view is handed to MsgClass, which then
        // controls it.
        ivBtnMore.setVisibility(View.GONE);
        msgClass = new MsgClass(this, ivBtnMore);
    }

    private void initListener() {
        radioGroupTitle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // rb_2 selects the detail tab; any other checked id falls back to the goods
                // fragment.
                if (checkedId == R.id.rb_2) {
                    showFragment(detailFragment);
                } else {
                    showFragment(goodFragment);
                }
            }
        });

        findViewById(R.id.iv_btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.iv_btn_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is created on the first tap and the same instance is shown again on
                // later taps.
                if (shortcutMenu == null) {
                    shortcutMenu = new ShortcutMenu(GoodsDetailActivity.this);
                }
                shortcutMenu.show();
            }
        });


        gdel_title_ls.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The history is fetched again on each accepted tap; nothing is cached.
                getLsjl();
            }
        });

        iv_btn_fx.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Sharing needs the detail the first fragment has loaded and its first picture.
                // Until it arrives, or when it has no pictures, a tap does nothing.
                if (goodFragment != null && goodFragment.getGoodDel() != null && !goodFragment.getGoodDel().getPictures().isEmpty()) {
                    GoodsDetail goodDel = goodFragment.getGoodDel();
                    Goods.Img firstPicture = goodDel.getPictures().get(0);
                    String watermark = firstPicture.getWatermark();
                    // The thumbnail is decoded at override(100) from the watermark URL of the
                    // first picture; sharing happens only in onResourceReady, so if the load fails
                    // nothing is shared.
                    Glide.with(MyApp.getInstance()).asBitmap().override(100)
                            .load(ImgDown.getGlideUrl(watermark))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    String appId = "YOUR_WECHAT_APP_ID";
                                    String pageUrl = "http://share.example/#/sharePage?goodsId=" +goodsId;
                                    String name =  goodDel.getName();
                                    // For example, a manufacturer "A" with specification "10mg"
                                    // gives "A(10mg)".
                                    String invoiceInfo = goodDel.getManufacturerName() + "(" + goodDel.getSpecification() + ")";
                                    ShareInvoiceUtils.shareWXWeb(GoodsDetailActivity.this,appId,pageUrl,name, invoiceInfo, resource);

                                }
                            });
                }
            }
        });

    }

    private void initData() {
        showFragment(goodFragment);
    }

    private void showFragment(Fragment fragment) {
        // replace removes whatever fragment the container holds before adding the new one, and
        // commit applies the change asynchronously.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, fragment).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (msgClass != null) {
            // Releases the MsgClass that initView created; it is null-checked so teardown still
            // works if it was never set.
            msgClass.unRegister();
        }
    }

    private void getLsjl() {
        // onStart and onFailed are empty, so a failed request leaves the screen unchanged with no
        // message.
        CommonApi.buildViewDetailLogApi(goodsId).submit(new RequestBack<ResponseData<List<GdelLsjl>>>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<GdelLsjl>> resp) {
                // The popup receives the response content list as it arrives, titles and product
                // rows together.
                new GoodsLsPop(GoodsDetailActivity.this, resp.getContent()).show();
            }

            @Override
            public void onFailed(ERR err) {

            }
        });
    }

    public void playCensus() {
        if (hasCensus) {
            return;
        }
        hasCensus = true;

    }
}
