/*
 * Shows the exclusive customer-service block with a call action and a QR code action. Each tap
 * reads the current user's manager_user from UserTool at tap time, so the latest stored values are
 * used without refreshing this view. An empty mobile or qr_code shows a toast and stops; otherwise
 * the tap opens the dialer with that number or a KfuEwmPop with that QR code URL.
 */
package com.tornetra.bk.main.page_min.min.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXViewGroup;
import com.tornetra.bk.manage.UserTool;
import com.tornetra.bk.tools.NoDoubleClickListener;
import com.tornetra.bk.tools.ToastUtils;

public class MinKfuView extends BaseXViewGroup {



    public MinKfuView(Context context) {
        super(context);
    }

    public MinKfuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MinKfuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MinKfuView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * All four views are looked up in iniView; initListener sets handlers on min_kf_tel and
     * min_kf_ewm, so iniView must run first.
     */
    private TextView min_kf_name,min_kf_tel,min_kf_ewm,min_kf_phone;


    @Override
    public void iniView() {
        super.iniView();

        min_kf_tel = findViewById(R.id.min_kf_tel);
        min_kf_ewm = findViewById(R.id.min_kf_ewm);

        min_kf_phone = findViewById(R.id.min_kf_phone);
        min_kf_name = findViewById(R.id.min_kf_name);

    }

    @Override
    protected void initListener() {
        super.initListener();
        //拨打客服电话
        min_kf_tel.setOnClickListener(new NoDoubleClickListener() {
            // An empty or null mobile shows the toast and returns before any Intent is built.
            @Override
            protected void onNoDoubleClick(View view) {
                //判断是否有专属客服电话
                if (TextUtils.isEmpty(UserTool.getUser().manager_user.mobile)) {
                    ToastUtils.show("暂无专属客服"); //专属客服
                    return;
                }
                Uri uri = Uri.parse("tel:"+UserTool.getUser().manager_user.mobile);
                // ACTION_DIAL only opens the dialer with the tel: number filled in; the user still
                // has to place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                getContext().startActivity(intent);
            }
        });

        // An empty or null qr_code shows the toast and returns; otherwise the value becomes the
        // popup's image URL, the first argument KfuEwmPop reads.
        min_kf_ewm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                //判断是否有客服二维码
                if (TextUtils.isEmpty(UserTool.getUser().manager_user.qr_code)) {
                    ToastUtils.show("暂无微信");
                    return;
                }

                new KfuEwmPop(getContext(),UserTool.getUser().manager_user.qr_code).show();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_min_kf;
    }

    public void setPhone(){
    }
}
