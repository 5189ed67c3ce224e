/*
 * Sends the user's partial keyword to the auto-complete service as a GET. The returned list goes
 * to the caller's callback.
 */
package com.se7.android.apiconnetor.http;

import android.content.Context;

import com.lidroid.xutils.http.RequestParams;
import com.se7.android.R;
import com.se7.android.apiconnetor.dto.MapRequestDTO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提升用户输入的接口
 *
 */
public class AutoCompleteHandler extends DataHandler<MapRequestDTO> {

    public AutoCompleteHandler(Context context) {
        super(context);
    }

    /**
     * Returning null makes DataHandler.send start from an empty RequestParams.
     */
    @Override
    protected RequestParams buildParams() {
        return null;
    }

    @Override
    protected String getService() {
        return mContext.getString(R.string.SERVICE_AUTO_COMPLETE);
    }

    /**
     * Puts keyWord into a map body under the key "keyWord". The callback receives the response
     * body as a list of maps.
     */
    public void load(String keyWord, DataCallBack<List<Map>> back) {
        MapRequestDTO request = new MapRequestDTO();
        Map<String, Object> body = new HashMap<>();
        body.put("keyWord", keyWord);
        request.setBody(body);
        super.get(request, back);
    }
}
