/*
 * Saves the user's play position by POST. The data can come from a PlayDTO or from the same six
 * values passed separately. Both paths end in the six-argument submit, which builds the map body.
 */
package com.se7.android.apiconnetor.http;

import android.content.Context;

import com.lidroid.xutils.http.RequestParams;
import com.se7.android.R;
import com.se7.android.apiconnetor.dto.MapRequestDTO;
import com.se7.android.data.dto.PlayDTO;

import java.util.HashMap;
import java.util.Map;

/**
 * 保存用户播放进度接口
 */
public class SaveProgressHandler extends DataHandler<MapRequestDTO> {

    public SaveProgressHandler(Context context) {
        super(context);
    }

    @Override
    protected RequestParams buildParams() {
        return null;
    }

    @Override
    protected String getService() {
        return mContext.getString(R.string.SERVICE_SAVE_PROGRESS);
    }

    /**
     * Passes the dto's fields one by one to the six-argument overload, so dto must not be null.
     * The field order matches that overload's parameters.
     */
    public void submit(PlayDTO dto, DataCallBack<Map> back) {
        submit(dto.getSite(), dto.getUrl(), dto.getGroupKey(), dto.getTitle(), dto.getSort(), dto.getPlayUUID(), back);
    }

    /**
     * sort is an int and is boxed when it goes into the body. The other values may be null and are
     * stored as given. The request always uses POST.
     */
    public void submit(String site, String url, String groupKey, String title, int sort, String playUUID, DataCallBack<Map> back) {
        MapRequestDTO request = new MapRequestDTO();
        Map<String, Object> body = new HashMap<>();
        body.put("site", site);
        body.put("url", url);
        body.put("groupKey", groupKey);
        body.put("title", title);
        body.put("sort", sort);
        body.put("playUUID", playUUID);
        request.setBody(body);
        super.post(request, back);
    }

}
