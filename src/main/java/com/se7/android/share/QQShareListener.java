/*
 * Listener passed to the Tencent QQ share call. Only a completed share does anything: it logs
 * Umeng event "130". Cancel and error are ignored.
 */
package com.se7.android.share;

import com.se7.android.MyApplication;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

final class QQShareListener
  implements IUiListener
{
  final ShareHelper shareHelper;

  QQShareListener(ShareHelper shareHelper)
  {
    this.shareHelper = shareHelper;
  }

  @Override
  public final void onCancel()
  {
  }

  @Override
  public final void onComplete(Object response)
  {
    MobclickAgent.onEvent(MyApplication.appContext, "130");
  }

  @Override
  public final void onError(UiError error)
  {
  }
}
