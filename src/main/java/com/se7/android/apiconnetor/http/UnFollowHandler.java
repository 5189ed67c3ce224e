/*
 * Service handler that posts an unfollow for one resource group, identified by user id and group
 * key, to the unfollow service.
 */
package com.se7.android.apiconnetor.http;

import android.content.Context;

import com.lidroid.xutils.http.RequestParams;
import com.se7.android.R;
import com.se7.android.apiconnetor.dto.MapRequestDTO;

import java.util.HashMap;
import java.util.Map;

/**
 * 取消喜欢接口
 */
public class UnFollowHandler extends DataHandler<MapRequestDTO> {

    public UnFollowHandler(Context context) {
        super(context);
    }

    @Override
    protected RequestParams buildParams() {
        return null;
    }

    @Override
    protected String getService() {
        return mContext.getString(R.string.SERVICE_UNFOLLOW);
    }

    /**
     * The body always carries type resource alongside uid, boxed to Integer, and groupKey; the
     * request goes by POST, not GET like the lookup handlers.
     */
    public void submit(int uid, String groupKey, DataCallBack<Map> back) {
        MapRequestDTO request = new MapRequestDTO();
        Map<String, Object> body = new HashMap<>();
        body.put("uid", uid);
        body.put("groupKey", groupKey);
        body.put("type", "resource");

        request.setBody(body);
        super.post(request, back);
    }

}
