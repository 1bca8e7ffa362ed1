/*
 * Settings screen with three rows: password reset, the user message list, and a sign-in toggle
 * whose text and action both follow UserTool.isLogin. Signing out calls the logout API, then
 * clears the stored user and token whether that call succeeds or fails.
 */
package com.tornetra.bk.main.page_min.set;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.tornetra.bk.R;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.base.xxbase.BaseXActivity;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.main.page_afront.ForgetActivity;
import com.tornetra.bk.main.page_afront.LoginActivity;
import com.tornetra.bk.main.page_min.msg_user.UserMsgListActivity;
import com.tornetra.bk.manage.UserTool;

/**
 * Settings: password reset, the personal-data list, and sign-in / sign-out.
 */
public class SetActivity extends BaseXActivity {
    private TextView set_login;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SetActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("设置");
    }

    @Override
    protected void initView() {
        super.initView();
        set_login = findViewById(R.id.set_login);
        // These are the three ids handled in onClick below.
        setOnClick(new int[]{R.id.set_pass, R.id.set_msg, R.id.set_login});
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on each resume, so coming back from LoginActivity after signing in shows 退出登录.
        set_login.setText(UserTool.isLogin() ? "退出登录" : "登录");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.set_pass:
                ForgetActivity.start(this);
                break;
            case R.id.set_msg:
                UserMsgListActivity.start(this);
                break;
            case R.id.set_login:
                // Login state is read again at click time, not taken from the label text.
                if (UserTool.isLogin()) {
                    logout();
                } else {
                    LoginActivity.start(this, 0);
                }
                break;
        }
    }

    /**
     * The token is dropped on this device whatever the server answers.
     */
    private void logout() {
        CommonApi.buildLogoutApi(UserTool.getToken()).submit(new RequestBack<ResponseData<Object>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<Object> response) {
                signedOut();
            }

            @Override
            public void onFailed(ERR err) {
                signedOut();
            }
        });
    }

    private void signedOut() {
        // Passing a null token stores an empty one, which makes isLogin false from now on.
        UserTool.setUser(null, null);
        // The label is set here directly because signing out does not leave this screen, so
        // onResume does not run again.
        set_login.setText("登录");
    }
}
