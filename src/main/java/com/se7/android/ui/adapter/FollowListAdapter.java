/*
 * Lists followed resources with a poster, name, category, score or status, and a follow star. The
 * constructor registers the adapter with MyApplication for watch, update and refresh events: watch
 * and update events redraw the list, and refresh does nothing. The star's click toggles the follow
 * state through MyApplication. A row click opens the detail screen through the hosting
 * MainSettingsActivity, using the group key tagged on the row.
 */
package com.se7.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.se7.android.MyApplication;
import com.se7.android.R;
import com.se7.android.common.RefreshListener;
import com.se7.android.common.ResourceUpdateListener;
import com.se7.android.common.WatchResourceListener;
import com.se7.android.common.ViewHolder;
import com.se7.android.data.domain.ResourceInfo;
import com.se7.android.data.domain.WatchResourceInfo;
import com.se7.android.ui.activity.MainSettingsActivity;
import com.se7.android.util.AppHelper;
import com.se7.android.util.QSBitmapUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 已关注适配器
 */
public final class FollowListAdapter extends BaseAdapter
        implements View.OnClickListener, AdapterView.OnItemClickListener,
        WatchResourceListener, RefreshListener, ResourceUpdateListener {
    /**
     * The constructor replaces this list with the caller's own list, so the caller's changes
     * appear after the next redraw.
     */
    private List<ResourceInfo> resources = new ArrayList<ResourceInfo>();
    private LayoutInflater inflater;
    private QSBitmapUtils imageLoader;
    private ImageButton clickedButton;
    /**
     * 上下文
     */
    private Context context;

    /**
     * 默认构造方法
     *
     * @param context
     * @param resourceList
     */
    public FollowListAdapter(Context context, List<ResourceInfo> resourceList) {
        this.resources = resourceList;
        // Registered under each listener interface the class implements; the callbacks below
        // redraw the list or do nothing.
        MyApplication.getInstance().addListener(WatchResourceListener.class, this);
        MyApplication.getInstance().addListener(ResourceUpdateListener.class, this);
        MyApplication.getInstance().addListener(RefreshListener.class, this);

        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = MyApplication.getInstance().getBitmapUtils();
        // The loader from MyApplication shows ic_no_bg both while a poster loads and when loading
        // fails, and uses three threads.
        this.imageLoader.configDefaultLoadFailedImage(R.drawable.ic_no_bg);
        this.imageLoader.configDefaultLoadingImage(R.drawable.ic_no_bg);
        this.imageLoader.configThreadPoolSize(3);
    }

    private ResourceInfo getResource(int position) {
        return resources.get(position);
    }

    @Override
    public final void onRefresh() {

    }

    /**
     * 刷新数据
     */
    @Override
    public final void onWatchResource(WatchResourceInfo watchResourceInfo) {
        notifyDataSetChanged();
    }

    @Override
    public final void onResourceUpdated(WatchResourceInfo watchResourceInfo) {
        notifyDataSetChanged();
    }

    /**
     * 获取Item总个数
     */
    @Override
    public final int getCount() {
        return resources.size();
    }

    /**
     * 获取Item数据
     */
    @Override
    public final Object getItem(int i) {
        return getResource(i);
    }

    /**
     * 获取ItemID
     */
    @Override
    public final long getItemId(int i) {
        return i;
    }

    /**
     * 填充ListView列表
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_followed_resource, null);
        }
        ImageView poster = (ImageView) ViewHolder.findCachedView(convertView, R.id.poster_view);
        TextView titleView = (TextView) ViewHolder.findCachedView(convertView, R.id.title_view);
        TextView categoryView = (TextView) ViewHolder.findCachedView(convertView, R.id.category_view);
        TextView scoreView = (TextView) ViewHolder.findCachedView(convertView, R.id.score_view);
        ImageButton followClickView = (ImageButton) ViewHolder.findCachedView(convertView, R.id.follow_click_view);
        ResourceInfo resource = getResource(position);
        // onItemClick reads this group key tag to open the detail screen.
        convertView.setTag(R.id.resource_item, resource.getGroupKey());
        titleView.setText(resource.getName());
        // A category without a display name shows as empty text.
        String show_by_source = MyApplication.getInstance().getShowByCategory(resource.getCategory());
        categoryView.setText(AppHelper.isEmpty(show_by_source) ? "" : show_by_source);
        // Film resources show the score with a " 分" suffix, as in "8.5 分", or nothing when the
        // score is empty; other categories show getStatus2 instead.
        scoreView.setText(resource.isFilmCategory() ? AppHelper.isEmpty(resource.getScore()) ? "" : resource.getScore() + " 分" : resource.getStatus2());
        imageLoader.display(poster, resource.getImageHDSmall());
        // Follow state is looked up for each row through a new WatchResourceInfo, and the white
        // star marks a followed resource.
        WatchResourceInfo follow = new WatchResourceInfo(context);
        boolean ifFollow = follow.isFollow(resource.getGroupKey());
        followClickView.setImageResource(
                ifFollow ? R.drawable.ic_timeline_starwhite
                        : R.drawable.ic_timeline_star);
        // The button carries the resource and its follow state at bind time. onClick reads the
        // resource from the tag but asks isFollow again instead of using the stored state.
        followClickView.setTag(R.id.resource_info, resource);
        followClickView.setTag(R.id.item_follow_state, ifFollow);
        followClickView.setOnClickListener(this);
        return convertView;
    }

    /**
     * Button事件
     */
    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.follow_click_view://关注/取消关注
                Object _resource = v.getTag(R.id.resource_info);
                clickedButton = (ImageButton) v;
                if (_resource != null) {
                    ResourceInfo resource = (ResourceInfo) _resource;
                    WatchResourceInfo info = resource.toWatchResourceInfo(context);
                    // A followed resource is unfollowed and any other is followed. The star image
                    // changes only when getView runs again, for instance after onWatchResource
                    // redraws the list.
                    if (info.isFollow(resource.getGroupKey())) {
                        MyApplication.getInstance().cancelFollow(info);
                    } else {
                        MyApplication.getInstance().follow(info);
                    }
                }
                break;
        }
    }

    /**
     * 点击Item事件
     */
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (view != null) {
            Object groupKey = view.getTag(R.id.resource_item);
            if (groupKey != null) {
                // The context given to the constructor must be a MainSettingsActivity, or this
                // cast fails.
                MainSettingsActivity activity = (MainSettingsActivity) context;
                activity.openDetailActivity((Serializable) groupKey);
            }
        }
    }
}
