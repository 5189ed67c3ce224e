/*
 * Fetches, as a GET, the list of last-played items with their progress for one group, bounded by
 * min and max.
 */
package com.se7.android.apiconnetor.http;

import android.content.Context;

import com.lidroid.xutils.http.RequestParams;
import com.se7.android.R;
import com.se7.android.apiconnetor.dto.MapRequestDTO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取最后一次播放的列表，以及每个列表对应的进度
 */
public class ProgressListHandler extends DataHandler<MapRequestDTO> {

    public ProgressListHandler(Context context) {
        super(context);
    }

    @Override
    protected RequestParams buildParams() {
        return null;
    }

    @Override
    protected String getService() {
        return mContext.getString(R.string.SERVICE_PROGRESS_LIST);
    }


    /**
     * min and max are sent unchanged; unlike EpisodeListHandler, this request has no page and no
     * type.
     */
    public void load(String groupKey, int min, int max, DataCallBack<List<Map>> back) {
        MapRequestDTO request = new MapRequestDTO();
        Map<String, Object> body = new HashMap<>();
        body.put("groupKey", groupKey);
        body.put("min", min);
        body.put("max", max);
        request.setBody(body);
        super.get(request, back);
    }

}
