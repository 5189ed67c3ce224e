/*
 * Shows a long error toast after playback fails; a longer message is chosen when the current
 * resource lists more than one site.
 */
package com.se7.android.ui.fragment;

import android.widget.Toast;

import com.se7.android.widget.ToastHelper;

final class PlayErrorToast implements Runnable {
    final PlayFragment owner;

    PlayErrorToast(PlayFragment videoViewFragment) {
        owner = videoViewFragment;
    }

    @Override
    public void run() {
        String m = "\u64ad\u653e\u51fa\u9519\u5566\uff01";
        // The longer message needs both a resource and at least two sites; a missing resource
        // keeps the short one.
        if (owner.activity.getResourceInfo() != null && owner.activity.getResourceInfo().getSite().size() > 1) {
            m = "\u64ad\u653e\u51fa\u9519\u5566\uff01\u5efa\u8bae\u4f60\u6362\u4e00\u4e2a\u7ad9\u70b9\u8bd5\u8bd5\uff01";
        }
        ToastHelper.showToast(m, Toast.LENGTH_LONG);
    }
}
