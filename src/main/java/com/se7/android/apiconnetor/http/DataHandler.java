/*
 * The base of every API call. A subclass builds a typed DTO and calls get or post. send then fills
 * the common device and user fields, serializes the DTO to JSON and signs it. The JSON, service
 * name, time and MD5 token go as query parameters to one endpoint, and the response is delivered
 * to the DataCallBack. Subclasses supply the service name through getService and extra parameters
 * through buildParams.
 */
package com.se7.android.apiconnetor.http;

import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.se7.android.MyApplication;
import com.se7.android.apiconnetor.dto.BasicRequestDTO;
import com.se7.android.digest.Md5Utils;
import com.se7.android.login.LoginManager;
import com.se7.android.util.AppHelper;
import com.se7.android.util.PhoneInfo;

/**
 * 接口处理流程
 */
public abstract class DataHandler<T extends BasicRequestDTO> {

    /**
     * A single HttpUtils instance that all handlers share.
     */
    public static final HttpUtils HTTP = new HttpUtils();

    protected Context mContext;

    public DataHandler(Context context) {
        mContext = context;
    }

    /**
     * 组装通用的数据
     */
    private T buildRequestDTO(T t) {
        // Overwrites any values the caller set on the common fields, so these fields cannot be
        // chosen per request.
        t.setOsversion(Build.VERSION.RELEASE);
        t.setOs(PhoneInfo.getOSVersion(mContext));
        t.setWidth(PhoneInfo.getWidth(mContext));
        t.setHeight(PhoneInfo.getHeight(mContext));
        t.setVersion(AppHelper.getCurVersionName(mContext));
        t.setDevice(PhoneInfo.getImei(mContext));
        t.setCityCode(null);
        // The user info is looked up twice. When it is null, the token is null and, below, the uid
        // becomes 0.
        t.setUtoken(LoginManager.getInstance(mContext).getUserInfo() == null ? null : LoginManager.getInstance(mContext).getUserInfo().getNickname());
        t.setSource(null);
        t.setUid(LoginManager.getInstance(mContext).getUserInfo() == null ? 0 : LoginManager.getInstance(mContext).getUserInfo().getId());
        t.setVersionCode(AppHelper.getCurVersionCode(mContext));
        return t;
    }

    /**
     * 派生类处理接口所需的参数
     **/
    protected abstract RequestParams buildParams();

    /**
     * 派生类返回对应的接口名
     **/
    protected abstract String getService();

    /**
     * 发送请求
     **/
    private void send(DataCallBack back, HttpMethod method, T dto) {
        // The subclass params come first, and the four fixed parameters are added on top of them.
        RequestParams params = buildParams();
        if (params == null) {
            params = new RequestParams();
        }
        // 附加通用数据到请求体
        String postBody = null;
        try {
            // This must run before serialization so that the common fields appear in the JSON. If
            // either step throws, postBody stays null.
            buildRequestDTO(dto);
            postBody = JSON.toJSONString(dto);
        } catch (Exception e) {
        }
        // token
        Long currentTime = System.currentTimeMillis();
        // Adds MyApplication's play time to the current time in milliseconds and sends the sum as
        // a decimal string.
        String playtime = String.valueOf(MyApplication.getInstance().getPlayTime() + currentTime);

        params.addQueryStringParameter("data", postBody);
        params.addQueryStringParameter("service", getService());
        params.addQueryStringParameter("time", playtime);
        // The token is an MD5 of the JSON, the time string and the service name, joined in that
        // order. Changing the order or any of the three values changes the token.
        params.addQueryStringParameter("token", Md5Utils.md5(postBody + playtime + getService()));

        // The endpoint comes from the system property se7.api.url, with a built-in default when
        // the property is unset.
        HTTP.send(method, System.getProperty("se7.api.url", "https://m.api.example/service/do"), params, back);
    }

    /**
     * 派生对象调用向服务器请求数据的方法
     */
    protected void post(T dto, DataCallBack back) {
        // post and get send the same query parameters; only the HTTP method differs.
        send(back, HttpMethod.POST, dto);
    }

    protected void get(T dto, DataCallBack back) {
        send(back, HttpMethod.GET, dto);
    }
}
