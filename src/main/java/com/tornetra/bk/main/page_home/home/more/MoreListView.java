/*
 * Shows a paged, pull-to-refresh product list for one home navigation entry, using MoreListAdapter
 * for the rows. setData stores the entry and calls refreshLoading. httpRequestData then asks the
 * menu API for the given page using the entry's id and level. A response with code 200 passes the
 * page's list, page number and total page count to simpleRequestData. Any other code, or a failed
 * call, hides the loading state, marks the list empty and shows a toast.
 */
package com.tornetra.bk.main.page_home.home.more;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.tornetra.bk.R;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.base.xxbase.BaseLitsViewGroup;
import com.tornetra.bk.bean.CateBean;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.bean.common.HomeNav;
import com.tornetra.bk.main.page_home.home.bean.MoreBean;
import com.tornetra.bk.main.page_home.home.bean.PageData;

import java.util.ArrayList;
import java.util.List;

public class MoreListView extends BaseLitsViewGroup {


    /**
     * Must be set through setData before any request, since httpRequestData reads its id and
     * level.
     */
    private HomeNav nav;

    public MoreListView(Context context) {
        super(context);
    }

    public MoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoreListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MoreListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected boolean isLoadMore() {
        return true;
    }

    @Override
    protected boolean isRefresh() {
        return true;
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new MoreListAdapter(new ArrayList<>());
    }

    @Override
    protected void httpRequestData(int current) {
        CommonApi.buildAppIndexMenu(nav.id, nav.level,  current).submit(
                new RequestBack<ResponseData<PageData<MoreBean>>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<PageData<MoreBean>> data) {
                        hideLoading();
                        // Only code 200 counts as success. For any other code the server's own
                        // message is shown.
                        if (data.getCode() == 200) {
                            setIsEmpty(false);
                            simpleRequestData(data.getContent().data.list, data.getContent().pageNumber, data.getContent().totalPage);

                        } else {
                            setIsEmpty(true);
                            CmToast.showLong(getContext(), data.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        hideLoading();
                        setIsEmpty(true);
                        // A transport failure shows a fixed message instead, because there is no
                        // server message to show.
                        CmToast.showLong(getContext(), "数据获取失败");
                    }

                }
        );
    }



    public void setData(HomeNav nav) {
        this.nav = nav;
        refreshLoading();
    }

    /**
     * Inflates a header that contains a HomeMoreTopView and hands it the categories. A null list
     * leaves that view's indicator hidden.
     */
    private View getTopView(List<CateBean> diamond) {
        View topBox = inflate(getContext(), R.layout.view_top_more, null);
        HomeMoreTopView topView =topBox.findViewById(R.id.more_list_top);
        topView.setDiamondDatas(diamond);
        return topBox;
    }
}
