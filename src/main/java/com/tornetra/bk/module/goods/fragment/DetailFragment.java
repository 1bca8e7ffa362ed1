/*
 * Shows a goods' instruction page in a web view, or an empty note instead. The goods id travels
 * through the arguments bundle set in newInstance and read in initCreate; initView finds both
 * views, and initData requests the page URL, so both views must exist before its callback runs.
 * Every outcome hides the loading view and leaves exactly one of the two views visible.
 */
package com.tornetra.bk.module.goods.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.tornetra.bk.R;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.base.xxbase.BaseXFragment;
import com.tornetra.bk.bean.base.ResponseData;

/**
 * Second tab of the goods detail ("详情"): the goods instruction page, or a note when there is none.
 */
public class DetailFragment extends BaseXFragment {
    private GDelHtmlView detail_web;
    private View detail_empty;
    /**
     * Stays 0 if the fragment has no arguments, and the request is then made for goods 0.
     */
    private int goodsId;

    /**
     * Use this rather than the constructor so the id is carried in the arguments.
     */
    public static DetailFragment newInstance(int goodsId) {
        Bundle args = new Bundle();
        DetailFragment fragment = new DetailFragment();
        args.putInt("goodsId", goodsId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detail;
    }

    @Override
    protected void initCreate(View rootView) {
        super.initCreate(rootView);
        if (getArguments() != null) {
            goodsId = getArguments().getInt("goodsId");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        detail_web = findViewById(R.id.detail_web);
        detail_empty = findViewById(R.id.detail_empty);
    }

    @Override
    protected void initData() {
        super.initData();
        // Paired with hideLoadingView in both callbacks.
        showLoadingView();
        CommonApi.buildGoodsSmsApi(goodsId, null).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> response) {
                hideLoadingView();
                // Same rule as GoodFragment: only a non-blank URL is shown.
                if (response.getCode() == 200 && !TextUtils.isEmpty(response.getContent())
                        && !response.getContent().equals(" ")) {
                    // The response content is loaded directly as the page URL.
                    detail_web.setUrl(response.getContent());
                    detail_web.setVisibility(View.VISIBLE);
                    detail_empty.setVisibility(View.GONE);
                } else {
                    // Taken for a non-200 code, a null or empty URL, or exactly one space.
                    detail_web.setVisibility(View.GONE);
                    detail_empty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A network failure also shows the empty note.
                hideLoadingView();
                detail_web.setVisibility(View.GONE);
                detail_empty.setVisibility(View.VISIBLE);
            }
        });
    }
}
