/*
 * A hot search entry that persists in the local database and fills itself from a server map. The
 * server's id is stored in rid rather than in the database id, and update_at is parsed as a Long.
 */
package com.se7.android.data.domain;

import android.content.Context;

import com.se7.android.util.DataFormatUtil;

import java.util.Map;

public class HotSearchResource extends BaseDBDomain<HotSearchResource> {

    public HotSearchResource() {
    }

    public HotSearchResource(Context context) {
        super(context);
    }

    private String category;
    private String rid;// 原先数据库 id, 固取关键字 rid
    private String groupKey;
    private String name;
    /**
     * A boxed Long, so it stays null until assembly or setUpdate_at sets it.
     */
    private Long update_at;
    private String status;

    public String getCategory() {
        return category;
    }

    public String getGroupKey() {
        return groupKey;
    }

    public String getName() {
        return name;
    }

    public String getRid() {
        return rid;
    }

    public String getStatus() {
        return status;
    }

    public Long getUpdate_at() {
        return update_at;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdate_at(Long update_at) {
        this.update_at = update_at;
    }

    @Override
    public void assembly(Map data) {
        rid = DataFormatUtil.formatString(data.get("id"));
        name = DataFormatUtil.formatString(data.get("name"));
        groupKey = DataFormatUtil.formatString(data.get("groupKey"));
        category = DataFormatUtil.formatString(data.get("category"));
        update_at = DataFormatUtil.formatLong(data.get("update_at"));
        status = DataFormatUtil.formatString(data.get("status"));
    }
}
