// Stand-in for the QQ open SDK listener (com.tencent.tauth.IUiListener): the answer to login, profile and share calls.
package com.tencent.tauth;

public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}
