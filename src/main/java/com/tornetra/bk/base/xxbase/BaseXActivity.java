package com.tornetra.bk.base.xxbase;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.event.MsgEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen with a top bar (back button, title, right-hand view) above the getLayoutId() layout.
 * onCreate runs initCreate, initView, initListener and initData in that order.
 */
public abstract class BaseXActivity extends AppCompatActivity implements View.OnClickListener {
    private View base_top_lyout;
    private TextView base_title;
    private ViewGroup base_right_lyout;
    private View base_loading;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.base_x_activity);
        base_top_lyout = findViewById(R.id.base_top_lyout);
        base_title = findViewById(R.id.base_title);
        base_right_lyout = findViewById(R.id.base_right_lyout);
        base_loading = findViewById(R.id.base_loading);
        ViewGroup base_content = findViewById(R.id.base_content);
        base_content.addView(getLayoutInflater().inflate(getLayoutId(), base_content, false), 0);
        findViewById(R.id.base_btn_back).setOnClickListener(v -> onBackPressed());
        if (!ishideBar()) {
            base_top_lyout.setVisibility(View.GONE);
        }
        if (isImmersionBar()) {
            // Transparent status bar over the top bar, or over the layout when the top bar is left out.
            ImmersionBar.with(this).titleBar(ishideBar() ? base_top_lyout : base_content).statusBarDarkFont(true).init();
        }
        // Registered before the hooks: views set up in initView may post events at once.
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
        initCreate(savedInstanceState);
        initView();
        initListener();
        initData();
    }

    protected void initCreate(Bundle savedInstanceState) {
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    protected boolean isRegisterEventBus() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(MsgEvent msgEvent) {
    }

    public boolean isImmersionBar() {
        return true;
    }

    /** False when the layout brings its own bar (e.g. a search bar): the top bar is left out. */
    public boolean ishideBar() {
        return true;
    }

    public void isTopVisible(boolean visible) {
        base_top_lyout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void isTitleVisible(boolean visible) {
        base_title.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setTitleText(String title) {
        base_title.setText(title);
    }

    public void setToolbarRightView(View view) {
        base_right_lyout.removeAllViews();
        base_right_lyout.addView(view);
    }

    public void showLoadingView() {
        base_loading.setVisibility(View.VISIBLE);
    }

    public void hideLoadingView() {
        base_loading.setVisibility(View.GONE);
    }

    public void hideSoftKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** Makes this activity the click listener of each view id. */
    public void setOnClick(int[] viewIds) {
        for (int id : viewIds) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        AppManager.getInstance().removeActivity(this);
    }
}
