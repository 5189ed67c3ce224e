/*
 * Runs a keyword search as a GET and returns the results as a list of maps. One overload takes an
 * explicit limit, and a shorter overload fills the limit in for the caller.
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
 * 搜索接口
 */
public class SearchHandler extends DataHandler<MapRequestDTO> {

    public SearchHandler(Context context) {
        super(context);
    }

    @Override
    protected RequestParams buildParams() {
        return null;
    }

    @Override
    protected String getService() {
        return mContext.getString(R.string.SERVICE_SEARCH);
    }

    /**
     * keyWord and limit are sent unchanged, so the service receives exactly the limit the caller
     * gave.
     */
    public void load(String keyWord, int limit, DataCallBack<List<Map>> back) {
        MapRequestDTO request = new MapRequestDTO();
        Map<String, Object> body = new HashMap<>();
        body.put("keyWord", keyWord);
        body.put("limit", limit);
        request.setBody(body);
        super.get(request, back);
    }

    /**
     * Uses a fixed limit of 20 and otherwise delegates to the two-argument load.
     */
    public void load(String keyWord, DataCallBack<List<Map>> back) {
        load(keyWord, 20, back);
    }
}
