/*
 * Forwards the result of an episode-list load to the fragment's handler as a message. The code
 * tells ListUpdateHandler what to do: 0 on failure, 1 to append a LOAD page, 3 to replace the list
 * on REFRESH. Posting through the handler runs the update on that handler's thread.
 */
package com.se7.android.ui.fragment;

import com.se7.android.MyApplication;
import com.se7.android.common.Constants;
import com.se7.android.data.DataListener;
import com.se7.android.data.domain.Episode;

import java.util.List;

final class ListLoadCallback implements DataListener {

    final BaseResourceFragment fragment;
    final Constants.LoadDataType loadType;

    ListLoadCallback(BaseResourceFragment fragment, Constants.LoadDataType loadType) {
        this.fragment = fragment;
        this.loadType = loadType;
    }

    @Override
    public final void onFailure() {
        MyApplication.getInstance().sendObjectMessage(fragment.handler, null, 0);
    }

    @Override
    public final void onSuccess(final Object object) {
        @SuppressWarnings("unchecked")
        final List<Episode> episodes = (List<Episode>) object;
        switch (loadType) {
            case LOAD:
                MyApplication.getInstance().sendObjectMessage(fragment.handler, episodes, 1);
                break;
            case REFRESH:
                MyApplication.getInstance().sendObjectMessage(fragment.handler, episodes, 3);
                break;
            // Any other load type sends no message, so nothing in the fragment changes.
            default:
                break;
        }

    }
}
