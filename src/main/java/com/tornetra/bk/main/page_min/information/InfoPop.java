/*
 * Popup that lists the downloadable documents for one goods item. The list arrives as the first
 * constructor argument and is wrapped in an InfoPopAdapter in iniCreateData. initView then
 * attaches that adapter to the RecyclerView, so it relies on iniCreateData having run first.
 * Tapping a row that has a URL opens it through ShareInvoiceUtils.loadPdf and closes the popup.
 */
package com.tornetra.bk.main.page_min.information;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXPopup;
import com.tornetra.bk.tools.ShareInvoiceUtils;

import java.util.List;

public class InfoPop extends BaseXPopup {
    private RecyclerView pop_info_re;
    private InfoPopAdapter adapter;
    private List<InfoPopBean> popList;

    public InfoPop(Context context, Object... o) {
        super(context, 1, o);
    }

    @Override
    public void iniCreateData(Object... o) {
        super.iniCreateData(o);
        // Unchecked cast: o[0] must be a List<InfoPopBean>, which is what InformationActivity
        // passes. The adapter is built on this same list object, so click positions index popList
        // directly.
        popList = (List<InfoPopBean>) o[0];
        adapter = new InfoPopAdapter(popList);

    }

    @Override
    protected void initView() {
        super.initView();
        pop_info_re = findViewById(R.id.pop_info_re);
        pop_info_re.setAdapter(adapter);
        pop_info_re.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                InfoPopBean bean = popList.get(position);
                // A row without a URL ignores the tap and leaves the popup open.
                if (!TextUtils.isEmpty(bean.url)) {
                    ShareInvoiceUtils.loadPdf(getContext(), bean.url, bean.name);
                    hide();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_info;
    }
}
