/*
 * Service handler that looks up a login by third-party username, sending it by GET to the user
 * login service and returning a Map.
 */
package com.se7.android.apiconnetor.http;

import android.content.Context;

import com.lidroid.xutils.http.RequestParams;
import com.se7.android.R;
import com.se7.android.apiconnetor.dto.MapRequestDTO;

import java.util.HashMap;
import java.util.Map;

/**
 * 第三方账号登录接口
 */
public class UserLoginHandler extends DataHandler<MapRequestDTO> {

    public UserLoginHandler(Context context) {
        super(context);
    }

    @Override
    protected RequestParams buildParams() {
        return null;
    }

    @Override
    protected String getService() {
        return mContext.getString(R.string.SERVICE_USER_LOGIN);
    }

    /**
     * The body holds only tUsername; a null value is passed through unchanged.
     */
    public void load(String tUsername, DataCallBack<Map> back) {
        MapRequestDTO request = new MapRequestDTO();
        Map<String, Object> body = new HashMap<>();
        body.put("tUsername", tUsername);
        request.setBody(body);
        super.get(request, back);
    }
}
