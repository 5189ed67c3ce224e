/*
 * Loads a page of a combined category query as a GET. One parent category and any number of filter
 * entries are merged into a single map body.
 */
package com.se7.android.apiconnetor.http;

import android.content.Context;

import com.lidroid.xutils.http.RequestParams;
import com.se7.android.R;
import com.se7.android.apiconnetor.dto.MapRequestDTO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CombineQueryHandler extends DataHandler<MapRequestDTO> {

    public CombineQueryHandler(Context context) {
        super(context);
    }

    @Override
    protected RequestParams buildParams() {
        return null;
    }

    @Override
    protected String getService() {
        return mContext.getString(R.string.SERVICE_COMBINE_QUERY);
    }


    /**
     * page and limit are sent unchanged; the code does not check their range.
     */
    public void load(String parentCategory, Map<String, Object> allCategory, int page, int limit, DataCallBack<List<Map>> back) {
        MapRequestDTO request = new MapRequestDTO();
        Map<String, Object> body = new HashMap<>();
        body.put("category", parentCategory);
        body.put("limit", limit);
        body.put("page", page);
        // allCategory is merged last, so any entry keyed "category", "limit" or "page" replaces
        // the value set above. For example, allCategory {"page": 3} with page 1 sends page 3. A
        // null allCategory makes putAll throw before anything is sent.
        body.putAll(allCategory);
        request.setBody(body);
        super.get(request, back);
    }
}
