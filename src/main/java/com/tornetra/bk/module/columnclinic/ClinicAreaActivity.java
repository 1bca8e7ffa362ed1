/*
 * Lists clinic departments in a three-column grid and opens the goods list for the one tapped. The
 * adapter is created with the activity and stays empty until the request in initData fills it. A
 * tap builds a goods filter holding only that department's id and passes it with the department
 * name to the goods list screen.
 */
package com.tornetra.bk.module.columnclinic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.tornetra.bk.R;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.base.xxbase.BaseXActivity;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.bean.common.GoodsWords;
import com.tornetra.bk.main.page_home.goods_list.GoodsListActivity;
import com.tornetra.bk.module.columnclinic.bean.ClinicCate;

import java.util.ArrayList;
import java.util.List;

/**
 * Clinic area (route /clinicArea).
 */
public class ClinicAreaActivity extends BaseXActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ClinicAreaActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clinic_area;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("诊所专区");
    }

    /**
     * A field so that initView, initListener and the request callback all share one instance; it
     * starts with an empty list.
     */
    private final ClinicCateAdapter adapter = new ClinicCateAdapter(new ArrayList<>());

    @Override
    protected void initView() {
        super.initView();
        RecyclerView clinic_re = findViewById(R.id.clinic_re);
        // Three departments per row.
        clinic_re.setLayoutManager(new GridLayoutManager(this, 3));
        clinic_re.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // position indexes the adapter's current data, which setNewData replaces wholesale on each
        // load.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            ClinicCate cate = adapter.getData().get(position);
            GoodsWords words = new GoodsWords();
            // Only the clinic category is set on the filter; its other fields keep their defaults.
            words.clinicCategoryId = cate.id;
            GoodsListActivity.start(this, cate.name, words);
        });
    }

    @Override
    protected void initData() {
        super.initData();
        CommonApi.buildClinicCateApi().submit(new RequestBack<ResponseData<List<ClinicCate>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<List<ClinicCate>> data) {
                if (data.getCode() == 200) {
                    // Replaces the grid contents with the server's list.
                    adapter.setNewData(data.getContent());
                } else {
                    // A non-200 code shows the server message and leaves the grid as it was; a
                    // network failure shows nothing.
                    CmToast.showLong(ClinicAreaActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
            }
        });
    }
}
