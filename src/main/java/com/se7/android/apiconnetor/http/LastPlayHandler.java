/*
 * Requests the last-played content for one group key as a GET. The callback receives the body as a
 * single map, not a list.
 */
package com.se7.android.apiconnetor.http;

import android.content.Context;

import com.lidroid.xutils.http.RequestParams;
import com.se7.android.R;
import com.se7.android.apiconnetor.dto.MapRequestDTO;

import java.util.HashMap;
import java.util.Map;

/**
 * 取最后一集相关的内容
 */
public class LastPlayHandler extends DataHandler<MapRequestDTO> {

    public LastPlayHandler(Context context) {
        super(context);
    }

    @Override
    protected RequestParams buildParams() {
        return null;
    }

    @Override
    protected String getService() {
        return mContext.getString(R.string.SERVICE_LAST_PLAY);
    }

    /**
     * Takes only the group key; the user's identity comes from the common fields that DataHandler
     * fills.
     */
    public void load(String groupKey, DataCallBack<Map> back) {
        MapRequestDTO request = new MapRequestDTO();
        Map<String, Object> body = new HashMap<>();
        body.put("groupKey", groupKey);
        request.setBody(body);
        super.get(request, back);
    }

}
