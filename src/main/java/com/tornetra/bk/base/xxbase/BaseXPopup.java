package com.tornetra.bk.base.xxbase;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.tornetra.bk.R;
import com.tornetra.bk.tools.OnAppListener;

/**
 * Popup dialog. type 1 sits at the bottom, 2 in the centre, 3 at the top. The constructor runs
 * iniCreateData(args), initCreate, builds the getLayoutId() content, then initView and
 * initListener; initData runs on every show. hide() closes it (ending in dismiss()); a tap
 * outside the content or the back key also goes through hide() unless auto-hide is off.
 */
public abstract class BaseXPopup extends Dialog {
    protected Context context;
    private final int type;
    private final boolean isFullScreen;
    private boolean autoHide = true;
    private View backgroundView;
    private View contentView;
    private OnAppListener.OnViewChangeListener listener;

    public BaseXPopup(Context context, int type, Object... args) {
        this(context, false, type, args);
    }

    /** isFullScreen: no dimming; a view given to setBackgroundView fills the screen behind the content. */
    public BaseXPopup(Context context, boolean isFullScreen, int type, Object... args) {
        super(context, R.style.base_x_popup);
        this.context = context;
        this.type = type;
        this.isFullScreen = isFullScreen;
        iniCreateData(args);
        initCreate();
        FrameLayout root = new FrameLayout(context);
        root.setOnClickListener(v -> {
            if (autoHide) hide();
        });
        if (backgroundView != null) {
            root.addView(backgroundView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        contentView = LayoutInflater.from(context).inflate(getLayoutId(), root, false);
        contentView.setClickable(true);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        lp.gravity = type == 1 ? Gravity.BOTTOM : type == 3 ? Gravity.TOP : Gravity.CENTER;
        if (type != 2) lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        root.addView(contentView, lp);
        setContentView(root);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        if (isFullScreen) getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        initView();
        initListener();
    }

    protected abstract int getLayoutId();

    public void iniCreateData(Object... args) {
    }

    protected void initCreate() {
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    /** True: the content drops in from the top when shown. */
    public boolean isShowTopAnima() {
        return false;
    }

    @Override
    public void show() {
        initData();
        super.show();
        if (type == 1 || isShowTopAnima()) {
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, type == 1 ? 1 : -1, Animation.RELATIVE_TO_SELF, 0);
            animation.setDuration(250);
            contentView.startAnimation(animation);
        }
    }

    @Override
    public void hide() {
        dismiss();
    }

    @Override
    public void cancel() {
        hide();
    }

    /** False: only the popup's own buttons close it. */
    public void setAutoHide(boolean autoHide) {
        this.autoHide = autoHide;
        setCancelable(autoHide);
    }

    /** For a popup with a text field: the keyboard comes up and the window resizes above it. */
    public void setKeyBoard() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void setBackgroundView(View backgroundView) {
        this.backgroundView = backgroundView;
    }

    public void setOnViewChangeListener(OnAppListener.OnViewChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The listener set, or one that ignores the callback: many popups are shown without one.
     */
    public OnAppListener.OnViewChangeListener getListener() {
        return listener != null ? listener : (code, values) -> { };
    }
}
