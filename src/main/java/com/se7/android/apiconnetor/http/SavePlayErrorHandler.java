/*
 * Reports a playback or parsing problem for one play item by POST. The item's fields are copied
 * into a map body together with the error type. The three constants name the error types that
 * callers pass in.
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
 * 播放或解析发现问题
 */
public class SavePlayErrorHandler extends DataHandler<MapRequestDTO> {

    /**
     * These three strings are the values meant for the errorType argument of submit; the code does
     * not reject other strings.
     */
    public final static String PARSE_TIME_OUT = "parseTimeOut";
    public final static String PLAY_ERROR = "playError";
    public final static String PARSE_ERROR = "parseError";


    public SavePlayErrorHandler(Context context) {
        super(context);
    }

    @Override
    protected RequestParams buildParams() {
        return null;
    }

    @Override
    protected String getService() {
        return mContext.getString(R.string.SERVICE_SAVE_PLAY_ERROR);
    }


    /**
     * returnData must not be null, because its getters are called while the body is built.
     * errorType goes into the body under "type", beside url, groupKey, playUUID, site, sort and
     * title.
     */
    public void submit(PlayDTO returnData, String errorType, DataCallBack<Map> back) {
        MapRequestDTO request = new MapRequestDTO();
        Map<String, Object> body = new HashMap<>();
        body.put("url", returnData.getUrl());
        body.put("type", errorType);
        body.put("groupKey", returnData.getGroupKey());
        body.put("playUUID", returnData.getPlayUUID());
        body.put("site", returnData.getSite());
        body.put("sort", returnData.getSort());
        body.put("title", returnData.getTitle());
        request.setBody(body);
        super.post(request, back);
    }
}
