/*
 * Service handler for the system time service: a GET with an empty-body request whose reply is
 * delivered as one Map.
 */
package com.se7.android.apiconnetor.http;

import android.content.Context;

import com.lidroid.xutils.http.RequestParams;
import com.se7.android.R;
import com.se7.android.apiconnetor.dto.NoBodyRequestDTO;

import java.util.Map;

/**
 * 系统时间接口
 */
public class SystemTimeHandler extends DataHandler<NoBodyRequestDTO> {

    public SystemTimeHandler(Context context) {
        super(context);
    }

    @Override
    protected RequestParams buildParams() {
        return null;
    }

    @Override
    protected String getService() {
        return mContext.getString(R.string.SERVICE_SYSTEM_TIME);
    }

    /**
     * Each call builds a new NoBodyRequestDTO, so repeated calls share no request state.
     */
    public void load(DataCallBack<Map> back) {
        NoBodyRequestDTO request = new NoBodyRequestDTO();
        super.get(request, back);
    }
}
