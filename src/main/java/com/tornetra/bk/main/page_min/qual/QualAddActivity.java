/*
 * Qualification upload screen. initData calls load, which fetches the QualificationBean and passes
 * it to show. show builds one row per qualification for the user's type, each with its own picture
 * grid and adapter. Submitting gathers the marked pictures from all rows, uploads them strictly
 * one after another through upload, and then calls confirm. A failed upload, or a confirm the
 * server rejects, calls load again, which rebuilds every row from the server's state.
 */
package com.tornetra.bk.main.page_min.qual;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.tornetra.bk.R;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.base.xxbase.BaseXActivity;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.bean.common.QualificationBean;
import com.tornetra.bk.main.page_min.demand.XImgsAdapter;
import com.tornetra.bk.main.page_min.demand.XImgsBean;
import com.tornetra.bk.main.page_min.demand.XImgsTools;
import com.tornetra.bk.tools.NoDoubleClickListener;
import com.tornetra.bk.tools.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Qualification upload (route /nativeApp/qualificationToUpload): one picture grid per qualification the
 * user's type needs; submit uploads the newly picked pictures, then confirms.
 */
public class QualAddActivity extends BaseXActivity {
    private LinearLayout qual_items;
    private TextView qual_submit;
    /**
     * items and adapters are parallel: index i of each belongs to the same qualification, and the
     * submit loop depends on this. show clears and refills both together.
     */
    private final List<QualificationBean.ItemBean> items = new ArrayList<>();
    private final List<XImgsAdapter> adapters = new ArrayList<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, QualAddActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qual_add;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("上传资质");
    }

    @Override
    protected void initView() {
        super.initView();
        qual_items = findViewById(R.id.qual_items);
        qual_submit = findViewById(R.id.qual_submit);
    }

    @Override
    protected void initListener() {
        super.initListener();
        qual_submit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                List<Object[]> picked = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    for (XImgsBean bean : adapters.get(i).getData()) {
                        // Keeps beans whose type is false and isClear is true, each as
                        // {qualifyTypeId, imgPath}. upload casts the two slots back in that order.
                        if (!bean.type && bean.isClear) picked.add(new Object[]{items.get(i).getQualifyTypeId(), bean.imgPath});
                    }
                }
                showLoadingView();
                // With nothing picked, upload goes straight to confirm.
                upload(picked, 0);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        load();
    }

    private void load() {
        showLoadingView();
        CommonApi.buildQualifiedApi().submit(new RequestBack<ResponseData<QualificationBean>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<QualificationBean> data) {
                hideLoadingView();
                // On a non-200 code, the rows already on screen stay as they were.
                if (data.getCode() == 200) show(data.getContent());
                else ToastUtils.show(data.getMessage());
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                ToastUtils.show(err);
            }
        });
    }

    private void show(QualificationBean bean) {
        String type = bean.getType();
        // Row list by type: 诊所 gives clinic, 药店 gives pharmacy, 连锁公司 gives chain, and anything
        // else, null included, gives business.
        List<QualificationBean.ItemBean> list = "诊所".equals(type) ? bean.getClinic() : "药店".equals(type) ? bean.getPharmacy()
                : "连锁公司".equals(type) ? bean.getChain() : bean.getBusiness();
        items.clear();
        adapters.clear();
        // Clearing first lets load run again after a failure without duplicating rows.
        qual_items.removeAllViews();
        // A missing list shows no rows; the submit button's visibility is still set below.
        if (list == null) list = new ArrayList<>();
        for (QualificationBean.ItemBean item : list) {
            // The label reads, for example, X(必传，最多2张) for atLeast 1 and atMost 2; atLeast 0 gives
            // 选传 instead.
            View view = LayoutInflater.from(this).inflate(R.layout.re_qual_item, qual_items, false);
            ((TextView) view.findViewById(R.id.re_qual_name)).setText(item.getQualifyTypeName()
                    + (item.getAtLeast() > 0 ? "(必传，" : "(选传，") + "最多" + item.getAtMost() + "张)");
            List<XImgsBean> beans = new ArrayList<>();
            if (item.getQualifyPicture() != null) {
                for (QualificationBean.PictureItem picture : item.getQualifyPicture()) {
                    // Shows the watermarked copy when there is one, otherwise the plain url.
                    XImgsBean saved = new XImgsBean(picture.watermark != null ? picture.watermark : picture.url);
                    // Saved pictures take isClear from submitButton, so while submitting is
                    // allowed they also pass the submit filter.
                    saved.isClear = bean.getSubmitButton();
                    beans.add(saved);
                }
            }
            // The add bean is appended only while submitting is allowed and the row is below
            // atMost; for example, atMost 3 with 3 saved pictures gets none.
            if (bean.getSubmitButton() && beans.size() < item.getAtMost()) beans.add(new XImgsBean(true));
            XImgsAdapter adapter = new XImgsAdapter(beans);
            RecyclerView re = view.findViewById(R.id.re_qual_imgs);
            re.setLayoutManager(new GridLayoutManager(this, 3));
            re.setNestedScrollingEnabled(false);
            re.setAdapter(adapter);
            // The grid's limit is the qualification's atMost.
            XImgsTools.bind(this, adapter, item.getAtMost());
            items.add(item);
            adapters.add(adapter);
            qual_items.addView(view);
        }
        // Hidden unless submitButton is true.
        qual_submit.setVisibility(bean.getSubmitButton() ? View.VISIBLE : View.GONE);
    }

    /** Uploads picked[index..] one by one ({qualifyTypeId, path}), then confirms. */
    private void upload(List<Object[]> picked, int index) {
        // With two picks, this runs at index 0, then 1, then 2; 2 equals the size, so confirm
        // runs.
        if (index == picked.size()) {
            confirm();
            return;
        }
        CommonApi.buildUpQualificationImgApi((Integer) picked.get(index)[0], new File((String) picked.get(index)[1]))
                .submit(new RequestBack<ResponseData<QualificationBean.PictureItem>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(ResponseData<QualificationBean.PictureItem> data) {
                        if (data.getCode() == 200) {
                            // Each upload starts only after the previous one succeeded, so the
                            // order of picked is kept.
                            upload(picked, index + 1);
                        } else {
                            ToastUtils.show(data.getMessage());
                            // Uploads already done in this batch are not undone. load shows the
                            // loading view again, and its callbacks hide it.
                            load();
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        ToastUtils.show(err);
                        load();
                    }
                });
    }

    private void confirm() {
        CommonApi.buildQualifySureApi().submit(new RequestBack<ResponseData<Object>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<Object> data) {
                hideLoadingView();
                if (data.getCode() == 200) {
                    // The success toast is the content itself, so a null content shows as the text
                    // null.
                    ToastUtils.show(String.valueOf(data.getContent()));
                    finish();
                } else {
                    ToastUtils.show(data.getMessage());
                    load();
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                // Unlike a rejected confirm, a failed request does not reload, so the grids keep
                // their picks for another try.
                ToastUtils.show(err);
            }
        });
    }
}
