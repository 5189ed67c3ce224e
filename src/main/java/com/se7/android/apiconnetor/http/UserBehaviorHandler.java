/*
 * Service handler for the user behaviour service: sends an empty-body GET request and delivers the
 * reply to a Map callback.
 */
package com.se7.android.apiconnetor.http;

import android.content.Context;

import com.lidroid.xutils.http.RequestParams;
import com.se7.android.R;
import com.se7.android.apiconnetor.dto.NoBodyRequestDTO;

import java.util.Map;

/**
 * 用户行为接口
 */
public class UserBehaviorHandler extends DataHandler<NoBodyRequestDTO> {

    public UserBehaviorHandler(Context context) {
        super(context);
    }

    @Override
    protected RequestParams buildParams() {
        return null;
    }

    @Override
    protected String getService() {
        return mContext.getString(R.string.SERVICE_USER_BEHAVIOR);
    }

    /**
     * No arguments shape the request, so every call to load asks for the same data.
     */
    public void load(DataCallBack<Map> back) {
        NoBodyRequestDTO request = new NoBodyRequestDTO();
        super.get(request, back);
    }
}
