/*
 * Shows the update prompt only when VersionManager holds a version flagged for update; otherwise
 * the screen closes itself before drawing anything. Taps outside the dialog don't dismiss it, so
 * the user must use one of its buttons.
 */
package com.tornetra.bk.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lornelio.xbase.ui.other.CmToast;
import com.tornetra.bk.R;
import com.tornetra.bk.manage.VersionManager;

/**
 * The update prompt, a screen drawn as a dialog over the current page. "立即更新" opens the app's
 * page in the app store; "以后再说" closes the prompt.
 */
public class DiaLogActivtiy extends AppCompatActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, DiaLogActivtiy.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VersionManager.AppVersion version = VersionManager.getInstance().getAppVersion();
        // Closes at once when no version info is held or no update is flagged.
        if (version == null || !version.update) {
            finish();
            return;
        }
        setContentView(R.layout.activity_dia_log_activtiy);
        setFinishOnTouchOutside(false);
        findViewById(R.id.update_later).setOnClickListener(v -> finish());
        findViewById(R.id.update_now).setOnClickListener(v -> {
            try {
                // The market: link goes to whatever app store is installed; with none,
                // startActivity throws, and the prompt stays open with a toast.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                finish();
            } catch (Exception e) {
                CmToast.showLong(this, "未找到应用市场，请前往应用市场更新");
            }
        });
    }
}
