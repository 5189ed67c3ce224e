/*
 * Holds app version data read from a map: version code and name, download link, change log and
 * minSupport, each converted through DataFormatUtil.
 */
package com.se7.android.data.domain;

import com.se7.android.util.DataFormatUtil;

import java.util.Map;

/**
 * 更新
 * 
 */
public class Update extends BaseDomain {

	/**
	 *  编码
	 */
	public static final String UTF8 = "UTF-8";

	private int versionCode;
	private String versionName;
	private String downloadUrl;
	private String updateLog;
	private int minSupport;

	@Override
	public void assembly(Map map) {
		versionCode = DataFormatUtil.formatInt(map.get("versionCode"));
		versionName = DataFormatUtil.formatString(map.get("versionName"));
		downloadUrl = DataFormatUtil.formatString(map.get("downloadUrl"));
		updateLog = DataFormatUtil.formatString(map.get("updateLog"));
		// Each key matches its field name exactly; a key missing from the map reaches
		// DataFormatUtil as null.
		minSupport = DataFormatUtil.formatInt(map.get("minSupport"));
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public int getMinSupport() {
		return minSupport;
	}

	public String getUpdateLog() {
		return updateLog;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public void setMinSupport(int minSupport) {
		this.minSupport = minSupport;
	}

	public void setUpdateLog(String updateLog) {
		this.updateLog = updateLog;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

}
