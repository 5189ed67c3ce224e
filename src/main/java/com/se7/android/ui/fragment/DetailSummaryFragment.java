/*
 * Shows the summary of DetailActivity's resource in one TextView. onAttach keeps the host,
 * onCreate reads the ResourceInfo from it, and onCreateView sets the text, so they depend on that
 * lifecycle order.
 */
package com.se7.android.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.se7.android.R;
import com.se7.android.data.domain.ResourceInfo;
import com.se7.android.ui.activity.DetailActivity;
import com.se7.android.util.AppHelper;

public final class DetailSummaryFragment extends BaseFragment {

    private TextView summaryView;

    private ResourceInfo resourceInfo;

    private DetailActivity activity;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only a DetailActivity host works; under any other activity the cast throws.
        this.activity = (DetailActivity) activity;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        resourceInfo = activity.getResourceInfo();
    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        View infoView = inflater.inflate(R.layout.fragment_detail_summary, null);
        summaryView = (TextView) infoView.findViewById(R.id.tv_resource_summary);
        // The eight leading spaces indent the first line like a paragraph. The raw summary goes
        // through AppHelper.getDescription first.
        String summary = "        " + AppHelper.getDescription(resourceInfo.getSummary());

        summaryView.setText(summary);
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
