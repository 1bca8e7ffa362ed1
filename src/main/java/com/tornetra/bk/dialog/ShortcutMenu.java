/*
 * Opens other pages from four buttons. Each handler first hides the menu and then starts its
 * target: MainActivity with 0, 2 or 3 for home, cart and mine, or MsgActivity for messages.
 */
package com.tornetra.bk.dialog;

import android.app.Activity;

import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXPopup;
import com.tornetra.bk.main.MainActivity;
import com.tornetra.bk.main.page_min.msg.MsgActivity;

/**
 * The drop-down behind a title bar's "more" button: jumps to the home, message, cart and mine
 * pages.
 */
public class ShortcutMenu extends BaseXPopup {

    public ShortcutMenu(Activity activity) {
        super(activity, 3);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.menu_shortcut;
    }

    @Override
    public boolean isShowTopAnima() {
        return true;
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Hiding comes before the start call in every handler, so the menu is already closing when
        // the new page opens.
        findViewById(R.id.shortcut_home).setOnClickListener(v -> {
            hide();
            MainActivity.start(context, 0);
        });
        findViewById(R.id.shortcut_msg).setOnClickListener(v -> {
            hide();
            MsgActivity.start(context);
        });
        findViewById(R.id.shortcut_cart).setOnClickListener(v -> {
            hide();
            MainActivity.start(context, 2);
        });
        findViewById(R.id.shortcut_mine).setOnClickListener(v -> {
            hide();
            MainActivity.start(context, 3);
        });
    }
}
