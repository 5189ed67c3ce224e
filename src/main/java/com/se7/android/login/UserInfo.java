/*
 * Stores a user as fastjson JSON in two places: the logged-in user under the preference key
 * "mUserInfo" through SPHelper, and a temporary user in a file under the external storage root.
 * The static store helpers are package-level and reached through LoginManager, which decides which
 * store applies. Each instance carries a nickname and a list of ThirdPartySource accounts. The
 * first account in that list supplies the avatar and the display name.
 */
package com.se7.android.login;

import android.os.Environment;

import com.alibaba.fastjson.JSON;
import com.se7.android.data.domain.BaseDomain;
import com.se7.android.util.DataFormatUtil;
import com.se7.android.util.FileHelper;
import com.se7.android.util.SPHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class UserInfo extends BaseDomain {

	/**
	 * FILE_NAME is resolved against the external storage root and also passed to FileHelper;
	 * FILE_PATH is the folder handed to writeFile.
	 */
	private static final String FILE_NAME = "7se/temp";
	private static final String FILE_PATH = "7se";
	private String nickname;
	private List<ThirdPartySource> thirdAccount;

	static boolean clearTempUserInfo() {
		File f = new File(Environment.getExternalStorageDirectory(), FILE_NAME);
		if (f.exists()) {
			// True only means the file was present; the result of delete is not checked.
			f.delete();
			return true;
		}
		return false;

	}

	static boolean clearUserInfo(UserInfo userInfo) {
		// Removes the preference entry; success is whatever SPHelper reports.
		boolean success = SPHelper.removeValue("mUserInfo");
		return success;

	}

	static UserInfo getTempUserInfo() {
		UserInfo u = null;
		File f = new File(Environment.getExternalStorageDirectory(), FILE_NAME);
		if (f.exists()) {
			String filetext = FileHelper.readDataFromSD(FILE_NAME);
			// A blank file yields null, the same as a missing file.
			if (!filetext.trim().equals("")) {
				u = JSON.parseObject(filetext, UserInfo.class);
			}
		}
		return u;
	}

	public static UserInfo getUserInfo() {

		String str = SPHelper.getStringValue("mUserInfo");
		UserInfo userInfo = null;
		// A missing key means no logged-in user; a present string is parsed by fastjson.
		if (str == null) {
			return userInfo;
		} else {
			userInfo = JSON.parseObject(str, UserInfo.class);
			return userInfo;
		}

	}

	static boolean saveTempUserInfo(UserInfo userInfo) {

		// Success is judged by whether the written file exists afterwards.
		return FileHelper.writeFile(FILE_PATH, FILE_NAME,
				JSON.toJSONString(userInfo)).exists();
	}

	static boolean saveUserInfo(UserInfo userInfo) {
		boolean flag = SPHelper.putStringValue("mUserInfo",
				JSON.toJSONString(userInfo));
		return flag;

	}

	/**
	 * 添加第三方账号
	 */
	public void addThirdAccount(ThirdPartySource source) {
		if (thirdAccount == null) {
			// The Vector is created on the first addition.
			thirdAccount = new Vector<>();
		}
		// 相同的覆盖
		for (Iterator<ThirdPartySource> it = thirdAccount.iterator(); it.hasNext();) {
			ThirdPartySource t = it.next();
			// A match on idStr is removed before appending, so the updated account moves to the
			// end: [A, B] plus a new A gives [B, A'].
			if (t.getIdStr().equals(source.getIdStr())) {
				it.remove();
			}
		}
		thirdAccount.add(source);
	}

	@Override
	public void assembly(Map data) {
		this.setId(DataFormatUtil.formatInt(data.get("id")));
		this.nickname = DataFormatUtil.formatString(data.get("nickname"));
		Object object = data.get("thirdAccount");
		List<Map> list;
		// A missing "thirdAccount" yields an empty list, never null.
		if (object == null) {
			list = new ArrayList<Map>();
		} else {
			// The value is expected to be a list of maps as parsed from the server data.
			list = (List<Map>) object;
		}

		List<ThirdPartySource> initList = new ArrayList<ThirdPartySource>();
		for (Map m : list) {
			ThirdPartySource account = new ThirdPartySource();
			account.assembly(m);
			initList.add(account);
		}
		this.thirdAccount = initList;

	}

	/**
	 * 获得用户个人资料页大头像地址
	 */
	public String getBigHead() {
		return getHead();
	}

	/**
	 * 获得用户头像地址
	 */
	public String getHead() {
		// No accounts means no avatar, so null is returned.
		if (thirdAccount == null || thirdAccount.size() <= 0) {
			return null;
		}
		return thirdAccount.get(0).getAvatar();
	}

	/**
	 * 获取用户昵称
	 */
	public String getNameStr() {
		// 如果没有第三方账号，则默认显示“登录”
		if (thirdAccount != null && thirdAccount.size() > 0
				&& thirdAccount.get(0).getScreenName() != null) {
			// The first account's screenName wins, then its name, and the fixed label is the
			// fallback when neither exists.
			return thirdAccount.get(0).getScreenName();
		}
		if (thirdAccount != null && thirdAccount.size() > 0
				&& thirdAccount.get(0).getName() != null) {
			return thirdAccount.get(0).getName();
		} else {
			return "登录";
		}
	}

	/**
	 * @return the nickname
	 */
	public String getNickname() {
		return nickname;
	}

	/**
	 * @return the thirdAccount
	 */
	public List<ThirdPartySource> getThirdAccount() {
		return thirdAccount;
	}

	/**
	 * @param nickname
	 *            the nickname to set
	 */
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	/**
	 * @param thirdAccount
	 *            the thirdAccount to set
	 */
	public void setThirdAccount(List<ThirdPartySource> thirdAccount) {
		this.thirdAccount = thirdAccount;
	}

}
