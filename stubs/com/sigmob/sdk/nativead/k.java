// Stand-in for the com.sigmob ad SDK (not the real SDK): dislike dialog of a native ad.
package com.sigmob.sdk.nativead;

import android.app.Activity;
import android.app.AlertDialog;

public class k {
    private static final String[] REASONS = {"Not interested", "Seen too often", "Misleading"};

    public interface a_2 {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }

    private final Activity activity;
    private a_2 callback;

    k(Activity activity) {
        this.activity = activity;
    }

    public void a(a_2 callback) {
        this.callback = callback;
    }

    public void a() {
        new AlertDialog.Builder(activity)
                .setItems(REASONS, (d, which) -> callback.onSelected(which, REASONS[which], false))
                .setOnCancelListener(d -> callback.onCancel())
                .show();
        callback.onShow();
    }
}
