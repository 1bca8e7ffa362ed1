package com.tornetra.bk.base.loading;

import android.app.Dialog;
import android.content.Context;

import com.tornetra.bk.R;

/**
 * Modal loading spinner. hide() closes it for good, like dismiss().
 */
public class LoadingView extends Dialog {

    public LoadingView(Context context) {
        super(context, R.style.loading_view);
        setContentView(R.layout.loading_view);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void hide() {
        dismiss();
    }
}
