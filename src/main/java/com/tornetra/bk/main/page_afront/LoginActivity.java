/*
 * The sign-in button hides the keyboard and calls login. login checks both trimmed fields, shows
 * the loading view and submits the login request. Every reply hides the loading view again. On
 * code 200 the reply content is turned into an XUserBean and stored with its token through
 * UserTool.setUser, and the activity finishes. Any other code shows the server's message, and a
 * network failure shows a fixed toast. The forgot-password link opens ForgetActivity.
 */
package com.tornetra.bk.main.page_afront;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.tornetra.bk.R;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.base.xxbase.BaseXActivity;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.bean.user.XUserBean;
import com.tornetra.bk.manage.UserTool;
import com.tornetra.bk.tools.NoDoubleClickListener;

/**
 * Sign-in with user name and password. The reply holds the user and its token; both go to
 * UserTool and the screen closes.
 */
public class LoginActivity extends BaseXActivity {
    private EditText login_name;
    private EditText login_pass;
    private TextView login_ok;
    private TextView login_forget;

    /**
     * type 1: opened from a web page that asked for sign-in.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("登录");
    }

    @Override
    protected void initView() {
        super.initView();
        login_name = findViewById(R.id.login_name);
        login_pass = findViewById(R.id.login_pass);
        login_ok = findViewById(R.id.login_ok);
        login_forget = findViewById(R.id.login_forget);
    }

    @Override
    protected void initListener() {
        super.initListener();
        login_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The keyboard is hidden before the request starts, so it does not cover the
                // loading view or the toast.
                hideSoftKeyboard(LoginActivity.this);
                login();
            }
        });
        login_forget.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ForgetActivity.start(LoginActivity.this);
            }
        });
    }

    private void login() {
        // Trimming makes a name or password of only spaces count as empty, and the trimmed text is
        // what gets sent.
        String name = login_name.getText().toString().trim();
        String pass = login_pass.getText().toString().trim();
        // The name is checked before the password, so with both fields empty only the name prompt
        // appears and nothing is sent.
        if (TextUtils.isEmpty(name)) {
            CmToast.showLong(this, "请输入用户名");
            return;
        }
        if (TextUtils.isEmpty(pass)) {
            CmToast.showLong(this, "请输入密码");
            return;
        }
        showLoadingView();
        CommonApi.buildLoginApi(name, pass).submit(new RequestBack<ResponseData<JSONObject>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<JSONObject> response) {
                // The loading view is hidden before the code is checked, so it goes away whether
                // the server accepts or rejects the sign-in.
                hideLoadingView();
                if (response.getCode() == 200) {
                    JSONObject content = response.getContent();
                    // The user fields and the token come from the same content object, so the
                    // stored user and token always belong to the same reply.
                    UserTool.setUser(content.toJavaObject(XUserBean.class), content.getString("token"));
                    CmToast.showLong(LoginActivity.this, "登录成功");
                    // After a successful sign-in the activity closes and the screen that started
                    // it shows again.
                    finish();
                } else {
                    CmToast.showLong(LoginActivity.this, response.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                // err is not used, so every transport failure shows the same text.
                CmToast.showLong(LoginActivity.this, "登录失败,请检查网络是否通畅");
            }
        });
    }
}
