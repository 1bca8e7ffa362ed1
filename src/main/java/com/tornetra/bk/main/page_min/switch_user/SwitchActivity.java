/*
 * Member-switch screen. initView sets up a list adapter, initData loads the linked accounts into
 * it, and tapping any row other than the current one calls change. change asks the server to
 * switch to that username. On a 200 code it stores the returned user and token through UserTool,
 * posts event 332133 and closes the screen. Errors in either request are shown as toasts and leave
 * the list unchanged.
 */
package com.tornetra.bk.main.page_min.switch_user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.tornetra.bk.R;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.base.xxbase.BaseXActivity;
import com.tornetra.bk.base.xxbase.event.MyEvent;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.bean.user.XUserBean;
import com.tornetra.bk.main.page_min.switch_user.bean.MemberItem;
import com.tornetra.bk.manage.UserTool;
import com.tornetra.bk.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Member switch (切换会员): the linked accounts; tapping another signs in as it.
 */
public class SwitchActivity extends BaseXActivity {
    /**
     * Created in initView; initListener and initData both use it, so they rely on initView having
     * run first.
     */
    private BaseQuickAdapter<MemberItem, BaseViewHolder> adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SwitchActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_switch;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("切换会员");
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new BaseQuickAdapter<MemberItem, BaseViewHolder>(R.layout.re_switch_member, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, MemberItem item) {
                helper.setText(R.id.re_switch_name, item.name);
                helper.setText(R.id.re_switch_username, "账号: " + item.username);
                // The current marker is shown only on the row whose current is 1.
                helper.setGone(R.id.re_switch_current, item.current == 1);
            }
        };
        RecyclerView switch_re = findViewById(R.id.switch_re);
        switch_re.setLayoutManager(new LinearLayoutManager(this));
        switch_re.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            MemberItem item = adapter.getData().get(position);
            // Tapping the signed-in account does nothing, so no request is sent for it.
            if (item.current != 1) change(item.username);
        });
    }

    @Override
    protected void initData() {
        super.initData();
        showLoadingView();
        CommonApi.buildAccountApi().submit(new RequestBack<ResponseData<List<MemberItem>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<List<MemberItem>> data) {
                hideLoadingView();
                // setNewData replaces the whole list, so a reload does not append duplicates.
                if (data.getCode() == 200) adapter.setNewData(data.getContent());
                else ToastUtils.show(data.getMessage());
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                ToastUtils.show(err);
            }
        });
    }

    private void change(String username) {
        showLoadingView();
        CommonApi.buildAccountChangeApi(username).submit(new RequestBack<ResponseData<JSONObject>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<JSONObject> data) {
                hideLoadingView();
                if (data.getCode() == 200) {
                    // The same JSON object supplies both the user, mapped field by field to
                    // XUserBean, and the token under the key token. setUser stores both, replacing
                    // the previous member.
                    UserTool.setUser(data.getContent().toJavaObject(XUserBean.class), data.getContent().getString("token"));
                    ToastUtils.show("切换成功");
                    // The cart badge follows the new member's cart.
                    MyEvent.sendEvent(332133);
                    // Closing right after storing the new user returns to the screen that opened
                    // this one.
                    finish();
                } else {
                    // On a non-200 code, the old member stays signed in and the screen stays open.
                    ToastUtils.show(data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                ToastUtils.show(err);
            }
        });
    }
}
