/*
 * Search screen with a text box in the action bar and one result list that three adapters take
 * turns filling. An empty box shows hot searches, fetched once and cached in hotSearchAdapter,
 * while other text requests auto-complete suggestions through onSearchTextChanged. search sends
 * the box text and SearchResultCallback shows the results. fillSearchBox detaches the text watcher
 * while it writes the box, and SearchResultCallback reattaches it after results arrive.
 */
package com.se7.android.ui.activity;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.se7.android.MyApplication;
import com.se7.android.R;
import com.se7.android.apiconnetor.NewApiConnClient;
import com.se7.android.ui.adapter.FollowListAdapter;
import com.se7.android.ui.adapter.HotSearchAdapter;
import com.se7.android.util.AppHelper;

import java.util.ArrayList;

public class SearchActivity extends MainSettingsActivity {
    HotSearchAdapter hotSearchAdapter;
    RelativeLayout hotSearchLayout;
    TextView hotSearchTitle;
    ListView resultList;
    EditText searchInput;
    private TextView.OnEditorActionListener editorActionListener = new SearchEditorActionListener(this);
    /**
     * Package-visible so that SearchResultCallback can remove it and add it back.
     */
    TextWatcher textWatcher = new SearchTextWatcher(this);
    private View.OnTouchListener touchListener = new SearchClearTouchListener(this);

    private void showHotSearch() {
        this.hotSearchLayout.setVisibility(View.VISIBLE);
        this.hotSearchTitle.setText(R.string.hot_search);
        this.resultList.setEmptyView(MyApplication.showEmpty(findViewById(R.id.search_result_layout)));
        // A request is made only while no adapter is cached, that is on the first visit or after a
        // fetch returned nothing.
        if (this.hotSearchAdapter == null) {
            NewApiConnClient.getSearchHot(this.context, new HotSearchCallback(this));
        }
        // While the request is pending this sets a null adapter, and ListView shows its empty view
        // until HotSearchCallback installs the real one.
        this.resultList.setAdapter(this.hotSearchAdapter);
        this.resultList.setOnItemClickListener(this.hotSearchAdapter);
    }

    public final void fillSearchBox(String str) {
        this.searchInput.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.search_clearbutton_selector), null);
        // the watcher would otherwise start an auto-complete request for the text set here
        this.searchInput.removeTextChangedListener(this.textWatcher);
        // Writing the box while the watcher is detached triggers no auto-complete request.
        this.searchInput.setText(str);
        this.searchInput.setSelection(str.length());
        // The watcher stays detached until SearchResultCallback gets a non-empty result, so edits
        // made in between fetch no suggestions.
        search();
    }

    public final void onSearchTextChanged(String str) {
        // Clearing the box returns to the hot list; any other text hides the hot header and
        // requests suggestions for that text.
        if (AppHelper.isEmpty(str)) {
            showHotSearch();
        } else {
            this.hotSearchLayout.setVisibility(View.GONE);
            NewApiConnClient.autoComplete(this.context, str, new AutoCompleteCallback(this));
        }
    }

    public final void search() {
        InputMethodManager inputMethodManager = (InputMethodManager) getBaseContext().getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        this.hotSearchLayout.requestFocus();
        String query = this.searchInput.getText().toString();
        // An empty box leaves the current list untouched, although the keyboard has already been
        // hidden.
        if (AppHelper.isEmpty(this.searchInput.getText().toString())) {
            return;
        }
        new FollowListAdapter(this, new ArrayList());
        this.resultList.setEmptyView(MyApplication.showEmpty(findViewById(R.id.search_result_layout)));
        NewApiConnClient.search(this.context, query, new SearchResultCallback(this));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_search);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setCustomView(R.layout.searchbox_layout);
        getSupportActionBar().setTitle(R.string.action_search);
        this.resultList = (ListView) findViewById(R.id.searchResultLst);
        this.hotSearchLayout = (RelativeLayout) findViewById(R.id.hot_search_layout);
        this.hotSearchTitle = (TextView) findViewById(R.id.hot_search_title);
        // The search box lives in the action bar's custom view, so it is looked up there rather
        // than in the content view.
        this.searchInput = (EditText) getSupportActionBar().getCustomView().findViewById(R.id.searchBox);
        this.searchInput.addTextChangedListener(this.textWatcher);
        this.searchInput.setOnTouchListener(this.touchListener);
        this.searchInput.setOnEditorActionListener(this.editorActionListener);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        // showHotSearch runs last because it uses resultList, hotSearchLayout and hotSearchTitle,
        // which are all assigned above.
        showHotSearch();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}
