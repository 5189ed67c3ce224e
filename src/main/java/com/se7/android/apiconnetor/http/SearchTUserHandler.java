/*
 * Service handler that calls the third-party user list service by GET with no request body,
 * expecting a list of maps.
 */
package com.se7.android.apiconnetor.http;

import android.content.Context;

import com.lidroid.xutils.http.RequestParams;
import com.se7.android.R;
import com.se7.android.apiconnetor.dto.NoBodyRequestDTO;

import java.util.List;
import java.util.Map;

/**
 * 第三方用户列表接口
 */
public class SearchTUserHandler extends DataHandler<NoBodyRequestDTO> {

    public SearchTUserHandler(Context context) {
        super(context);
    }

    @Override
    protected RequestParams buildParams() {
        return null;
    }

    @Override
    protected String getService() {
        // The service path is read from a string resource on each call, so the handler needs the
        // Context it was built with.
        return mContext.getString(R.string.SERVICE_SEARCH_TUSER);
    }

    public void load(DataCallBack<List<Map>> back) {
        NoBodyRequestDTO request = new NoBodyRequestDTO();
        super.get(request, back);
    }
}
