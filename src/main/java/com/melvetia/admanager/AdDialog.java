/*
 * Keeps one shared, non-cancelable progress dialog built in code. Ad managers open it with
 * showLoader and close it with dismissLoader, and the instance holds at most one dialog at a time.
 */
package com.melvetia.admanager;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The short "Loading Ad..." dialog shown before an interstitial.
 */
public class AdDialog {
    private static AdDialog ourInstance;
    private Dialog dialog;

    public static AdDialog getInstance() {
        if (ourInstance == null) {
            ourInstance = new AdDialog();
        }
        return ourInstance;
    }

    public void showLoader(Activity activity) {
        // Closing any earlier dialog first keeps only one on screen and only one held.
        dismissLoader();
        if (activity.isFinishing()) return;
        LinearLayout layout = new LinearLayout(activity);
        // Converts 16 dp to pixels; for example, density 2.0 gives 32 px of padding.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.addView(new ProgressBar(activity));
        TextView text = new TextView(activity);
        text.setText("Loading Ad...");
        text.setPadding(padding, 0, 0, 0);
        layout.addView(text);
        dialog = new Dialog(activity);
        dialog.setContentView(layout);
        // Back cannot close it, so dismissLoader must run, as it does when the interstitial
        // appears.
        dialog.setCancelable(false);
        dialog.show();
    }

    public void dismissLoader() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
