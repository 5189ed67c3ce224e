/*
 * One episode parsed from a server map, holding its title, sort number and the issues that are its
 * play sources on different sites. Site lookups compare each issue's type with the site name and
 * return the first match or null, while the default getters read the first issue. played is set
 * locally and is not read from the map.
 */
package com.se7.android.data.domain;

import com.se7.android.util.AppHelper;
import com.se7.android.util.DataFormatUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Episode extends BaseDomain {

    private static final long serialVersionUID = 1179026516654768221L;

    private String title;
    private int sort;
    private List<Issue> issues;

    private boolean played=false;

    @Override
    public void assembly(Map data) {
        title = DataFormatUtil.formatString(data.get("title"));
        sort = DataFormatUtil.formatInt(data.get("sort"));
        // Missing issues leave an empty list, not null, so contains and the site lookups still
        // work; the default getters need at least one issue.
        List<Map> map = (List<Map>) data.get("issues");
        Issue i;
        issues = new ArrayList<Issue>();
        if(map!=null){
            for (Map m : map) {
                i = new Issue();
                i.assembly(m);
                issues.add(i);
            }
        }
    }

    /**
     * True when any issue's UUID equals playUUID; EpisodeManager.findEpisode pairs it with the
     * sort to find the previous episode.
     */
    public boolean contains(String playUUID) {
        for ( Issue i : issues) {
            if(i.getUUid().equals(playUUID)){
                return true;
            }
        }
        return false;
    }

    /**
     * The first issue's type is the default site that EpisodeManager falls back to when the chosen
     * site has no url.
     */
    public String getDefaultSite() {
        return issues.get(0).getType();
    }
    public String getDefaultUUID() {
        return issues.get(0).getUUid();
    }

    public String getDefaultUrl() {
        return issues.get(0).getmUrl();
    }

    /**
     * 该集所有播放源
     */
    public List<Issue> getIssues() {
        return issues;
    }
    /**
     * An empty site returns null without scanning; otherwise the first issue whose type equals
     * site wins.
     */
    public String getPlayUUIDBySite(String site) {
        if(!AppHelper.isEmpty(site)){
            for (Issue i : issues) {
                if(i.getType().equals(site)){
                    return i.getUUid();
                }
            }
        }
        return null;
    }

    public int getSort() {
        return sort;
    }

    public String getTitle() {
        return title;
    }
    /**
     * Returns the issue's mUrl, not url; this is the value EpisodeManager puts into the play
     * request.
     */
    public String getUrlBySite(String site) {
        if(!AppHelper.isEmpty(site)){
            for (Issue i : issues) {
                if(i.getType().equals(site)){
                    return i.getmUrl();
                }
            }
        }
        return null;
    }

    public boolean isPlayed() {
        return played;
    }

    public void setIssues(List<Issue> issues) {
        this.issues = issues;
    }

    public void setPlayed(boolean played) {
        this.played = played;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
