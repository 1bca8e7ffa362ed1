/*
 * Lets a user reset a password by entering a username, an 11-character phone number, an SMS code
 * and the new password twice. The send-code button validates the phone, posts an SMS request and,
 * on success, starts a 30-second TimeCount that disables the button and shows the remaining
 * seconds. The confirm button validates every field, checks that both passwords match after
 * trimming and posts the reset, closing the screen on a 200 response. Two eye icons switch their
 * password fields between masked and plain text, each with its own flag. The timer is cancelled in
 * onDestroy so it stops updating the button once the activity is gone.
 */
package com.tornetra.bk.main.page_afront;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXActivity;
import com.tornetra.bk.base.xxbase.http.OKHttp;
import com.tornetra.bk.base.xxbase.http.bean.HttpRoot;
import com.tornetra.bk.base.xxbase.http.call.StringCallBack;
import com.tornetra.bk.manage.UserTool;
import com.tornetra.bk.tools.NoDoubleClickListener;
import com.tornetra.bk.tools.ToastUtils;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import razerdp.util.KeyboardUtils;

public class ForgetActivity extends BaseXActivity {

    private EditText forg_name;
    private EditText forg_phone;
    private EditText forg_code;
    private EditText forg_pass;
    private EditText forg_cfpass;

    private TextView forg_fscode;
    private TextView forg_ok;
    private ImageView forg_passyj;
    private ImageView forg_cfpassyj;
    /**
     * Each flag is true while its field shows plain text; both start false, matching masked
     * fields.
     */
    private boolean isScan, isorScan;

    public static void start(Context context) {
        Intent intent = new Intent(context, ForgetActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pass;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("重置密码");
    }

    @Override
    protected void initView() {
        super.initView();
        forg_name = findViewById(R.id.forg_name);
        forg_phone = findViewById(R.id.forg_phone);
        forg_code = findViewById(R.id.forg_code);

        forg_pass = findViewById(R.id.forg_pass);
        forg_cfpass = findViewById(R.id.forg_cfpass);
        forg_fscode = findViewById(R.id.forg_fscode);
        forg_ok = findViewById(R.id.forg_ok);
        forg_passyj = findViewById(R.id.forg_passyj);
        forg_cfpassyj = findViewById(R.id.forg_cfpassyj);

        // Prefills and locks the username from the logged-in user when one is available.
        if (UserTool.isLogin() && !TextUtils.isEmpty(UserTool.getUser().user_info.username)) {
            forg_name.setText(UserTool.getUser().user_info.username);
            // Not clickable or focusable, so a logged-in user cannot edit the prefilled username.
            forg_name.setClickable(false);
            forg_name.setFocusable(false);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();

        // Closes the soft keyboard before validation so any toast is not hidden behind it.
        forg_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                KeyboardUtils.close(ForgetActivity.this);
                getPassHttp();
            }
        });
        forg_fscode.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                KeyboardUtils.close(ForgetActivity.this);
                getCode();
            }
        });

        forg_passyj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When text is shown, this click masks it again and shows the closed eye icon;
                // otherwise it reveals the text.
                if (isScan) {
                    forg_passyj.setImageResource(R.drawable.icon_login_psd_unscan);
                    forg_pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    // Changing the transformation method moves the cursor, so it is placed back at
                    // the end of the text.
                    forg_pass.setSelection(forg_pass.getText().length());
                } else {
                    forg_passyj.setImageResource(R.drawable.icon_login_psd_scan);
                    forg_pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    forg_pass.setSelection(forg_pass.getText().length());
                }
                isScan = !isScan;
            }
        });

        forg_cfpassyj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle as the first password field, but for the confirmation field and its
                // own isorScan flag.
                if (isorScan) {
                    forg_cfpassyj.setImageResource(R.drawable.icon_login_psd_unscan);
                    forg_cfpass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    forg_cfpass.setSelection(forg_cfpass.getText().length());
                } else {
                    forg_cfpassyj.setImageResource(R.drawable.icon_login_psd_scan);
                    forg_cfpass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    forg_cfpass.setSelection(forg_cfpass.getText().length());
                }
                isorScan = !isorScan;
            }
        });
    }


    /**
     * Created anew on each successful SMS send; kept in a field so onDestroy can cancel it.
     */
    private TimeCount time;

    /**
     * Drives the send-code button during the wait; the inner class reads the activity's
     * forg_fscode directly.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Restores the original label and makes the button tappable again once the 30 seconds
            // end.
            forg_fscode.setText("获取验证码");
            forg_fscode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            forg_fscode.setClickable(false);
            // Whole seconds are shown by integer division, e.g. 15400 ms left shows 15.
            forg_fscode.setText("重新获取(" + millisUntilFinished / 1000 + ")");
        }
    }

    /**
     * Sends the phone number and type 2 to the SMS endpoint; the countdown starts only after a
     * successful reply, so a failed send leaves the button usable.
     */
    private void getCode() {
        if (TextUtils.isEmpty(forg_phone.getText().toString().trim())) {
            ToastUtils.show("请填写手机号码");
            return;
        }
        // Length is checked on the untrimmed text, so exactly 11 characters are needed, spaces
        // included.
        if (forg_phone.getText().length() != 11) {
            ToastUtils.show("请填写正确的手机号码");
            return;
        }

        showLoadingView();

        Map<String, Object> params = new HashMap<>();
        params.put("mobile", forg_phone.getText().toString().trim());
        params.put("type", 2);
        OKHttp.postMd5(params, "https://www.shop.example/api/user/common/sendSms", new StringCallBack<HttpRoot<Object>>(ForgetActivity.this) {
            @Override
            public void onSuccess(Response<HttpRoot<Object>> response) {
                time = new TimeCount(30000, 1000);
                time.start();
                ToastUtils.show("发送成功");
            }

            @Override
            public void onError(Response<HttpRoot<Object>> response) {
                // Shows the exception message carried by the failed response.
                ToastUtils.show(response.getException().getMessage());
            }

            @Override
            public void onFinish() {
                // Runs after success and after error, so the loading view is always removed.
                hideLoadingView();
            }
        });
    }

    /**
     * Checks the fields in screen order and stops at the first problem with a toast; the request
     * is sent only when all checks pass.
     */
    private void getPassHttp() {
        if (TextUtils.isEmpty(forg_name.getText().toString().trim())) {
            ToastUtils.show("请填用户名");
            return;
        }
        if (TextUtils.isEmpty(forg_phone.getText().toString().trim())) {
            ToastUtils.show("请填写手机号码");
            return;
        }
        if (forg_phone.getText().length() != 11) {
            ToastUtils.show("请填写正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(forg_code.getText().toString().trim())) {
            ToastUtils.show("请填写验证码");
            return;
        }
        if (TextUtils.isEmpty(forg_pass.getText().toString().trim())) {
            ToastUtils.show("请填新密码");
            return;
        }
        if (TextUtils.isEmpty(forg_cfpass.getText().toString().trim())) {
            ToastUtils.show("请填再次填写密码");
            return;
        }

        // Both passwords are compared after trimming, and the trimmed value is what gets sent, so
        // leading or trailing spaces are dropped.
        if (!forg_pass.getText().toString().trim().equals(forg_cfpass.getText().toString().trim())) {
            ToastUtils.show("密码不一致");
            return;
        }
        showLoadingView();

        Map<String, Object> params = new HashMap<>();
        params.put("username", forg_name.getText().toString().trim());
        params.put("mobile", forg_phone.getText().toString().trim());
        params.put("code", forg_code.getText().toString().trim());
        params.put("password", forg_pass.getText().toString().trim());
        OKHttp.post(params, "https://www.shop.example/api/user/accountSecurity/verifyResetPassword", new StringCallBack<HttpRoot<Object>>(ForgetActivity.this) {
            @Override
            public void onSuccess(Response<HttpRoot<Object>> response) {
                // Only HTTP 200 counts as success and closes the screen; any other code shows the
                // message from the response body and keeps the form open.
                if (response.code() == 200) {
                    ToastUtils.show("重置密码成功");
                    ForgetActivity.this.finish();
                } else {
                    ToastUtils.show(response.body().message);
                }
            }


            @Override
            public void onError(Response<HttpRoot<Object>> response) {
                ToastUtils.show(response.getException().getMessage());
            }

            @Override
            public void onFinish() {
                hideLoadingView();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer exists only if a code was sent, hence the null check before cancelling it.
        if (time != null) {
            time.cancel();
        }
    }
}
