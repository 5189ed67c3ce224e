/*
 * Application singleton that ties the app together. The constructor records the instance and start
 * time and builds the main-thread handler and a single background executor; onCreate sets the
 * static context, the quality names and the crash handler. Listeners are kept in one list per
 * interface type and read back as read-only views. follow and cancelFollow send requests whose
 * callbacks post their result tasks back through post. Menu structures are parsed lazily from
 * MenuTreeCache, and onLowMemory notifies registered DismissListeners.
 */
package com.se7.android;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.se7.android.apiconnetor.NewApiConnClient;
import com.se7.android.cache.MenuTreeCache;
import com.se7.android.common.ActionListener;
import com.se7.android.common.DismissListener;
import com.se7.android.common.ImageLoadCallBack;
import com.se7.android.common.ItemMarker;
import com.se7.android.data.domain.WatchResourceInfo;
import com.se7.android.domain.UIDataMenu;
import com.se7.android.domain.UIDataStructure;
import com.se7.android.util.AppHelper;
import com.se7.android.util.QSBitmapUtils;
import com.se7.android.util.SPHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MyApplication extends Application {

	/**
	 * Set only in onCreate. getAppName, isVersionChanged and getStructures read it, so they need
	 * onCreate to have run.
	 */
	public static Context appContext;
	private static MyApplication instance;

	/** 是否调试模式 */
	public static boolean isDebugMode = false;

	public static boolean isTestMode = false;

	/** 画质名称集合 */
	public Map<String, String> qualityNames;

	/**
	 * Wall-clock milliseconds taken when the constructor runs, exposed by getStartupTime.
	 */
	private long startupTime = 0;// 启动时间

	/**
	 * Stored by setPlayTime and returned unchanged by getPlayTime; nothing else here changes it.
	 */
	private long playTime = 0;

	/** 注册对象按类型的缓存 */
	private Map<Class<? extends ItemMarker>, Collection<? extends ItemMarker>> lowMemoryCache;
	/**
	 * Has one worker thread from BackgroundThreadFactory, so tasks submitted to it run one at a
	 * time, in order.
	 */
	private final ExecutorService backgroundExecutor;
	private QSBitmapUtils bitmapUtils;
	private ImageLoadCallBack imageLoadCallBack;

	/** 获取listeners的方式是，先根据type查找listeners缓存，没找到的话就初始化一个列表出来，放入缓存以便下次用到 */
	private Map<Class<? extends ActionListener>, Collection<? extends ActionListener>> listenerMap;

	/** 注册进来的对象 */
	private final ArrayList<Object> registeredObjects;
	/** 标记上下文是否被标记为销毁 */
	private boolean terminated;

	/** 上下文禁用标志 */
	private boolean disabled;

	/**
	 * Created with no Looper argument, so it binds to the Looper of the thread that constructs the
	 * application. post queues Runnables there, which is how callback results reach the UI thread.
	 */
	private final Handler mainHandler;

	/**
	 * Every field that the other methods rely on is built here, before onCreate, so listeners and
	 * post work as soon as the instance exists.
	 */
	public MyApplication() {
		instance = this;
		terminated = false;
		disabled = false;
		startupTime = System.currentTimeMillis();
		listenerMap = new HashMap<Class<? extends ActionListener>, Collection<? extends ActionListener>>();
		lowMemoryCache = new HashMap<Class<? extends ItemMarker>, Collection<? extends ItemMarker>>();
		registeredObjects = new ArrayList<Object>();
		mainHandler = new Handler();
		backgroundExecutor = Executors.newSingleThreadExecutor(new BackgroundThreadFactory(this));
	}
	
	/**
	 * Throws IllegalStateException only if no MyApplication has been constructed yet; otherwise it
	 * returns the last constructed instance.
	 */
	public static MyApplication getInstance() {
		if (instance == null) {
			throw new IllegalStateException();
		}
		return instance;
	}

	/**
	 * 通知是否列表数据为空
	 * 
	 * @param parentView
	 *            列表所在的布局
	 * @return 提示布局
	 */
	public static View showEmpty(View parentView) {
		// Expects parentView to contain both module_empty and layout_start_loading. It shows the
		// loading layout, hides the empty icon, sets the default empty message and returns the
		// empty module view.
		View r = parentView.findViewById(R.id.module_empty);
		parentView.findViewById(R.id.layout_start_loading).setVisibility(View.VISIBLE);
		((ImageView) r.findViewById(R.id.iv_empty)).setVisibility(View.GONE);
		((TextView) r.findViewById(R.id.tv_empty)).setText(R.string.list_empty_msg);
		return r;
	}

	/**
	 * 通知是否列表数据为空
	 * 
	 * @param parentView
	 *            列表所在的布局
	 * @param showEmptyRes
	 *            图片资源
	 * @param showEmptyText
	 *            提示文本
	 */
	public static View showEmptyWithIcon(View parentView, int showEmptyRes,
			int showEmptyText) {
		// Unlike showEmpty, this hides the loading layout and shows the given icon and text, both
		// of which are resource ids.
		View r = parentView.findViewById(R.id.module_empty);
		parentView.findViewById(R.id.layout_start_loading).setVisibility(
				View.GONE);
		ImageView iv = (ImageView) r.findViewById(R.id.iv_empty);
		iv.setVisibility(View.VISIBLE);
		iv.setImageResource(showEmptyRes);
		((TextView) r.findViewById(R.id.tv_empty)).setText(showEmptyText);
		return r;
	}

	/**
	 * 发送对象类信息
	 * 
	 * @param handler
	 *            目标handler
	 * @param object
	 *            对象
	 * @param what
	 *            类型或标识
	 */
	public static void sendObjectMessage(Handler handler, Object object, int what) {
		// obtainMessage takes a pooled Message with its target and what already set; obj carries
		// the payload to handleMessage on the handler's thread.
		Message message = handler.obtainMessage(what);
		message.obj = object;
		handler.sendMessage(message);
	}

	/**
	 * 创建获取listener的方法，方式是，先根据type找listeners缓存，找到就直接返回，没找到的话，就初始化一个并放入缓存，以便下次可用
	 * 
	 * @param type
	 *            listener类型
	 * @return ActionListener的集合
	 */
	private <T extends ActionListener> Collection<T> getOrCreateListeners(Class<T> type) {
		// The unchecked cast holds because entries are only put here, where each key type maps to
		// a list of that same type. The same list is returned on every call, so addListener and
		// removeListener change what getListeners shows.
		Collection<T> r = (Collection<T>) listenerMap.get(type);
		if (r == null) {
			r = new ArrayList<T>();
			listenerMap.put(type, r);
		}
		return r;
	}

	/**
	 * 版本是否改变 第一次安装程序时返回true,存储的版本信息与当前版本信息不符合时也返回true
	 * 
	 * @return 版本有改变返回true 否则返回false
	 */
	public static boolean isVersionChanged() {
		// An empty or missing stored version means a first install, so the result is true. A
		// stored name that differs in any character from the current one also gives true; equal
		// strings give false.
		String oldVersion = SPHelper.getStringValue("version");
		if (AppHelper.isEmpty(oldVersion)) {
			return true;
		}
		return !(AppHelper.getCurVersionName(appContext).equals(oldVersion));
	}
	
	/**
	 * 获得应用程序名
	 * 
	 * @return 字符串
	 */
	public static String getAppName() {
		return appContext.getResources().getString(R.string.app_name);
	}
	public UIDataMenu recommendMenu = null;
	public List<UIDataStructure> structures = null;
	/**
	 * 根据生成的模块，查找需要打开的Api接口标识
	 * @param category 分类名称
	 */
	public final String getShowByCategory(String category) {
		// Scans the structures in order and returns the show of the first one whose category
		// equals the argument. It returns null for an empty category, for no match, or for any
		// exception, including the one getStructures throws when the cache is empty.
		try {
			List<UIDataStructure> tempStructures = getStructures();
			if (tempStructures != null && !AppHelper.isEmpty(category)) {
				UIDataStructure uiStructure;
				Iterator<UIDataStructure> iterator = tempStructures
						.iterator();
				while (iterator.hasNext()) {
					uiStructure = iterator.next();
					if (category.equals(uiStructure.getCategory())) {
						return uiStructure.getShow();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 获取指定类型监听器的只读集合
	 * 
	 * @param type
	 *            ActionListener的类型
	 * @return ActionListener的集合
	 */
	public final <T extends ActionListener> Collection<T> getListeners(Class<T> type) {
		// When disabled, every type yields an empty list. Otherwise it returns a read-only view of
		// the live list, so listeners added later appear in it, but callers cannot modify it.
		if (disabled) {
			return Collections.emptyList();
		}
		return Collections.unmodifiableCollection(getOrCreateListeners(type));
	}

	/**
	 * 设置播放时长
	 * 
	 * @param playTime
	 *            播放时长
	 */
	public final void setPlayTime(long playTime) {
		this.playTime = playTime;
	}

	/**
	 * 关注资源
	 * 
	 * @param resource
	 *            资源
	 */
	public final void follow(WatchResourceInfo resource) {
		// A null resource is ignored. The group key goes to NewApiConnClient.follow, and
		// FollowCallback keeps the resource so the success task can save it.
		if (resource == null) {
			return;
		}
		MobclickAgent.onEvent(this, "128");
		NewApiConnClient.follow(this, resource.getGroupKey(), new FollowCallback(this,resource));
	}

	/**
	 * 将指定的监听器加入组件中。可以接受接口回调事件
	 * 
	 * @param type
	 *            ActionListener的类型
	 * @param listener
	 *            对象
	 */
	public final <T extends ActionListener> void addListener(Class<T> type, T listener) {
		// Duplicates are not checked, so a listener added twice is called twice; removeListener
		// removes one occurrence per call.
		getOrCreateListeners(type).add(listener);
	}

	/**
	 * 提供注册函数使得任意的对象都能被接收，即使它们没有被继承
	 * 
	 * @param o
	 *            对象
	 */
	public final void register(Object o) {
		// Any object is accepted here. Only DismissListener instances among them are used, by
		// onLowMemory, which picks them again after this.
		registeredObjects.add(o);
		lowMemoryCache.remove(DismissListener.class);
	}

	/**
	 * 投递给主线程消息对象
	 * 
	 * @param r
	 *            投递的对象
	 */
	public final void post(Runnable r) {
		// Queues r on mainHandler. It always runs later on that handler's thread, never inline,
		// even when post is called from that thread.
		mainHandler.post(r);
	}

	/**
	 * 获取数据结构列表，未加载时从缓存解析
	 */
	public final List<UIDataStructure> getStructures() {
		// Loaded lazily from MenuTreeCache on first access. An empty cache makes parseStructures
		// throw NullPointerException, which reaches the caller.
		if (structures == null) {
			parseStructures(new MenuTreeCache(appContext).read());
		}
		return structures;
	}
	
	/**
	 * 取消关注资源
	 */
	public final void cancelFollow(WatchResourceInfo resource) {
		// Mirrors follow: null is ignored, and CancelCallback carries the resource so
		// CancelSuccessTask can delete its rows and notify WatchResourceListeners.
		if (resource == null) {
			return;
		}
		MobclickAgent.onEvent(this, "127");
		NewApiConnClient.cancel(this, resource.getGroupKey(),new CancelCallback(this,resource));
	}

	/**
	 * 移除一个已经注册的可接收事件的监听器
	 * 
	 * @param type
	 *            ActionListener的类型
	 * @param listener
	 *            对象
	 */
	public final <T extends ActionListener> void removeListener(Class<T> type, T listener) {
		getOrCreateListeners(type).remove(listener);
	}

	/**
	 * 解析数据结构
	 * 
	 * @param response
	 *            数据结构JSON字符串
	 */
	public final void parseStructures(String response) {
		// Empty input throws NullPointerException, which getShowByCategory catches. Only the first
		// entry with category "recommend" is taken out, and its first section becomes
		// recommendMenu. For example, three parsed entries with "recommend" at index 1 leave two
		// in structures.
		if (AppHelper.isEmpty(response)) {
			throw new NullPointerException();
		}
		List<UIDataStructure> uiDataStructures = JSONObject.parseArray(response,UIDataStructure.class);
		for (int i = 0; i < uiDataStructures.size(); i++) {
			if (uiDataStructures.get(i).getCategory().equals("recommend")) {
				recommendMenu = (UIDataMenu) uiDataStructures.get(i).getSection().get(0);
				// The break right after this removal keeps the loop from reading indexes that the
				// removal has shifted.
				uiDataStructures.remove(i);
				break;
			}
		}
		// structures is replaced as a whole; recommendMenu keeps its old value if this input has
		// no recommend entry.
		structures = uiDataStructures;
	}

	/**
	 * 获得视频源对象
	 * 
	 * @param source
	 *            源
	 */
	public final SourceItem getSourceItem(String source) {
		// A null source gives the default item. Keys match case-sensitively (e.g. "QVOD" but
		// "qq"). An unknown key keeps the raw key as its name and the explore tab icon.
		SourceItem sourceItem = new SourceItem(this);
		sourceItem.name = source;
		sourceItem.iconRes = R.drawable.tab_icon_explore_normal;
		if (source == null) {
			return sourceItem;
		}
		// Each matched key overwrites both defaults with a display name and a bo_ drawable; for
		// example, key "xl" gets R.drawable.bo_xl.
		if (source.equals("wu6")) {
			sourceItem.name = "56网";
			sourceItem.iconRes = R.drawable.bo_56;
		} else if (source.equals("baidu")) {
			sourceItem.name = "百度影音";
			sourceItem.iconRes = R.drawable.bo_baidu;
		} else if (source.equals("bilibili")) {
			sourceItem.name = "哔哩哔哩";
			sourceItem.iconRes = R.drawable.bo_bilibili;
		} else if (source.equals("cntv")) {
			sourceItem.name = "CNTV";
			sourceItem.iconRes = R.drawable.bo_cntv;
		} else if (source.equals("ifeng")) {
			sourceItem.name = "凤凰网";
			sourceItem.iconRes = R.drawable.bo_ifeng;
		} else if (source.equals("funshion")) {
			sourceItem.name = "风行";
			sourceItem.iconRes = R.drawable.bo_funshion;
		} else if (source.equals("wasu")) {
			sourceItem.name = "华数";
			sourceItem.iconRes = R.drawable.bo_wasu;
		} else if (source.equals("hunan")) {
			sourceItem.name = "芒果TV";
			sourceItem.iconRes = R.drawable.bo_hunantv;
		} else if (source.equals("ku6")) {
			sourceItem.name = "酷六网";
			sourceItem.iconRes = R.drawable.bo_ku6;
		} else if (source.equals("QVOD")) {
			sourceItem.name = "快播";
			sourceItem.iconRes = R.drawable.bo_qvod;
		} else if (source.equals("letv")) {
			sourceItem.name = "乐视网";
			sourceItem.iconRes = R.drawable.bo_letv;
		} else if (source.equals("pps")) {
			sourceItem.name = "PPS";
			sourceItem.iconRes = R.drawable.bo_pps;
		} else if (source.equals("pptv")) {
			sourceItem.name = "PPTV";
			sourceItem.iconRes = R.drawable.bo_pptv;
		} else if (source.equals("iqiyi")) {
			sourceItem.name = "奇艺";
			sourceItem.iconRes = R.drawable.bo_qiyi;
		} else if (source.equals("sina")) {
			sourceItem.name = "新浪视频";
			sourceItem.iconRes = R.drawable.bo_sina;
		} else if (source.equals("sohu")) {
			sourceItem.name = "搜狐视频";
			sourceItem.iconRes = R.drawable.bo_sohu;
		} else if (source.equals("qq")) {
			sourceItem.name = "腾讯视频";
			sourceItem.iconRes = R.drawable.bo_qq;
		} else if (source.equals("tudou")) {
			sourceItem.name = "土豆";
			sourceItem.iconRes = R.drawable.bo_tudou;
		} else if (source.equals("xl")) {
			sourceItem.name = "迅雷";
			sourceItem.iconRes = R.drawable.bo_xl;
		} else if (source.equals("youku")) {
			sourceItem.name = "优酷";
			sourceItem.iconRes = R.drawable.bo_youku;
		}
		return sourceItem;
	}

	/**
	 * Posts a RefreshNotifier for this application to the main handler rather than running it
	 * inline.
	 */
	public final void notifyRefresh() {
		post(new RefreshNotifier(this));
	}

	/**
	 * 播放时长
	 * 
	 * @return 时长
	 */
	public final long getPlayTime() {
		return playTime;
	}

	public final long getStartupTime() {
		return startupTime;
	}

	public final QSBitmapUtils getBitmapUtils() {
		// Created on first use, after the base context is attached; imageLoadCallBack is made
		// with it.
		if (bitmapUtils == null) {
			bitmapUtils = new QSBitmapUtils(this);
			imageLoadCallBack = new ImageLoadCallBack();
		}
		return bitmapUtils;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		appContext = this;
		
		// Maps quality keys to display labels; the map is rebuilt on each onCreate and is null
		// before it.
		qualityNames = new HashMap<String, String>();
		qualityNames.put("fast", "流畅");
		qualityNames.put("normal", "标清");
		qualityNames.put("hd", "高清");
		qualityNames.put("uhd", "超清");
		
		// 程序意外退出异常捕获
		CrashHandler crashHandler = CrashHandler.getInstance();
		// 注册crashHandler
		crashHandler.init();
		// The crash handler is installed first, so failures in AppInitializer.init or initDir
		// reach it.
		AppInitializer.init();
		AppHelper.initDir();
	}

	@Override
	public void onLowMemory() {
		Collection<? extends DismissListener> listeners;
		if (disabled) {
			listeners = Collections.emptyList();
		} else {
			// 先查缓存，没有则从注册的对象中筛选出 DismissListener 并缓存
			listeners = (Collection<? extends DismissListener>) lowMemoryCache.get(DismissListener.class);
			// DismissListeners are picked from registeredObjects on the first low-memory call after
			// a register and cached until the next register.
			if (listeners == null) {
				listeners = new ArrayList<DismissListener>();
				for (Object object : registeredObjects) {
					if (DismissListener.class.isInstance(object)) {
						((ArrayList<DismissListener>) listeners)
								.add((DismissListener) object);
					}
				}
				listeners = Collections.unmodifiableCollection(listeners);
				lowMemoryCache.put(DismissListener.class,
						listeners);
			}
		}
		// Listeners run before super.onLowMemory, on the thread that delivers onLowMemory.
		for (DismissListener l : listeners) {
			l.onDismiss();
		}
		super.onLowMemory();
	}

	@Override
	public void onTerminate() {
		terminated = true;
		super.onTerminate();
	}
}
