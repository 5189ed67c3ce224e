/*
 * Handles the reply to a site request for one video. A success parses the JSON body into a map
 * and, if it holds a key equal to the video's position, stores that value as the pending URL and
 * queues message 0 on the fragment's event handler; without that key nothing happens.
 */
package com.se7.android.ui.fragment;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.se7.android.MyApplication;
import com.se7.android.common.video.VideoInfo;

import java.util.Map;

final class SiteRequestCallback extends RequestCallBack<String> {
  final PlayFragment owner;
  final VideoInfo videoInfo;

  SiteRequestCallback(PlayFragment _videoViewFragment, VideoInfo _videoInfo) {
    owner = _videoViewFragment;
    videoInfo = _videoInfo;
  }

  @Override
  public void onFailure(HttpException error, String msg) {
    MyApplication.getInstance().post(new RequestFailToast(this));
  }

  @Override
  public void onSuccess(ResponseInfo<String> responseInfo) {
    Map m = JSON.parseObject(responseInfo.result, Map.class);
    if (m.containsKey(videoInfo.getPosition())) {
      owner.pendingUrl = String.valueOf(m.get(videoInfo.getPosition()));
      // Any earlier message 0 still queued is removed, so only one play request for the latest URL
      // waits.
      if (owner.eventHandler.hasMessages(0)) {
        owner.eventHandler.removeMessages(0);
      }
      owner.eventHandler.sendEmptyMessage(0);
    }

  }
}
