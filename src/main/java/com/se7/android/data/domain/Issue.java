/*
 * One play source of an episode, parsed from a server map: a site type, a UUID and two urls, url
 * and mUrl. Episode matches sites against type and plays from mUrl.
 */
package com.se7.android.data.domain;

import com.se7.android.util.DataFormatUtil;

import java.util.Map;

public class Issue extends BaseDomain {
    private String type;
    private String uuid;
    private String url;
    private String mUrl;

    @Override
    public void assembly(Map data) {
        type = DataFormatUtil.formatString(data.get("type"));
        url = DataFormatUtil.formatString(data.get("url"));
        uuid = DataFormatUtil.formatString(data.get("uuid"));
        mUrl = DataFormatUtil.formatString(data.get("mUrl"));
    }

    public String getType() {
        return type;
    }

    public String getUUid() {
        return uuid;
    }

    public String getUrl() {
        return url;
    }

    public String getmUrl() {
        return mUrl;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUUid(String uuid) {
        this.uuid = uuid;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setmUrl(String mUrl) {
        this.mUrl = mUrl;
    }
}
