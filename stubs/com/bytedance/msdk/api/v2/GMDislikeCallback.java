// Stand-in for the com.bytedance.msdk mediation host (not the real SDK): the app's callback for an ad's dislike dialog.
package com.bytedance.msdk.api.v2;

public interface GMDislikeCallback {
    void onSelected(int position, String value);

    void onCancel();

    void onShow();
}
