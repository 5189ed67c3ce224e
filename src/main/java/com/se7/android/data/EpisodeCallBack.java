/*
 * Turns a network response list of maps into Episode objects, caches non-empty results in
 * EpisodeManager's shared map under its key, and passes them to a DataListener. Failures are
 * logged with their code and message and reported to the listener without data.
 */
package com.se7.android.data;

import com.se7.android.AppLog;
import com.se7.android.apiconnetor.http.DataCallBack;
import com.se7.android.data.domain.Episode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class EpisodeCallBack extends DataCallBack {
    final DataListener callback;
    final String key;
    final EpisodeManager manager;
    EpisodeCallBack(EpisodeManager episodeManager, DataListener callBack, String key) {
        this.manager = episodeManager;
        this.callback = callBack;
        this.key = key;
    }
    @Override
    protected final void assembly(Object data) {
        List<Map> list = (List<Map>) data;
        List<Episode> episodes = new ArrayList<Episode>();
        Episode e;
        // An empty or null response still reaches onSuccess with an empty list but is not cached,
        // so a later load for the same key calls the API again.
        if( list!=null && list.size()>0 ){
            for (Map map : list) {
                e = new Episode();
                e.assembly(map);
                episodes.add(e);
            }
            EpisodeManager.episodesByKey.put(key,episodes);
        }
        callback.onSuccess(episodes);
    }
    @Override
    protected final void fail(String code, String msg) {
        AppLog.logError(msg, code);
        callback.onFailure();
    }
}
