/*
 * Feedback form screen. initView builds a three-column picture grid, initListener hands its
 * adapter to XImgsTools, and the submit button runs submit. submit reads the form into a
 * FeedbackBean and uploads the grid's pictures through XImgsTools. Only when that upload reports
 * 200 does it send the bean and the returned picture references to buildAddFeedbackApi. Every path
 * that ends the request hides the loading view shown before the upload.
 */
package com.tornetra.bk.main.page_min.feed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.tornetra.bk.R;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.base.xxbase.BaseXActivity;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.bean.common.FeedbackBean;
import com.tornetra.bk.main.page_min.demand.XImgsAdapter;
import com.tornetra.bk.main.page_min.demand.XImgsBean;
import com.tornetra.bk.main.page_min.demand.XImgsTools;
import com.tornetra.bk.tools.NoDoubleClickListener;
import com.tornetra.bk.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Feedback (反馈): type, text, pictures and a phone number, sent with buildAddFeedbackApi.
 */
public class NewFeedbackActivity extends BaseXActivity {
    /**
     * Created in initView and used by initListener and submit, so both rely on initView having run
     * first.
     */
    private XImgsAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, NewFeedbackActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_feedback;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("意见反馈");
    }

    @Override
    protected void initView() {
        super.initView();
        List<XImgsBean> beans = new ArrayList<>();
        // Seeds the grid with one bean built from true. QualAddActivity appends this same kind of
        // bean only while a row shows fewer pictures than allowed.
        beans.add(new XImgsBean(true));
        adapter = new XImgsAdapter(beans);
        RecyclerView feed_imgs = findViewById(R.id.feed_imgs);
        feed_imgs.setLayoutManager(new GridLayoutManager(this, 3));
        feed_imgs.setNestedScrollingEnabled(false);
        feed_imgs.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Passes 3 in the slot where QualAddActivity passes a qualification's atMost.
        XImgsTools.bind(this, adapter, 3);
        findViewById(R.id.feed_submit).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        FeedbackBean bean = new FeedbackBean();
        int checked = ((RadioGroup) findViewById(R.id.feed_type)).getCheckedRadioButtonId();
        // An unchecked group (-1) or any other button falls to type 1; for example, feed_type_2
        // checked gives 2.
        bean.type = checked == R.id.feed_type_3 ? 3 : checked == R.id.feed_type_2 ? 2 : 1;
        bean.content = ((EditText) findViewById(R.id.feed_content)).getText().toString().trim();
        bean.mobile = ((EditText) findViewById(R.id.feed_mobile)).getText().toString().trim();
        // Content is checked after trim, so text of only spaces counts as empty; the phone number
        // is not checked at all.
        if (TextUtils.isEmpty(bean.content)) {
            ToastUtils.show("请输入反馈内容");
            return;
        }
        showLoadingView();
        XImgsTools.upload(adapter.getData(), 4, (code, values) -> {
            // A failed upload only hides the loading view, with no toast and no feedback request.
            if (code != 200) {
                hideLoadingView();
                return;
            }
            // values[0] is taken as the list of picture references to attach to the feedback.
            @SuppressWarnings("unchecked") List<String> images = (List<String>) values[0];
            CommonApi.buildAddFeedbackApi(bean, images).submit(new RequestBack<ResponseData<Object>>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(ResponseData<Object> response) {
                    hideLoadingView();
                    // A 200 in the body closes the screen. Any other code shows the server message
                    // and keeps the form so the user can try again.
                    ToastUtils.show(response.getCode() == 200 ? "提交成功，感谢您的反馈" : response.getMessage());
                    if (response.getCode() == 200) finish();
                }

                @Override
                public void onFailed(ERR err) {
                    hideLoadingView();
                    ToastUtils.show(err);
                }
            });
        });
    }
}
