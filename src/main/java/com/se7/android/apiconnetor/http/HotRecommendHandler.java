/*
 * Loads a page of hot recommendations of a numeric type as a GET. The body is delivered as a list
 * of maps.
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
 * 热门推荐列表接口
 *
 */
public class HotRecommendHandler extends DataHandler<MapRequestDTO> {

    public HotRecommendHandler(Context context) {
        super(context);
    }

    @Override
    protected RequestParams buildParams() {
        return null;
    }

    @Override
    protected String getService() {
        return mContext.getString(R.string.SERVICE_HOT_RECOMMEND);
    }

    /**
     * type is an int here, unlike the string type that EpisodeListHandler sends. page and limit go
     * into the body unchanged.
     */
    public void load(int type, int page, int limit, DataCallBack<List<Map>> back) {
        MapRequestDTO request = new MapRequestDTO();
        Map<String, Object> body = new HashMap<>();
        body.put("page", page);
        body.put("limit", limit);
        body.put("type", type);
        request.setBody(body);
        super.get(request, back);
    }
}
