/*
 * Asks the service, by GET, to remove the binding between a TV-side account and the current phone
 * user.
 */
package com.se7.android.apiconnetor.http;

import android.content.Context;

import com.lidroid.xutils.http.RequestParams;
import com.se7.android.R;
import com.se7.android.apiconnetor.dto.MapRequestDTO;

import java.util.HashMap;
import java.util.Map;

/**
 * 解除TV端与当前手机端用户绑定接口
 */
public class RegretBindHandler extends DataHandler<MapRequestDTO> {

    public RegretBindHandler(Context context) {
        super(context);
    }

    @Override
    protected RequestParams buildParams() {
        return null;
    }

    @Override
    protected String getService() {
        return mContext.getString(R.string.SERVICE_REGRET_BIND);
    }

    /**
     * The callback is raw, so its assembly receives whatever the response body is. The TV side is
     * identified only by tUsername.
     */
    public void submit(String tUsername, DataCallBack back) {
        MapRequestDTO request = new MapRequestDTO();
        Map<String, Object> body = new HashMap<>();
        body.put("tUsername", tUsername);
        request.setBody(body);
        super.get(request, back);
    }
}
