/*
 * Shows a refreshable list of matches. onCreate sets up an XListView with a MatchAdapter and an
 * empty-state view, then loads. The first load and every refresh call loadWorldCup, whose result
 * is handled by LiveMatchCallBack.
 */
package com.se7.android.ui.activity;

import android.os.Bundle;
import android.view.Menu;
import android.widget.LinearLayout;

import com.se7.android.MyApplication;
import com.se7.android.R;
import com.se7.android.apiconnetor.NewApiConnClient;
import com.se7.android.data.domain.Match;
import com.se7.android.ui.adapter.MatchAdapter;
import com.se7.android.ui.widget.xlistview.XListView;
import com.se7.android.ui.widget.xlistview.XListViewRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class LiveResourceActivity extends MainSettingsActivity implements
		XListViewRefreshListener {
	XListView listView;
	MatchAdapter liveAdapter;
	LinearLayout emptyView;
	/**
	 * Created empty in onCreate.
	 */
	List<Match> matches;

	final void loadWorldCup() {
		NewApiConnClient.getWorldCup(this, new LiveMatchCallBack(this));
	}

	@Override
	public final void onRefresh() {
		this.loadWorldCup();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_worldcup);
		this.getSupportActionBar().setTitle(R.string.worldcup_menu_name);
		this.getSupportActionBar().setDisplayShowHomeEnabled(true);
		this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		this.matches = new ArrayList<Match>();
		this.emptyView = (LinearLayout) this.findViewById(R.id.empty_page);

		this.listView = (XListView) this.findViewById(R.id.world_cup_list);
		this.liveAdapter = new MatchAdapter(this);
		this.listView.setAdapter(this.liveAdapter);
		// The view returned by showEmpty is what the list displays when the adapter has no rows.
		this.listView.setEmptyView(MyApplication.getInstance().showEmpty(
				this.emptyView));
		// The refresh listener is set before the first load starts.
		this.listView.setRefreshListener(this);
		this.loadWorldCup();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// No menu is inflated, so no option items appear.
		return true;
	}
}
