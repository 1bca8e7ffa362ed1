/*
 * Notice detail screen. start puts the NoticeData into the intent as a Serializable extra, and
 * initView reads it back. initView fills in the title, time, picture, HTML body and end time, then
 * reports the notice as read with buildMsgReadApi. That report is fire-and-forget: its callbacks
 * are empty, so a failure is neither shown nor retried.
 */
package com.tornetra.bk.main.page_min.msg.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.tornetra.bk.R;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.base.xxbase.BaseXActivity;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.bean.common.NoticeData;
import com.tornetra.bk.tools.ImgDown;

/**
 * One system notice: title, time, picture, HTML body and end time. Opening it reports it read.
 */
public class NoticeDetailActivity extends BaseXActivity {

    public static void start(Context context, NoticeData data) {
        Intent intent = new Intent(context, NoticeDetailActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_detail;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("消息详情");
    }

    @Override
    protected void initView() {
        super.initView();
        NoticeData data = (NoticeData) getIntent().getSerializableExtra("data");
        if (data == null) {
            // Without a notice there is nothing to show; the return is needed because finish does
            // not stop this method.
            finish();
            return;
        }
        ((TextView) findViewById(R.id.notice_title)).setText(data.getTitle());
        ((TextView) findViewById(R.id.notice_time)).setText(data.getCreatTime());
        ImageView img = findViewById(R.id.notice_img);
        // An empty or null picture hides the image view instead of loading nothing into it.
        if (TextUtils.isEmpty(data.getPicture())) {
            img.setVisibility(View.GONE);
        } else {
            ImgDown.load(img, data.getPicture());
        }
        TextView content = findViewById(R.id.notice_content);
        // A null body becomes empty text; otherwise the HTML is rendered, and the movement method
        // set next makes its links clickable.
        content.setText(data.getContent() == null ? "" : Html.fromHtml(data.getContent()));
        content.setMovementMethod(LinkMovementMethod.getInstance());
        TextView end = findViewById(R.id.notice_end);
        // An empty or null end time hides the label rather than showing 结束时间： with nothing after
        // it.
        if (TextUtils.isEmpty(data.getEndTime())) {
            end.setVisibility(View.GONE);
        } else {
            end.setText("结束时间：" + data.getEndTime());
        }
        // This runs on every initView call, so each opening of the screen reports the notice
        // again.
        CommonApi.buildMsgReadApi(0, data.id).submit(new RequestBack<ResponseData<Object>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<Object> response) {
            }

            @Override
            public void onFailed(ERR err) {
            }
        });
    }
}
