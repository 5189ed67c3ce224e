/*
 * Service handler that fetches the World Cup match list by GET without a body and returns it as a
 * list of maps.
 */
package com.se7.android.apiconnetor.http;

import android.content.Context;

import com.lidroid.xutils.http.RequestParams;
import com.se7.android.R;
import com.se7.android.apiconnetor.dto.NoBodyRequestDTO;

import java.util.List;
import java.util.Map;

/**
 * 世界杯比赛接口
 */
public class WorldCupHandler extends DataHandler<NoBodyRequestDTO> {

    public WorldCupHandler(Context context) {
        super(context);
    }

    @Override
    protected RequestParams buildParams() {
        return null;
    }

    @Override
    protected String getService() {
        // The service path comes from a string resource read through mContext on every call.
        return mContext.getString(R.string.SERVICE_WORLD_CUP);
    }

    public void load(DataCallBack<List<Map>> back) {
        NoBodyRequestDTO request = new NoBodyRequestDTO();
        super.get(request, back);
    }
}
