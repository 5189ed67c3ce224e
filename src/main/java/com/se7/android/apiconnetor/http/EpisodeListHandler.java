/*
 * Fetches one page of episodes for a group as a GET, with min, max and type in the body.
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
 * 取剧集列表的接口
 */
public class EpisodeListHandler extends DataHandler<MapRequestDTO> {

    public EpisodeListHandler(Context context) {
        super(context);
    }

    @Override
    protected RequestParams buildParams() {
        return null;
    }

    @Override
    protected String getService() {
        return mContext.getString(R.string.SERVICE_EPISODE_LIST);
    }

    /**
     * min, max, page and type go into the body unchanged. The code does not check that min is at
     * most max or that page is positive.
     */
    public void load(String groupKey, int min, int max, int page, String type, DataCallBack<List<Map>> back) {
        MapRequestDTO request = new MapRequestDTO();
        Map<String, Object> body = new HashMap<>();
        body.put("groupKey", groupKey);
        body.put("max", max);
        body.put("min", min);
        body.put("page", page);
        body.put("type", type);
        request.setBody(body);
        super.get(request, back);
    }

}
