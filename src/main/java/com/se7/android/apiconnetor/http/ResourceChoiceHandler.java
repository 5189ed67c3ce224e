/*
 * Loads curated topic selections for a category as a GET. The number of results is capped by limit
 * and filtered by an array of types.
 */
package com.se7.android.apiconnetor.http;

import android.content.Context;

import com.lidroid.xutils.http.RequestParams;
import com.se7.android.R;
import com.se7.android.apiconnetor.dto.MapRequestDTO;

import java.util.HashMap;
import java.util.Map;

/**
 * 专题精选的接口
 */
public class ResourceChoiceHandler extends DataHandler<MapRequestDTO> {


    public ResourceChoiceHandler(Context context) {
        super(context);
    }

    @Override
    protected RequestParams buildParams() {
        return null;
    }

    @Override
    protected String getService() {
        return mContext.getString(R.string.SERVICE_RESOURCE_CHOICE);
    }

    /**
     * types is serialized as a JSON array. The result is delivered as a single map, not a list.
     */
    public void load(String category, int limit, String[] types, DataCallBack<Map> back) {
        MapRequestDTO request = new MapRequestDTO();
        Map<String, Object> body = new HashMap<>();
        body.put("category", category);
        body.put("limit", limit);
        body.put("types", types);
        request.setBody(body);
        super.get(request, back);
    }
}
