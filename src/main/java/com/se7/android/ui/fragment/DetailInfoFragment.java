/*
 * Shows a resource's poster, name and a list of detail lines inside DetailActivity. onAttach keeps
 * the host, onCreate reads the ResourceInfo from it and sets up the app-wide image loader, and
 * onCreateView fills the views, so the three must run in that lifecycle order. The detail lines
 * come from the menus of each app-wide UIDataStructure whose category equals the resource's
 * category. Each menu's value names a property of the resource; that property is looked up in the
 * resource converted to JSON and shown after the menu's label.
 */
package com.se7.android.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.se7.android.AppLog;
import com.se7.android.MyApplication;
import com.se7.android.R;
import com.se7.android.data.domain.ResourceInfo;
import com.se7.android.domain.UIDataMenu;
import com.se7.android.domain.UIDataStructure;
import com.se7.android.ui.activity.DetailActivity;
import com.se7.android.util.AppHelper;
import com.se7.android.util.QSBitmapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @fileName DetailInfoFragment.java
 * @description the details of content
 */
public final class DetailInfoFragment extends BaseFragment {

    private ImageView poster;
    private ImageButton actionButton;
    private TextView nameView;
    private LinearLayout menuContainer;

    private ResourceInfo resourceInfo;
    private QSBitmapUtils imageLoader;

    private DetailActivity activity;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException under any other activity, and onCreate needs this
        // field to read the resource.
        this.activity = (DetailActivity) activity;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        resourceInfo = activity.getResourceInfo();
        // The loader comes from MyApplication, so the default images set below apply to that
        // shared instance.
        imageLoader = MyApplication.getInstance().getBitmapUtils();
        imageLoader.configDefaultLoadFailedImage(R.drawable.default_bg);
        imageLoader.configDefaultLoadingImage(R.drawable.default_bg);
    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params are not resolved against the
        // container.
        View infoView = inflater.inflate(R.layout.fragment_detail_info, null);

        poster = (ImageView) infoView.findViewById(R.id.iv_poster);
        actionButton = (ImageButton) infoView.findViewById(R.id.ibtn_action);
        nameView = (TextView) infoView.findViewById(R.id.tv_movie_name);
        menuContainer = (LinearLayout) infoView.findViewById(R.id.layout_poster_detail_menu);
        imageLoader.display(poster, resourceInfo.getImageHDSmall());   //显示海报
        nameView.setText(resourceInfo.getName());                      // 显示名字

        List<UIDataStructure> structures = null;

        try {
            structures = MyApplication.getInstance().getStructures();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If the structures cannot be read, or recommendMenu is null, the view keeps only the
        // poster and name, with no detail lines.
        if (structures == null || MyApplication.getInstance().recommendMenu == null) return infoView;

        List<UIDataMenu> detailInfoMenu = new ArrayList<UIDataMenu>();
        // With no category, detailInfoMenu stays empty and the loop below adds nothing.
        if (resourceInfo.getCategory() != null) {
            try {
                for (UIDataStructure uiDataStructure : structures) {
                    if (uiDataStructure.getCategory().equals(resourceInfo.getCategory())   //类别下面的菜单
                            && uiDataStructure.getDetail() != null) {
                        // Only the first detail entry's menu is taken, and several matching
                        // structures add their menus one after another. An exception, such as an
                        // empty detail list, ends the whole loop and is logged, but menus added
                        // before it are still shown.
                        detailInfoMenu.addAll(uiDataStructure.getDetail().get(0).getMenu());//获取全部菜单
                    }
                }
            } catch (Exception e) {
                AppLog.logException(DetailInfoFragment.class.getSimpleName(), "init detailInfoMenu error", e);
                e.printStackTrace();
            }
        }

        // Menu values must match the keys of this JSON form, which fastjson derives from the
        // getters; getName, for example, gives the key "name".
        JSONObject jsonObject = (JSONObject) JSON.toJSON(resourceInfo);
        for (UIDataMenu uiDataMenu : detailInfoMenu) {
            StringBuffer sb = new StringBuffer();
            sb.append(uiDataMenu.getShow());
            sb.append(" ：");
            String key = uiDataMenu.getValue();
            // A key that is absent leaves only the label and the " ：" separator on the line.
            if (jsonObject.containsKey(key)) {
                // The cast throws ClassCastException if the property is not a String.
                String value = (String) jsonObject.get(key);
                sb.append(AppHelper.getDescription(value));
            }

            TextView menuText = new TextView(activity);
            menuText.setText(sb);
            // setTextSize(float) takes scaled pixels, so this is 14sp.
            menuText.setTextSize(14);
            menuText.setTextColor(getResources().getColor(R.color.resource_detail_menu_txcolor));
            menuText.setGravity(Gravity.LEFT | Gravity.CENTER);
            LinearLayout.LayoutParams menuLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The 3-pixel top margin is in raw pixels, not dp.
            menuLayout.setMargins(0, 3, 0, 0);
            menuText.setLayoutParams(menuLayout);

            menuContainer.addView(menuText);
        }
        return infoView;
    }

    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
