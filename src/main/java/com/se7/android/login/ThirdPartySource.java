/*
 * Holds one linked third-party account: its source, idStr, names and avatar. It is filled either
 * from a server map through assembly or through the five-argument constructor. UserInfo keeps a
 * list of these and treats idStr as the key when replacing duplicates, while LoginManager joins
 * source and idStr to build the login key. The first account in a user's list supplies that user's
 * avatar and display name.
 */
package com.se7.android.login;

import com.se7.android.data.domain.BaseDomain;
import com.se7.android.util.DataFormatUtil;

import java.util.Map;

public class ThirdPartySource extends BaseDomain {
	// 第三方账号唯一标识
	private String idStr;
	private String avatar;
	private String name;
	private String screenName;
	private String source;

	public ThirdPartySource() {

	}

	/**
	 * The parameter order differs from the field order, with screenName first and name last, so
	 * callers must match it.
	 */
	public ThirdPartySource(String screenName, String avatar, String idStr,
			String source, String name) {
		this.screenName = screenName;
		this.avatar = avatar;
		this.idStr = idStr;
		this.source = source;
		this.name = name;
	}

	@Override
	public void assembly(Map data) {
		// Each field is read from the map key of the same name and converted by DataFormatUtil;
		// the id goes to BaseDomain through setId.
		this.setId(DataFormatUtil.formatInt(data.get("id")));
		this.screenName = DataFormatUtil.formatString(data.get("screenName"));
		this.avatar = DataFormatUtil.formatString(data.get("avatar"));
		this.idStr = DataFormatUtil.formatString(data.get("idStr"));
		this.source = DataFormatUtil.formatString(data.get("source"));
		this.name = DataFormatUtil.formatString(data.get("name"));

	}

	/**
	 * @return the avatar
	 */
	public String getAvatar() {
		return avatar;
	}

	/**
	 * @return the idStr
	 */
	public String getIdStr() {
		return idStr;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the screenName
	 */
	public String getScreenName() {
		return screenName;
	}

	/**
	 * @return the source
	 */
	public String getSource() {
		return source;
	}

	/**
	 * @param avatar
	 *            the avatar to set
	 */
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	/**
	 * @param idStr
	 *            the idStr to set
	 */
	public void setIdStr(String idStr) {
		this.idStr = idStr;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @param screenName
	 *            the screenName to set
	 */
	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	/**
	 * @param source
	 *            the source to set
	 */
	public void setSource(String source) {
		this.source = source;
	}

}
