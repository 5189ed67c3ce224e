/*
 * Shares a fixed recommendation text and link from a host Activity to QQ, WeChat, Weibo or the
 * system share chooser. The constructor creates the Tencent and WeChat handles and registers the
 * app with WeChat. shareToQq and shareToWeChat recreate their handle if the public field was set
 * to null. Every share method except shareToQq logs its own Umeng event. For QQ, QQShareListener
 * logs the event when the share completes.
 */
package com.se7.android.share;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.se7.android.MyApplication;
import com.se7.android.R;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.platformtools.Util;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;

import java.util.Iterator;
import java.util.List;

public final class ShareHelper {
	private Activity activity;
	public Tencent tencent;
	public IWXAPI wxApi;

	public ShareHelper(Activity activity) {
		this.activity = activity;
		tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
		wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
	}

	public final void shareToQq() {
		if (tencent == null)
			tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", "推荐个APP给你");
		params
				.putString(
						"summary",
						"我最近在用影视汇，再也不用装一大堆视频APP了，追剧也方便，你一定要试试");
		params.putString("targetUrl", "http://www.videoapp.example");
		params.putString("imageUrl", "http://ui.videoapp.example/com/img/logo_192.jpg");
		// The result arrives asynchronously through QQShareListener, which is built around this
		// helper.
		tencent.shareToQQ(activity, params, new QQShareListener(this));
	}

    public final void shareToWeChat(boolean sharetoTimeLine) {
		if (wxApi == null) {
			wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID",
					true);
			wxApi.registerApp("YOUR_WECHAT_APP_ID");
		}
		
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = "http://www.videoapp.example";
		WXMediaMessage mediaMessage = new WXMediaMessage();
		mediaMessage.mediaObject = webpage;
		mediaMessage.title = "推荐个APP给你";
		mediaMessage
				.description = "我最近在用影视汇，再也不用装一大堆视频APP了，追剧也方便，你一定要试试";
		// The thumbnail is the bundled logo_114 drawable, decoded and converted to bytes on each
		// call.
		mediaMessage.thumbData = Util.bmpToByteArray(BitmapFactory
				.decodeResource(activity.getResources(), R.drawable.logo_114),
				true);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// Appending the current millisecond time gives each request a distinct transaction string
		// unless two requests fall in the same millisecond.
		req.transaction = ("webpage" + System.currentTimeMillis());
		req.message = mediaMessage;
		// The flag alone picks the scene value sent to WeChat.
		req.scene = (sharetoTimeLine ? 1 : 0);
		wxApi.sendReq(req);
		MobclickAgent.onEvent(MyApplication.appContext, "134");
    }

	public final void shareToWeibo() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		// Lists every installed activity that accepts a plain-text send.
		List activities = activity.getPackageManager().queryIntentActivities(
				intent, 0);
		if (!activities.isEmpty()) {
			Iterator iterator = activities.iterator();
			boolean found = false;
			// share only through the first Weibo activity found
			while (iterator.hasNext()) {
				ResolveInfo resolveInfo = (ResolveInfo) iterator
						.next();
				// Matches case-insensitively on either the package name or the activity class
				// name, so the first entry with "com.sina.weibo" in either one is used.
				if ((!resolveInfo.activityInfo.packageName.toLowerCase()
						.contains("com.sina.weibo"))
						&& (!resolveInfo.activityInfo.name.toLowerCase()
								.contains("com.sina.weibo")))
					continue;
				intent.putExtra(Intent.EXTRA_TEXT,
						"我最近在用影视汇，再也不用装一大堆视频APP了，追剧也方便，你一定要试试:http://www.videoapp.example");
				// Pinning the package means the chooser below can offer only that app.
				intent.setPackage(resolveInfo.activityInfo.packageName);
				found = true;
				break;
			}
			// If no Weibo entry is found, nothing is started, yet event "132" is still logged
			// below.
			if (found)
				activity.startActivity(Intent.createChooser(intent,
						"Select"));
		}
		MobclickAgent.onEvent(MyApplication.appContext, "132");
	}

	public final void shareByChooser() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		MobclickAgent.onEvent(MyApplication.appContext, "133");
		intent.setType("text/plain");
		intent
				.putExtra(Intent.EXTRA_TEXT,
						"我最近在用影视汇看视频，再也不用装一大堆视频APP了，追剧也方便，你一定要试试");
		// Unlike the Weibo text, this message carries no link and goes to any app that accepts
		// plain text.
		activity.startActivity(Intent.createChooser(intent, "分享新闻"));
	}
}
