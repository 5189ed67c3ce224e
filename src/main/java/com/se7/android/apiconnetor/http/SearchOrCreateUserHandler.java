/*
 * Service handler that sends one nickname to the search-or-create-user service by GET and hands
 * the reply to a Map callback.
 */
package com.se7.android.apiconnetor.http;

import android.content.Context;

import com.lidroid.xutils.http.RequestParams;
import com.se7.android.R;
import com.se7.android.apiconnetor.dto.MapRequestDTO;

import java.util.HashMap;
import java.util.Map;

/**
 * 查找或创建用户接口
 */
public class SearchOrCreateUserHandler extends DataHandler<MapRequestDTO> {

    public SearchOrCreateUserHandler(Context context) {
        super(context);
    }

    @Override
    protected RequestParams buildParams() {
        return null;
    }

    @Override
    protected String getService() {
        return mContext.getString(R.string.SERVICE_SEARCH_OR_CREATE_USER);
    }

    /**
     * Builds a one-entry map under the key nickname; a null nickname is kept as a null value,
     * since HashMap accepts nulls.
     */
    public void load(String nickname, DataCallBack<Map> back) {
        MapRequestDTO request = new MapRequestDTO();
        Map<String, Object> body = new HashMap<>();
        body.put("nickname", nickname);
        request.setBody(body);
        super.get(request, back);
    }
}
