package com.tornetra.bk.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tornetra.bk.base.xxbase.AppManager;
import com.tornetra.bk.main.page_min.msg.MsgClass;

/**
 * Older screen base: the subclass sets its own content view in onCreateUI.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /** Unread-message badge of the screen's "more" button, when it has one. */
    protected MsgClass msgClass;

    protected abstract void onCreateUI(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        onCreateUI(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().removeActivity(this);
    }
}
