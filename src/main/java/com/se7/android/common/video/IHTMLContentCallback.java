/*
 * Contract for the object exposed to page script as "check", which reports the body text length.
 */
package com.se7.android.common.video;

import android.webkit.JavascriptInterface;

/**
 * 手机html页的表内容回调
 * 
 */
public interface IHTMLContentCallback {

	@JavascriptInterface
	void processContent(int length);

}
