/*
 * A static front door to the backend API. Each method builds a new handler for one endpoint with
 * the given Context and passes it the arguments and the caller's DataCallBack, through load for
 * reads or submit for writes. Results reach the caller only through that callback. Most methods
 * keep no state of their own. The exceptions are follow and cancel, which read the logged-in
 * user's id; uploadPlayError, which throttles itself with a timestamp kept in SPHelper; and get,
 * which sends a plain xUtils GET with no handler.
 */
package com.se7.android.apiconnetor;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.se7.android.apiconnetor.http.AutoCompleteHandler;
import com.se7.android.apiconnetor.http.CombineQueryHandler;
import com.se7.android.apiconnetor.http.DataCallBack;
import com.se7.android.apiconnetor.http.DeletePlayHistoryHandler;
import com.se7.android.apiconnetor.http.EpisodeListHandler;
import com.se7.android.apiconnetor.http.FollowHandler;
import com.se7.android.apiconnetor.http.HotRecommendHandler;
import com.se7.android.apiconnetor.http.LastPlayHandler;
import com.se7.android.apiconnetor.http.MenuTreeHandler;
import com.se7.android.apiconnetor.http.PlayHistoryHandler;
import com.se7.android.apiconnetor.http.ProgressListHandler;
import com.se7.android.apiconnetor.http.RegretBindHandler;
import com.se7.android.apiconnetor.http.ResourceChoiceHandler;
import com.se7.android.apiconnetor.http.ResourceDetailHandler;
import com.se7.android.apiconnetor.http.ResourceHotHandler;
import com.se7.android.apiconnetor.http.ResourceRecommendHandler;
import com.se7.android.apiconnetor.http.SavePlayErrorHandler;
import com.se7.android.apiconnetor.http.SaveProgressHandler;
import com.se7.android.apiconnetor.http.SearchHandler;
import com.se7.android.apiconnetor.http.SearchOrCreateUserHandler;
import com.se7.android.apiconnetor.http.SearchTUserHandler;
import com.se7.android.apiconnetor.http.SystemTimeHandler;
import com.se7.android.apiconnetor.http.UnFollowHandler;
import com.se7.android.apiconnetor.http.UpdateVersionHandler;
import com.se7.android.apiconnetor.http.UserBehaviorHandler;
import com.se7.android.apiconnetor.http.UserBindHandler;
import com.se7.android.apiconnetor.http.UserLoginHandler;
import com.se7.android.apiconnetor.http.WatchListHandler;
import com.se7.android.apiconnetor.http.WorldCupHandler;
import com.se7.android.data.dto.PlayDTO;
import com.se7.android.login.LoginManager;
import com.se7.android.login.ThirdPartySource;
import com.se7.android.util.SPHelper;

import java.util.List;
import java.util.Map;

/**
 * 新接口连接客户端。
 * 
 * 一个接口对应一个handler。
 */
public class NewApiConnClient {
	
	
		
	/**
	 * 搜索自动填充
	 * 
	 * @param curQuery
	 * 前半个搜索字符串
	 */
	public static void autoComplete(Context context, String curQuery, DataCallBack<List<Map>> back) {
		
		// The handler receives only the typed prefix, so matching it to full suggestions happens
		// inside AutoCompleteHandler.
		new AutoCompleteHandler(context).load(curQuery, back);
		
	}
	
	/**
	 * 获取菜单等信息。
	 */
	public static void getUIDataStructure(Context context, DataCallBack<List<Map>> back){
		new MenuTreeHandler(context).load(back);
	}
	
	
	/**
	 * 获取版本等信息。
	 */
	public static void getUpdateInfo(Context context, DataCallBack<Map> back){
		new UpdateVersionHandler(context).load(back);
	}
	
	/**
	 * 精选推荐资源接口。
	 */
	public static void getChoicenessRes(Context context, String category, String[]types, int limit, DataCallBack<Map> back){
		// The handler takes limit before types, unlike this method's parameter order.
		new ResourceChoiceHandler(context).load(category, limit, types, back);
	}
	
	/**
	 * 资源推荐接口。
	 * 
	 * @param categories
	 * 分类
	 */
	public static void getRecommendRes(Context context, String[] categories, int limit, DataCallBack back){
		new ResourceRecommendHandler(context).load(categories, limit, back);
	}
	
	
	/**
	 * 搜索接口。
	 */
	public static void search(Context context, String filter, DataCallBack back){
		new SearchHandler(context).load(filter, back);
	}
	
	/**
	 * 增加追剧
	 */
	public static void follow(Context context, String groupKey, DataCallBack back){
		// The user id comes from the logged-in session, not from the caller, so a user must be
		// logged in. If getUserInfo() returns null, this line throws a NullPointerException before
		// any request is made.
		int uid = LoginManager.getInstance(context).getUserInfo().getId();
		new FollowHandler(context).submit(uid, groupKey, back);
	}
	
	/**
	 * 取消追剧
	 */
	public static void cancel(Context context, String groupKey, DataCallBack<Map> back) {
		// Reads the uid the same way as follow, so the same logged-in precondition applies.
		int uid = LoginManager.getInstance(context).getUserInfo().getId();
		new UnFollowHandler(context).submit(uid, groupKey, back);
	}

	/**
	 * 获取系统时间
	 */
	public static void syncServerTime(Context context, DataCallBack<Map> back){
		new SystemTimeHandler(context).load(back);
		
	}	
	
	/**
	 * 组合查询资源列表
	 */
	public static void getResourceList(Context context, String category, Map<String, Object> params,  int page, int limit, DataCallBack<List<Map>> back){
		// The filter map goes to the handler along with paging; page and limit are not checked
		// here.
		new CombineQueryHandler(context).load(category, params, page, limit, back);
	}
	
	public static void getSearchHot(Context context, DataCallBack<List<Map>> back){
		new ResourceHotHandler(context).load(back);
	}
	
	
	public static void searchOrCreateUser(Context context, String nickname, DataCallBack<Map> back){
		
		new SearchOrCreateUserHandler(context).load(nickname, back);
	}
	
	public static void addAndBind(Context context, ThirdPartySource tps, DataCallBack back){
		new UserBindHandler(context).submit(tps, back);
	}
	
	public static void tUserLogin(Context context, String tUsername, DataCallBack<Map> back){
		
		new UserLoginHandler(context).load(tUsername, back);
	}

	

	

	/**
	 * Uploads at most one play-error report per five minutes. The caller gets no callback, so it
	 * cannot tell whether the upload was sent or skipped.
	 */
	public static void uploadPlayError(PlayDTO pd, String errorType,  Context context){
		
		//5分钟内只上传一次日志；
		long lastUploadTime = SPHelper.getLongValue("playErrorUploadTime");
		// Kept final so the anonymous callback can store the moment the request started, not the
		// moment the response arrived.
		final long currentTime = System.currentTimeMillis();
		
		// The window is 5 * 60 * 1000 = 300000 ms. For example, with a last upload at 1000000 and
		// now at 1200000, the difference is 200000, which is under 300000, so the call returns at
		// once. A negative difference, from a clock set back, is also skipped.
		if((currentTime - lastUploadTime) < 5 * 60 * 1000){
			return;
		}

		new SavePlayErrorHandler(context).submit(pd, errorType, new DataCallBack<Map>() {

			@Override
			protected void assembly(Map data) {
				// The timestamp is stored only after a successful upload.
				SPHelper.putLongValue("playErrorUploadTime", currentTime);
			}

			// Failure leaves the stored timestamp as it was, so the next error can try again at
			// once instead of waiting five minutes.
			@Override
			protected void fail(String code, String msg) {


			}
		});

	}
	

	/**
	 *热点推荐接口
	 */
	public static void getHotRecommend(Context context,int type,int page,int limit,DataCallBack<List<Map>> back){
		new HotRecommendHandler(context).load(type,page, limit, back);
	}
	
	 
	/**
	 * 获取世界杯比赛结果
	 */
	public static void getWorldCup(Context context, DataCallBack<List<Map>> back){
		new WorldCupHandler(context).load(back);
	}


	
	
	/**
	 * Sends a raw GET to any URL without a Context or handler, using a new HttpUtils each call.
	 * The response is handled entirely by the xUtils RequestCallBack.
	 */
	public static void get(String url,RequestCallBack callBack){
		HttpUtils httputils=new HttpUtils();
		httputils.send(HttpMethod.GET,url,callBack);
		
	}
	
	/**
	 * 保存进度
	 * 
	 * @param pd
	 * @param back
	 */
	public static void saveProgress(Context context, PlayDTO pd, DataCallBack<Map> back){
		// The whole PlayDTO is handed to the handler, which decides which of its fields are sent.
		new SaveProgressHandler(context).submit(pd, back);
	}

	/**
	 *  追剧列表
	 */
	public static void getWatchResource(Context context, int page, int limit, DataCallBack<List<Map>> back){
		
		new WatchListHandler(context).load(page, limit, back);
	}
	/**
	 * 最新进度
	 */
	public static void getLastPlay(Context context, String groupKey, DataCallBack<Map> back){
		
		new LastPlayHandler(context).load(groupKey, back);
	}
	
	
	public static void getPlayHistory(Context context,int page,int limit,DataCallBack<List<Map>> back){
		
		new PlayHistoryHandler(context).load(page, limit, back);
	}
	
	public static void deletePlayHistory(Context context, String[] groupKeys,DataCallBack<Map> back){
		
		// All group keys are sent in one request, not one request per key.
		new DeletePlayHistoryHandler(context).load(groupKeys, back);
	}
	
	
	/**
	 * 追剧进度
	 */
	public static void getResPlayList(Context context,String groupKey,int min,int max,DataCallBack<List<Map>> back){
		
		// The min and max bounds are passed on unchanged; their order is not checked here.
		new ProgressListHandler(context).load(groupKey, min, max, back);
	}
	

	
	/**
	 * 获取剧集列表
	 */
	public static void getResEpisodes(Context context, String groupKey, int min, int max, int page, String type, DataCallBack<List<Map>> back){
		
		new EpisodeListHandler(context).load(groupKey, min, max, page, type, back);
	}


	public static void sendUserBehavior(Context context, DataCallBack<Map> back) {
		
		new UserBehaviorHandler(context).load(back);
	}


	
	/**
	 * 取消绑定账号
	 */
	public static void cancelBind(Context context, String tUsername, DataCallBack back) {
		new RegretBindHandler(context).submit(tUsername, back);
	}
	
	
	/**
	 * 获取单个资源详细信息
	 */
	public static void getResDetail(Context context, String groupKey, int menu, DataCallBack<Map> back){
		new ResourceDetailHandler(context).load(groupKey, menu, back);
	}
	

	/**
	 * 查询TUserDTO列表
	 */
	public static void searchTUser(Context context, DataCallBack<List<Map>> back){
		new SearchTUserHandler(context).load(back);
	}

}
