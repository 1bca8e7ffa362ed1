/*
 * Paged, refreshable list of the goods in one grouped-sale activity, whose id is passed through
 * newInstance. setOrder and setKeywords store the sort and search parameters and restart loading.
 * requestData sends them with the page number to the relation-detail API, gives the goods list to
 * the base list and passes the sale info to a hosting RelationDetailActivity. Each row shows
 * image, stock state, maker, specification, expiry and prices. Tapping a row opens the goods
 * detail, and tapping its add button opens a buy dialog only when the good is in stock.
 */
package com.tornetra.bk.module.relation.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.lornelio.xbase.xui.adapter.BaseRvAdapter;
import com.lornelio.xbase.xui.adapter.BaseRvViewHolder;
import com.tornetra.bk.R;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.base.new_list.YygBaseListFragment;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.bean.common.RelationDetail;
import com.tornetra.bk.dialog.NewBuyGoodsDialog;
import com.tornetra.bk.module.goods.GoodsDetailActivity;
import com.tornetra.bk.module.relation.RelationDetailActivity;
import com.tornetra.bk.tools.BankTools;
import com.tornetra.bk.tools.ImgDown;

public class RelationGoodsFragment extends YygBaseListFragment {

    /**
     * Empty until onCreate copies the value that newInstance stored in the arguments; requestData
     * sends it as the activity id of every page request.
     */
    private String activitId = "";

    /**
     * The id goes into the fragment arguments rather than a field, so it is restored when the
     * system re-creates the fragment.
     */
    public static RelationGoodsFragment newInstance(String activitId) {
        Bundle bundle = new Bundle();
        bundle.putString("activitId", activitId);
        RelationGoodsFragment fragment = new RelationGoodsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            activitId = bundle.getString("activitId");
        }
    }

    @Override
    protected boolean canLoadMore() {
        return true;
    }

    @Override
    protected boolean canRefresh() {
        return true;
    }

    @Override
    public void onInitBaseComplete() {
        super.onInitBaseComplete();
        // Only iv_btn_add is registered for child clicks (see onBindViewHolder). An out-of-stock
        // item does nothing here, matching its greyed add icon.
        getAdapter().setOnItemChildClickListener(new BaseRvAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(RecyclerView.Adapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_btn_add) {
                    // The cast relies on the list data being the GoodsListBean items that
                    // requestData hands over from getGoodsList.
                    RelationDetail.GoodsListBean goods = (RelationDetail.GoodsListBean) getData(position);
                    if (goods.getStockNum() > 0) {
                        new NewBuyGoodsDialog(getActivity(), goods).show();
                    }
                }
            }
        });

        getAdapter().setOnItemClickListener(new BaseRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, View v, int position) {
                RelationDetail.GoodsListBean goods = (RelationDetail.GoodsListBean) getData(position);
                GoodsDetailActivity.start(getContext(), goods.getGoodsId());
            }
        });
    }

    // 排序字段 /SELLING_PRICE /SALES_VOLUME
    private String orderColum = "";
    // 排序规则 /asc/desc
    private String orderRule = "desc";//asc升序
    // 搜索关键字
    private String keyword = "";

    /**
     * Maps the column codes 0 to no sort, 1 to SALES_VOLUME and 2 to SELLING_PRICE; any other code
     * keeps the previous column. A rule of 2 means desc and every other value asc, so setOrder(2,
     * 1) sorts by selling price ascending. The list then reloads from the start.
     */
    public void setOrder(int orderColum, int orderRule) {
        if (orderColum == 0) {
            this.orderColum = "";
        } else if (orderColum == 1) {
            this.orderColum = "SALES_VOLUME";
        } else if (orderColum == 2) {
            this.orderColum = "SELLING_PRICE";
        }
        if (orderRule == 2) {
            this.orderRule = "desc";
        } else {
            this.orderRule = "asc";
        }
        refreshAndLoading();
    }

    /**
     * The keyword is stored as given and the list reloads, so the next request filters by it.
     */
    public void setKeywords(String keywords) {
        this.keyword = keywords;
        refreshAndLoading();
    }

    @Override
    protected void requestData(int page) {
        // The captured page is echoed back into setRequestData, so each response is filed under
        // the page that asked for it.
        CommonApi.buildRelationDetailApi(activitId, orderColum, orderRule, keyword, page).submit(new RequestBack<ResponseData<RelationDetail>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailed(ERR err) {
                // A failed request reports the page with no data, the same as a non-200 code
                // below.
                setRequestData(page, null);
            }

            @Override
            public void onSuccess(ResponseData<RelationDetail> data) {
                // On success the goods fill the list. The sale info is forwarded only when the
                // host is a RelationDetailActivity; a null or other activity just skips it.
                if (data.getCode() == 200) {
                    setRequestData(page, data.getContent().getGoodsList());
                    FragmentActivity act = getActivity();
                    if (act instanceof RelationDetailActivity) {
                        ((RelationDetailActivity) act).setDataInfo(data.getContent().getCombinationSaleInfo());
                    }
                } else {
                    setRequestData(page, null);
                    CmToast.showShort(getContext(), data.getMessage());
                }
            }
        });
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_goods_relation;
    }

    @Override
    public void onBindViewHolder(BaseRvViewHolder holder, int position) {
        // The spacer view is shown above the first row only.
        if (position == 0) {
            holder.findViewById(R.id.v_span).setVisibility(View.VISIBLE);
        } else {
            holder.findViewById(R.id.v_span).setVisibility(View.GONE);
        }
        RelationDetail.GoodsListBean goods = (RelationDetail.GoodsListBean) getData(position);
        // The thumbnail is taken from the first entry of getList, and only when that list has
        // entries.
        if (goods.getList() != null && goods.getList().size() > 0) {
            ImageView ivGood = (ImageView) holder.findViewById(R.id.iv_icon);
            ImgDown.loadGoods(ivGood, goods.getList().get(0).getThumbnail());
        }
        // Stock above zero hides the sold-out tag and shows the active add icon. Otherwise the tag
        // shows with the disabled icon, and the child click above ignores the tap.
        if (goods.getStockNum() > 0) {
            holder.findViewById(R.id.tv_stock_tag).setVisibility(View.GONE);
            ((ImageView) holder.findViewById(R.id.iv_btn_add)).setImageResource(R.drawable.icon_list_goods_add);
        } else {
            holder.findViewById(R.id.tv_stock_tag).setVisibility(View.VISIBLE);
            ((ImageView) holder.findViewById(R.id.iv_btn_add)).setImageResource(R.drawable.icon_list_goods_add_un);
        }
        holder.setText(R.id.tv_name, goods.getName());
        // Falls back to the manufacturer name when the authorization holder is empty.
        if (TextUtils.isEmpty(goods.getMarketingAuthorizationHolder())) {
            holder.setText(R.id.tv_company, goods.getManufacturerName());
        } else {
            holder.setText(R.id.tv_company, goods.getMarketingAuthorizationHolder());
        }
        holder.setText(R.id.tv_model, "规格：" + goods.getSpecification());
        // The expiry row is hidden when there is no expiration date.
        if (TextUtils.isEmpty(goods.getExpirationDate())) {
            holder.findViewById(R.id.tv_time).setVisibility(View.GONE);
        } else {
            holder.findViewById(R.id.tv_time).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_time, "效期：" + goods.getExpirationDate());
        }
        holder.setText(R.id.tv_price, BankTools.showMoney(goods.getSellingPrice()));
        // The selling price is a string. If parsing fails it stays 0, so any retail price above
        // the threshold is then shown struck through.
        double sellingPrice = 0;
        try {
            sellingPrice = Double.parseDouble(goods.getSellingPrice());
        } catch (Exception e) {
        }
        // The retail price is shown struck through only when it is at least 0.01 and above the
        // selling price. For example, selling "12.50" with retail 15.0 shows it, while retail 10.0
        // hides it.
        if (goods.getRetailPrice() > 0.009 && goods.getRetailPrice() > sellingPrice) {
            holder.setText(R.id.tv_price_cost, BankTools.showRmbMoney(goods.getRetailPrice()));
            holder.findViewById(R.id.tv_price_cost).setVisibility(View.VISIBLE);
            ((TextView) holder.findViewById(R.id.tv_price_cost)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.findViewById(R.id.tv_price_cost).setVisibility(View.GONE);
        }
        // Registers the add button so the child click listener above receives its taps.
        holder.setOnClick(R.id.iv_btn_add);
    }
}
