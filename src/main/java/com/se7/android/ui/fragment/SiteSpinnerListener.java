/*
 * Switches playback to the source site picked in the spinner: it hides the controller, saves the
 * current position, stops and prepares the player, then starts the new site.
 */
package com.se7.android.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.se7.android.data.EpisodeManager;
import com.se7.android.data.dto.PlayDTO;
import com.se7.android.util.AppHelper;

import java.util.List;

/**
 * 资源站点选择器的事件响应
 */
final class SiteSpinnerListener implements AdapterView.OnItemSelectedListener {
  final PlayFragment owner;
  final List sites;

  SiteSpinnerListener(PlayFragment owner, List sites) {
    this.owner = owner;
    this.sites = sites;
  }

  @Override
  public void onItemSelected(final AdapterView<?> _parent, final View _view, int _position, long _id) {
    String choose = (String) sites.get(_position);
    // Acts only while the spinner is marked open, for a non-empty choice that differs from the
    // current site; selections made otherwise are ignored.
    if (owner.sourceSpinnerOpened && !AppHelper.isEmpty(choose) && !choose.equals(owner.activity.getPlayData().getSite())) {
      owner.mediaController.hide();
      // The position is read before stopPlayback, while the video view still reports it.
      owner.seekPosition = owner.videoView.getCurrentPosition();
      owner.stopPlayback();
      owner.prepare();
      // Live playback reuses the current play data with the new site and its URL looked up by
      // name; other content gets new play data built by EpisodeManager for that site.
      if (owner.activity.isLive()) {
        PlayDTO d = owner.activity.getPlayData();
        d.setSite(choose);
        d.setUrl(owner.activity.getUrlByName(choose));
        owner.activity.playDirectUrl(d);
      } else {
        PlayDTO d = EpisodeManager.getInstance().buildPlayDTO(choose);
        owner.activity.play(d);
      }
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> _parent) {
  }
}
