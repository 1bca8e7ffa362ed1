/*
 * Shows a list of the kinds of personal information the app collects, one clickable row per kind.
 * initView sets an intro text that begins with the app name and registers six row ids through
 * setOnClick, and onClick then picks an action by view id. The name and contact rows close this
 * screen, and the rows for orders, addresses, search and qualifications open their own screens.
 * The qualifications row opens only when the current user's licence list is not empty.
 */
package com.tornetra.bk.main.page_min.msg_user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXActivity;
import com.tornetra.bk.main.page_min.qual.QualActivity;
import com.tornetra.bk.manage.UserTool;
import com.tornetra.bk.module.hunt_list.HuntNewActivity;
import com.tornetra.bk.module.order.OrderMangerActivity;
import com.tornetra.bk.tools.ListUtils;
import com.tornetra.bk.tools.ToastUtils;
import com.tornetra.bk.ui.activits.AddressActivity;

public class UserMsgListActivity extends BaseXActivity {
    private TextView msg_user_title;
    private TextView msg_user_xm, msg_user_lxfs, msg_user_dzhi, msg_user_sous, msg_user_dindan, msg_user_zizhi;

    /**
     * Starts the activity with no extras, so nothing needs to be read from the intent.
     */
    public static void start(Context context){
        Intent intent = new Intent(context,UserMsgListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initCreate(Bundle saveInstanceState) {
        super.initCreate(saveInstanceState);
        // The base activity's top bar and title are turned on, and the title is set, as the screen
        // is created.
        isTopVisible(true);
        isTitleVisible(true);
        setTitleText("个人信息清单");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_msg_list;
    }

    @Override
    protected void initView() {
        super.initView();
        msg_user_title = findViewById(R.id.msg_user_title);
        msg_user_title.setText(getString(R.string.app_name) + "尊重并保护您的隐私，并将依照适用法律的要求在处理个人信息过程中采取必要的保护措施以保证您个人信息的安全性。为了向您提供基本功能以及附加功能，我们需要收集您的个人信息，或者申请打开您设备的特定权限。以下我们将逐一说明您个人信息的收集情况，以便您快速查询。");
        // Only the ids listed here reach onClick, so a new row must be added both here and as a
        // case below.
        setOnClick(new int[]{R.id.msg_user_xm, R.id.msg_user_lxfs, R.id.msg_user_dzhi, R.id.msg_user_sous, R.id.msg_user_dindan,
        R.id.msg_user_zizhi});
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.msg_user_dindan:
                //我的订单
                OrderMangerActivity.start(this, 0);
                break;
            case R.id.msg_user_dzhi:
                //地址管理
                AddressActivity.start(this);
                break;
            // The contact and name rows have no screen of their own here; both just close this
            // activity and go back.
            case R.id.msg_user_lxfs:
                //联系方式
                finish();
                break;
            case R.id.msg_user_sous:
                //搜索优品  搜索历史
                HuntNewActivity.start(this);
                break;
            case R.id.msg_user_xm:
                //姓名
                finish();
                break;
            case R.id.msg_user_zizhi:
                // The licence list is read from UserTool.getUser() both for the check and for the
                // call; when it is empty, a toast is shown instead of opening the screen.
                if (!ListUtils.isEmpty(UserTool.getUser().licence)) {
                    //资质信息
                    QualActivity.start(this, UserTool.getUser().licence);
                } else {
                    ToastUtils.show("暂未收集资质信息");
                }
                break;
        }
    }
}
