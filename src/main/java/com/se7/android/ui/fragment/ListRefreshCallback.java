/*
 * Delivers play progress data to a BaseResourceFragment by sending it to the fragment's handler
 * with code 2, which ListUpdateHandler applies to the episode adapter.
 */
package com.se7.android.ui.fragment;

import com.se7.android.MyApplication;
import com.se7.android.data.DataListener;
import com.se7.android.data.domain.PlayProgress;

import java.util.List;

final class ListRefreshCallback implements DataListener {

    final BaseResourceFragment fragment;

    public ListRefreshCallback(BaseResourceFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Failure sends no message, so the adapter keeps its current progresses.
     */
    @Override
    public final void onFailure() {

    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onSuccess(Object object) {
        List<PlayProgress> progresses = (List<PlayProgress>) object;
        MyApplication.getInstance().sendObjectMessage(fragment.handler, progresses, 2);
    }
}
