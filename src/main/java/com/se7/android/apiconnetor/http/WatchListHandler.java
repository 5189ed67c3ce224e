/*
 * Service handler that fetches one page of the watch list by GET, carrying page and limit in a
 * PageRequestDTO body.
 */
package com.se7.android.apiconnetor.http;

import android.content.Context;

import com.lidroid.xutils.http.RequestParams;
import com.se7.android.R;
import com.se7.android.apiconnetor.dto.PageRequestDTO;

import java.util.List;
import java.util.Map;

/**
 * 追剧列表接口
 */
public class WatchListHandler extends DataHandler<PageRequestDTO> {

    public WatchListHandler(Context context) {
        super(context);
    }

    @Override
    protected RequestParams buildParams() {
        return null;
    }

    @Override
    protected String getService() {
        return mContext.getString(R.string.SERVICE_WATCH_LIST);
    }

    /**
     * page and limit go through unchecked, so zero or negative values reach the service as given;
     * the reply is a list of maps.
     */
    public void load(int page, int limit, DataCallBack<List<Map>> back) {
        PageRequestDTO request = new PageRequestDTO();

        PageRequestDTO.Page body = request.new Page();
        body.setPage(page);
        body.setLimit(limit);
        request.setBody(body);
        super.get(request, back);
    }

}
