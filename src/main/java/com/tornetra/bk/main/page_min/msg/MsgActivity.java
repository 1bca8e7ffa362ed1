/*
 * Message-centre screen that only sets its title and places a NoticeFragment in msg_content.
 */
package com.tornetra.bk.main.page_min.msg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXActivity;
import com.tornetra.bk.main.page_min.msg.fragment.NoticeFragment;

/**
 * Message centre: the system notices list.
 */
public class MsgActivity extends BaseXActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MsgActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("消息中心");
        // replace removes any fragment already in msg_content, so running initCreate again does
        // not stack a second notice list.
        getSupportFragmentManager().beginTransaction().replace(R.id.msg_content, NoticeFragment.newInstance()).commit();
    }
}
