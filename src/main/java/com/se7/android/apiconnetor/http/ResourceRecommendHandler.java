/*
 * Loads "you may like" recommendations for a set of categories as a GET, with the number of
 * results capped by limit.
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
 * 猜你喜欢接口
 */
public class ResourceRecommendHandler extends DataHandler<MapRequestDTO> {

	public ResourceRecommendHandler(Context context) {
		super(context);
	}

	@Override
	protected RequestParams buildParams() {
		return null;
	}

	@Override
	protected String getService() {
		return mContext.getString(R.string.SERVICE_RESOURCE_RECOMMEND);
	}

	/**
	 * categories goes into the body as a JSON array; limit is sent unchanged.
	 */
	public void load(String[] categories, int limit, DataCallBack<List<Map>> back) {
		MapRequestDTO request = new MapRequestDTO();
		Map<String, Object> body = new HashMap<>();
		body.put("categories", categories);
		body.put("limit", limit);
		request.setBody(body);
		super.get(request, back);
	}

}
