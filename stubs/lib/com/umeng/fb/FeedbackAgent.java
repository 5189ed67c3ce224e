// Stand-in for the Umeng feedback SDK (com.umeng.fb.FeedbackAgent): there is no feedback service; sync() and
// startFeedbackActivity() are recorded in REQUESTS ("sync", "startFeedbackActivity") for tests to read.
package com.umeng.fb;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FeedbackAgent {

	public static final List<String> REQUESTS = new CopyOnWriteArrayList<String>();

	public FeedbackAgent(Context context) {
	}

	/** Would fetch developer replies; records the request. */
	public void sync() {
		REQUESTS.add("sync");
	}

	/** Would open the feedback conversation; records the request. */
	public void startFeedbackActivity() {
		REQUESTS.add("startFeedbackActivity");
	}
}
