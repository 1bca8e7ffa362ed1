/*
 * Popup that loads and lists one live room's goods with ZbShopListAdapter and lets the host add
 * goods to the cart or refresh their stock. iniCreateData reads the title and room id in the order
 * the constructor passes them and creates the list before initView uses it; initView then starts
 * the first load. shopList is shared by the adapter, the child-click handler and getShopList, and
 * is only cleared and refilled. Results reach the host through getListener: 112 after each
 * successful load and 111 from a row's buy button.
 */
package com.tornetra.bk.main.page_home.live.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.tornetra.bk.R;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.base.xxbase.BaseXPopup;
import com.tornetra.bk.base.xxbase.event.MyEvent;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.main.page_home.live.adapter.ZbShopListAdapter;
import com.tornetra.bk.main.page_home.live.bean.VGoodsQuant;
import com.tornetra.bk.main.page_home.live.bean.VideoPShopBean;
import com.tornetra.bk.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods the room sells. Loading starts at once and reports 112 with the list; a row's buy button
 * reports 111 with the goods and 1 (bought from this pop).
 */
public class LiveShopListPop extends BaseXPopup {
    private String goodsTitle;
    private String roomId;
    /**
     * Created in iniCreateData and never replaced afterwards, so the adapter and any caller
     * holding getShopList see every reload.
     */
    private List<VideoPShopBean> shopList;
    private ZbShopListAdapter adapter;

    public LiveShopListPop(Context context, String goodsTitle, String roomId) {
        super(context, 1, goodsTitle, roomId);
    }

    @Override
    public void iniCreateData(Object... objects) {
        super.iniCreateData(objects);
        // objects[0] and objects[1] follow the constructor's goodsTitle, roomId order; a null
        // goodsTitle falls back to the default heading in initView.
        goodsTitle = (String) objects[0];
        roomId = (String) objects[1];
        shopList = new ArrayList<>();
        adapter = new ZbShopListAdapter(shopList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_shop_list_pop;
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.live_shop_title)).setText(goodsTitle == null ? "直播商品" : goodsTitle);
        RecyclerView live_shop_re = findViewById(R.id.live_shop_re);
        live_shop_re.setLayoutManager(new LinearLayoutManager(getContext()));
        live_shop_re.setAdapter(adapter);
        // The first load starts as soon as the views exist; setUpData can be called again later to
        // reload.
        setUpData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only re_zbs_ok reacts, and only when a listener is set; the trailing 1 marks the
                // buy as coming from this pop.
                if (view.getId() == R.id.re_zbs_ok && getListener() != null) {
                    getListener().onCallback(111, shopList.get(position), 1);
                }
            }
        });
    }

    /**
     * Also true before the first successful load, not only when the room has no goods.
     */
    public boolean isShopNull() {
        return shopList.isEmpty();
    }

    public List<VideoPShopBean> getShopList() {
        // Returns the shared list itself, so a caller's changes reach the adapter on its next
        // refresh.
        return shopList;
    }

    /** Reloads the room's goods. */
    public void setUpData() {
        CommonApi.getgoodslist(roomId).submit(new RequestBack<ResponseData<List<VideoPShopBean>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<List<VideoPShopBean>> data) {
                // A non-200 code, null content or a failed request leaves the list and the count
                // text as they were.
                if (data.getCode() == 200 && data.getContent() != null) {
                    shopList.clear();
                    shopList.addAll(data.getContent());
                    adapter.notifyDataSetChanged();
                    ((TextView) findViewById(R.id.live_shop_num)).setText("共" + shopList.size() + "件商品");
                    if (getListener() != null) {
                        // 112 is sent after the list and the count have been updated, so the host
                        // sees the new contents.
                        getListener().onCallback(112, shopList);
                    }
                }
            }

            @Override
            public void onFailed(ERR err) {
            }
        });
    }

    /** Adds qty of the goods to the cart at once, without the quantity pop. */
    public void addCart(VideoPShopBean bean, int qty) {
        // qty is sent twice, once as text and once as a number, and the last argument is 0,
        // whereas PlayAddPop passes its own type in that position.
        CommonApi.getliveaddCart(roomId, bean.id, qty + "", bean.goodsId, qty, 0).submit(new RequestBack<ResponseData<Object>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<Object> data) {
                if (data.getCode() == 200) {
                    ToastUtils.show("加入购物车成功");
                    // A successful add posts event 332133 and then refreshes the stock; a failure
                    // only shows a toast.
                    MyEvent.sendEvent(332133);
                    upKc();
                } else {
                    ToastUtils.show(data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                ToastUtils.show(err);
            }
        });
    }

    /** Refreshes stock and the bought / sold-out state of the listed goods. */
    public void upKc() {
        // Nothing is requested when no goods are listed.
        if (shopList.isEmpty()) return;
        List<String> goodsIds = new ArrayList<>();
        for (VideoPShopBean bean : shopList) {
            goodsIds.add(bean.goodsId);
        }
        CommonApi.getgoodsquantitylist(roomId, goodsIds).submit(new RequestBack<ResponseData<List<VGoodsQuant>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<List<VGoodsQuant>> data) {
                if (data.getCode() != 200 || data.getContent() == null) return;
                for (VGoodsQuant quant : data.getContent()) {
                    for (VideoPShopBean bean : shopList) {
                        // Each returned entry updates every listed row with the same goodsId; rows
                        // missing from the answer keep their old values.
                        if (bean.goodsId.equals(quant.goodsId)) {
                            bean.quantity = quant.quantity;
                            // buy 1 gives status 1 whatever the stock; otherwise a quantity of
                            // exactly "0" gives 2 and anything else gives 0, so buy 0 with
                            // quantity "5" gives 0.
                            bean.cartBasketStatus = quant.buy == 1 ? 1 : "0".equals(quant.quantity) ? 2 : 0;
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(ERR err) {
            }
        });
    }
}
