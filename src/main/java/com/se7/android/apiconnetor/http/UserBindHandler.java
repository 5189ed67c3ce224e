/*
 * Service handler that posts a third-party account's identity fields to the user bind service,
 * linking that account to the current user.
 */
package com.se7.android.apiconnetor.http;

import android.content.Context;

import com.lidroid.xutils.http.RequestParams;
import com.se7.android.R;
import com.se7.android.apiconnetor.dto.MapRequestDTO;
import com.se7.android.login.ThirdPartySource;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定第三方账号到当前用户接口
 */
public class UserBindHandler extends DataHandler<MapRequestDTO> {

    public UserBindHandler(Context context) {
        super(context);
    }

    @Override
    protected RequestParams buildParams() {
        return null;
    }

    @Override
    protected String getService() {
        return mContext.getString(R.string.SERVICE_USER_BIND);
    }

    /**
     * tps must not be null, since its getters run before any request; null fields pass through as
     * null map values. The callback is raw, so its result type is unchecked.
     */
    public void submit(ThirdPartySource tps, DataCallBack back) {
        MapRequestDTO request = new MapRequestDTO();
        Map<String, Object> body = new HashMap<>();
        body.put("source", tps.getSource());
        body.put("idStr", tps.getIdStr());
        body.put("screenName", tps.getScreenName());
        body.put("name", tps.getName());
        body.put("avatar", tps.getAvatar());
        request.setBody(body);
        super.post(request, back);
    }
}
