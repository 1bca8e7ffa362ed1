/*
 * Builds each page as a FrameLayout holding the subclass layout with a hidden loading overlay on
 * top, then runs the setup hooks once per created view. initEvery is reached from onResume when
 * the page is visible and from onHiddenChanged when a page is shown while resumed, so it runs once
 * for each showing. EventBus registration is opt-in and lasts from onViewCreated to onDestroyView.
 */
package com.tornetra.bk.base.xxbase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tornetra.bk.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Page fragment: the getLayoutId() layout under a loading overlay. Once the view exists it runs
 * initCreate, initView, initListener and initData; initEvery runs each time the page is shown,
 * on resume and when a hidden page is shown again.
 */
public abstract class BaseXFragment extends Fragment implements View.OnClickListener {
    private View rootView;
    private View loadingView;

    protected abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        // Added before the overlay, so the overlay draws above the content.
        root.addView(inflater.inflate(getLayoutId(), root, false));
        loadingView = inflater.inflate(R.layout.loading_view, root, false);
        loadingView.setVisibility(View.GONE);
        root.addView(loadingView);
        rootView = root;
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered per view and unregistered in onDestroyView, so a recreated view registers
        // again without being registered twice.
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
        initCreate(view);
        initView();
        initListener();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden page, as when fragments are switched with show and hide, skips the call;
        // onHiddenChanged makes it once the page is shown.
        if (!isHidden()) {
            initEvery();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The resumed check keeps a page that is shown before resuming from running initEvery
        // twice, since onResume will call it.
        if (!hidden && isResumed()) {
            initEvery();
        }
    }

    protected void initCreate(View rootView) {
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    protected void initEvery() {
    }

    protected boolean isRegisterEventBus() {
        return false;
    }

    /**
     * Only usable after onCreateView has built the root.
     */
    public <T extends View> T findViewById(int id) {
        return rootView.findViewById(id);
    }

    public void showLoadingView() {
        loadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoadingView() {
        loadingView.setVisibility(View.GONE);
    }

    /** Makes this fragment the click listener of each view id. */
    public void setOnClick(int[] viewIds) {
        for (int id : viewIds) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
