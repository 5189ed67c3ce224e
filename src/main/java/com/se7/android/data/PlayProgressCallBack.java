/*
 * Turns an API list of maps into PlayProgress objects, stores them in EpisodeManager's progress
 * cache under the group key and passes them to the listener. On failure it logs the code and
 * message and calls onFailure.
 */
package com.se7.android.data;

import com.se7.android.AppLog;
import com.se7.android.apiconnetor.http.DataCallBack;
import com.se7.android.data.domain.PlayProgress;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class PlayProgressCallBack extends DataCallBack {
    final DataListener callback;
    final String key;
    final EpisodeManager manager;
    PlayProgressCallBack(EpisodeManager episodeManager, DataListener callBack, String key) {
        this.manager = episodeManager;
        this.callback = callBack;
        this.key = key;
    }
    @Override
    protected final void assembly(Object data) {
        List<Map> list = (List<Map>) data;
        List<PlayProgress> progresses = new ArrayList<PlayProgress>();
        PlayProgress e;
        for (Map map : list) {
            e = new PlayProgress();
            e.assembly(map);
            progresses.add(e);
        }
        // Unlike episodes, an empty result is cached too, so later loads for this key do not call
        // the API again.
        EpisodeManager.progressByKey.put(key,progresses);
        callback.onSuccess(progresses);
    }
    @Override
    protected final void fail(String code, String msg) {
        AppLog.logError(msg, code);
        callback.onFailure();
    }
}
