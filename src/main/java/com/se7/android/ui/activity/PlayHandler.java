/*
 * Dispatches PlayActivity's messages by their what code: 0 reports a failed video fetch, 2 parses
 * fetched JSON and shows the player, 8 reports a failed resource load, and 9 continues setup once
 * resource info has arrived. Every other code is ignored. The retry and cancel listeners for the
 * failure alert are built here.
 */
package com.se7.android.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.se7.android.apiconnetor.NewApiConnClient;
import com.se7.android.common.video.DefaultVideoParser;
import com.se7.android.common.video.ParseResult;
import com.se7.android.ui.fragment.PlayFragment;
import com.se7.android.ui.fragment.WebViewFragment;
import com.se7.android.util.AppHelper;
import com.se7.android.util.DialogUtil;
import com.se7.android.widget.ToastHelper;

final class PlayHandler extends Handler {
    final PlayActivity playActivity;

    PlayHandler(PlayActivity playActivity) {
        this.playActivity = playActivity;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                // a timeout is not reported as a parse error
                if (!"{\"message\":\"获取资源超时！\"}".equals(String.valueOf(message.obj))) {
                    // The text is compared with the exact JSON string PlayTimeoutTask sends, so
                    // changing either string breaks this check.
                    NewApiConnClient.uploadPlayError(this.playActivity.playData, "parseError", this.playActivity.context);
                }
                // The web view's site button is re-enabled only when that fragment is the one
                // currently shown.
                if (this.playActivity.currentFragment instanceof WebViewFragment) {
                    ((WebViewFragment) this.playActivity.currentFragment).setSiteButtonEnabled(true);
                }
                this.playActivity.hideFetchDialog();
                this.playActivity.playerController.onParseFailed();
                // timer.cancel() drops any tasks still scheduled on this timer, and a cancelled
                // java.util.Timer accepts no new tasks, so later scheduling needs a new Timer.
                this.playActivity.timer.cancel();
                // The cleanup above still runs while the activity is finishing; only the alert is
                // skipped.
                if (this.playActivity.isFinishing()) {
                    return;
                }
                DialogUtil.showAlertDialog(this.playActivity.context, "视频获取失败啦！", "你可以手动重试或者直接通过网页观看", "重试", "取消", new RetryClickListener(this), new CancelClickListener(this), null);
                return;
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            default:
                return;
            case 2:
                // For live content the fetch dialog, the controller and the timer are left as they
                // are, and only the parse and display below run.
                if (!this.playActivity.isLive()) {
                    this.playActivity.hideFetchDialog();
                    this.playActivity.playerController.onParseFinished();
                    this.playActivity.timer.cancel();
                }
                String str = (String) message.obj;
                ParseResult parseResult = null;
                try {
                    // An empty string is thrown as an exception so that it takes the same toast
                    // path as malformed JSON.
                    if (AppHelper.isEmpty(str)) {
                        throw new NullPointerException("json is null");
                    }
                    JSONObject results = JSON.parseObject(str).getJSONObject("results");
                    parseResult = new DefaultVideoParser().buildResult(results);
                } catch (Exception e) {
                    ToastHelper.showToast("数据解析失败！", Toast.LENGTH_LONG);
                } finally {
                    // Runs even when parsing failed, so setParseResult can receive null and the
                    // player is still shown or refreshed.
                    this.playActivity.setParseResult(parseResult);
                    if (this.playActivity.currentFragment instanceof PlayFragment) {
                        this.playActivity.localFragment.refreshPlayInfo();
                    } else {
                        this.playActivity.showLocalPlayer();
                    }
                }
                return;
            case 8:
                // Code 8 comes from ResourceInfoCallback.fail: the load dialog closes and only a
                // toast is shown.
                this.playActivity.hideLoadDialog();
                ToastHelper.showToast("数据加载失败！", Toast.LENGTH_LONG);
                return;
            case 9:
                // Code 9 is sent by ResourceInfoCallback after resourceInfo is assigned; episodes
                // are loaded before the fragments are built.
                this.playActivity.hideLoadDialog();
                this.playActivity.loadEpisodes();
                this.playActivity.initFragments();
                return;
        }
    }
}
