package com.se7.android.ui.fragment;

import android.support.v4.app.Fragment;

/**
 * Base of the app's fragments: a plain support Fragment.
 */
public abstract class BaseFragment extends Fragment {
}
