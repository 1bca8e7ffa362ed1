/*
 * Popup for entering and submitting a live-room nickname. initView turns off auto-hide, sets up
 * keyboard handling, and prefills the field from the shared LiveClass room data when a nickname
 * exists. Confirming with non-empty text calls CommonApi.getliveNiname behind a loading overlay. A
 * 200 reply clears the error line, shows a toast, passes the nickname to the listener with code
 * 100 and hides the popup, while other codes show the server's message. The close icon and dismiss
 * both hide the soft keyboard.
 */
package com.tornetra.bk.main.page_home.live.pop;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.tornetra.bk.R;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.base.xxbase.BaseXPopup;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.main.page_home.live.tools.LiveClass;
import com.tornetra.bk.tools.ClearEditText;
import com.tornetra.bk.tools.KeyBoardUtils;
import com.tornetra.bk.tools.NoDoubleClickListener;
import com.tornetra.bk.tools.ToastUtils;

public class LiveNinamkPop extends BaseXPopup {

    private TextView pop_ok;
    private ClearEditText niname_edt;
    private TextView niname_msg;
    private ImageView pop_clear;

    public LiveNinamkPop(Context context) {
        super(context,2);
    }

    @Override
    protected void initView() {
        super.initView();
        niname_edt = findViewById(R.id.niname_edt);
        niname_msg = findViewById(R.id.niname_msg);
        pop_clear = findViewById(R.id.pop_clear);
        pop_ok = findViewById(R.id.pop_ok);
        setAutoHide(false);
        setKeyBoard();

        if(LiveClass.getInstance().getData() != null){
            if(!TextUtils.isEmpty(LiveClass.getInstance().getData().user_nickname)){
                niname_edt.setText(LiveClass.getInstance().getData().user_nickname);
            }
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        pop_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The cast requires the popup to have been created with an Activity context; any
                // other Context throws ClassCastException here and in the confirm handler.
                KeyBoardUtils.hideInput((Activity) context);
                hide();
            }
        });

        pop_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                KeyBoardUtils.hideInput((Activity) context);
                // Only an empty string is rejected; text made of spaces is sent as typed.
                if(!TextUtils.isEmpty(niname_edt.getText().toString())){
                    getHttp(niname_edt.getText().toString());

                }else{
                    niname_msg.setText("请输入昵称");
                }
            }
        });
    }

    private void getHttp(String nickname) {
        showLoading();
        CommonApi.getliveNiname(nickname).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                hideLoading();
                if (data.getCode() == 200) {
                    niname_msg.setText("");
                    ToastUtils.show("昵称设置成功");
                    // The listener receives code 100 together with the submitted nickname, so the
                    // caller can update its own copy.
                    getListener().onCallback(100, nickname);
                    hide();
                } else {
                    niname_msg.setText(data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // On a failed request only the overlay is removed; the popup stays open with no
                // message, so the user can try again.
                hideLoading();
            }
        });
    }

    private RelativeLayout pop_loading_view;

    /**
     * The overlay view is looked up on first use and cached in pop_loading_view, a field that
     * showLoading and hideLoading share.
     */
    private void showLoading() {
        if (pop_loading_view == null) {
            pop_loading_view = findViewById(R.id.pop_loading_view);
        }
        pop_loading_view.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        if (pop_loading_view == null) {
            pop_loading_view = findViewById(R.id.pop_loading_view);
        }
        pop_loading_view.setVisibility(View.GONE);
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // The keyboard is hidden after the base dismiss, with niname_edt passed as the view it
        // belongs to.
        KeyBoardUtils.hideSoftKeyboard(context,niname_edt);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_niname;
    }
}
