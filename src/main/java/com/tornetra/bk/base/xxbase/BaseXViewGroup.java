/*
 * Base for compound views whose children come from a layout resource. All four constructors pass
 * their arguments to FrameLayout and then call the same init, so the hook order is the same
 * whether the view is inflated from XML or created in code. The listener starts as a no-op lambda,
 * so getListener returns null only if a caller sets null.
 */
package com.tornetra.bk.base.xxbase;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tornetra.bk.tools.OnAppListener;

/**
 * Compound view: the constructor runs iniCreate, inflates getLayoutId() into this view, then runs
 * iniView and initListener.
 */
public abstract class BaseXViewGroup extends FrameLayout {
    /** Does nothing until a listener is set. */
    private OnAppListener.OnViewChangeListener listener = (code, values) -> {
    };

    public BaseXViewGroup(Context context) {
        super(context);
        init(context);
    }

    public BaseXViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseXViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BaseXViewGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * The hooks run inside this class's constructor, before a subclass's own field initializers. A
     * subclass field that has an initializer and is assigned in a hook is reset afterwards.
     */
    private void init(Context context) {
        iniCreate(context);
        inflate(context, getLayoutId(), this);
        iniView();
        initListener();
    }

    protected abstract int getLayoutId();

    public void iniCreate(Context context) {
    }

    public void iniView() {
    }

    protected void initListener() {
    }

    public void setOnViewChangeListener(OnAppListener.OnViewChangeListener listener) {
        this.listener = listener;
    }

    public OnAppListener.OnViewChangeListener getListener() {
        return listener;
    }
}
