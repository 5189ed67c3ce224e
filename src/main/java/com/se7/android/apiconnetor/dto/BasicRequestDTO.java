/*
 * Holds the common fields that every API request carries next to its own body. DataHandler fills
 * all of these fields just before it serializes the whole object to JSON, so a caller only needs
 * to set the body. The getters and setters expose each field as a bean property for the JSON
 * serializer.
 */
package com.se7.android.apiconnetor.dto;

/**
 * http接口请求文使用的通用数据结构
 */
public abstract class BasicRequestDTO{

	/**
	 * Defaults to "android", but DataHandler.buildRequestDTO always overwrites it with
	 * PhoneInfo.getOSVersion before the request is sent.
	 */
	private String os = "android";

    /**
     * DataHandler.buildRequestDTO always sets this to null.
     */
    private String source;

    /**
     * DataHandler.buildRequestDTO fills this with the logged-in user's nickname, or with null when
     * there is no user info.
     */
    private String utoken;
	/**
	 * 用户IMEI
	 */
    private String device;

	/**
	 * 版本号
	 */
    private String version;

	/**
	 * 版本标识
	 */
    private int versionCode;

	/**
	 * 城市-地区
	 */
    private String cityCode;
	/**
	 * 用户id
	 */
    private int uid;
	/**
	 * 屏幕宽度
	 */
    private Integer width;
	/**
	 * 屏幕长度
	 */
    private Integer height;
	/**
	 * 平台操作系统版本
	 */
    private String osversion;

    public String getCityCode() {
        return cityCode;
    }

    public String getDevice() {
        return device;
    }

    public Integer getHeight() {
        return height;
    }

    public String getOs() {
        return os;
    }

    public String getOsversion() {
        return osversion;
    }

    public String getSource() {
        return source;
    }

    /**
     * This is a primitive int, so a request with no logged-in user carries 0 rather than null.
     */
    public int getUid() {
        return uid;
    }

    public String getUtoken() {
        return utoken;
    }

    public String getVersion() {
        return version;
    }

    public int getVersionCode() {
        return versionCode;
    }

    /**
     * This is a boxed Integer, like height, so it can hold null, unlike the primitive uid and
     * versionCode.
     */
    public Integer getWidth() {
        return width;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOsversion(String osversion) {
        this.osversion = osversion;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUtoken(String utoken) {
        this.utoken = utoken;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }
}
