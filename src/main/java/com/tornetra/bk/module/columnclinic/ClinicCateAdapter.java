/*
 * Grid cell for one clinic department; it shows only the name, and the activity reads the
 * department id from the bound item when the cell is tapped.
 */
package com.tornetra.bk.module.columnclinic;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tornetra.bk.R;
import com.tornetra.bk.module.columnclinic.bean.ClinicCate;

import java.util.List;

public class ClinicCateAdapter extends BaseQuickAdapter<ClinicCate, BaseViewHolder> {
    public ClinicCateAdapter(List<ClinicCate> list) {
        super(R.layout.re_clinic_cate, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClinicCate item) {
        helper.setText(R.id.clinic_cate_name, item.name);
    }
}
