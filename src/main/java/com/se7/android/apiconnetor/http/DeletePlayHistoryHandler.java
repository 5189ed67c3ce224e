/*
 * Asks the service to delete the play history for a set of groups. The request is a GET with the
 * keys in a map body.
 */
package com.se7.android.apiconnetor.http;

import android.content.Context;

import com.lidroid.xutils.http.RequestParams;
import com.se7.android.R;
import com.se7.android.apiconnetor.dto.MapRequestDTO;

import java.util.HashMap;
import java.util.Map;

/**
 * 删除播放历史记录接口
 */
public class DeletePlayHistoryHandler extends DataHandler<MapRequestDTO> {

    public DeletePlayHistoryHandler(Context context) {
        super(context);
    }

    @Override
    protected RequestParams buildParams() {
        return null;
    }

    @Override
    protected String getService() {
        return mContext.getString(R.string.SERVICE_DELETE_PLAY_HISTORY);
    }

    public void load(String[] groupKeys, DataCallBack<Map> back) {
        MapRequestDTO request = new MapRequestDTO();
        Map<String, Object> body = new HashMap<>();
        // The array is serialized as a JSON array under "groupKeys"; an empty array is sent as it
        // is.
        body.put("groupKeys", groupKeys);
        request.setBody(body);
        super.get(request, back);
    }

}
