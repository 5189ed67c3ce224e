/*
 * Loads the details of one resource group as a GET. A menu number is sent together with the group
 * key.
 */
package com.se7.android.apiconnetor.http;

import android.content.Context;

import com.lidroid.xutils.http.RequestParams;
import com.se7.android.R;
import com.se7.android.apiconnetor.dto.MapRequestDTO;

import java.util.HashMap;
import java.util.Map;

/**
 * 资源的详情
 */
public class ResourceDetailHandler extends DataHandler<MapRequestDTO> {


    public ResourceDetailHandler(Context context) {
        super(context);
    }

    @Override
    protected RequestParams buildParams() {
        return null;
    }

    @Override
    protected String getService() {
        return mContext.getString(R.string.SERVICE_RESOURCE_DETAIL);
    }

    /**
     * The callback is raw, so the caller decides what type the body is treated as; menu is sent as
     * an int.
     */
    public void load(String groupKey, int menu, DataCallBack back) {
        MapRequestDTO request = new MapRequestDTO();
        Map<String, Object> body = new HashMap<>();
        body.put("groupKey", groupKey);
        body.put("menu", menu);
        request.setBody(body);
        super.get(request, back);
    }

}
