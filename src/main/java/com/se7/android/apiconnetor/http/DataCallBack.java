/*
 * Turns the raw string response of an xUtils request into either a typed body or an error code.
 * onSuccess parses the JSON envelope, sends code "100" to assembly and sends any other code to
 * fail. Transport failures go straight to fail. Subclasses implement only assembly and fail. The
 * envelope code is compared as a string, not against the int constants.
 */
package com.se7.android.apiconnetor.http;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.Map;

/**
 * 用于HTTP接口返回结果的处理
 */
public abstract class DataCallBack<T> extends RequestCallBack<String> {

    /** 正常 **/
    public static final int SUCCESS = 100;
    /** 未知的返回code **/
    public static final int UNKNOWN = 101;
    /**
     * 未登录
     **/
    public static final int NOT_LOGIN = 102;
    /**
     * token过期
     **/
    public static final int TOKEN_FAIL = 103;
    /**
     * 请求超时
     **/
    public static final int URL_TIME_OUT = 104;
    /**
     * 用户过期或游客身份
     **/
    public static final int USER_INFO_FAIL = 105;
    /**
     * 没有更多数据
     **/
    public static final int NO_DATA = 106;
    /**
     * 非法请求
     **/
    public static final int INVALID = 107;
    /**
     * 非法的绑定
     **/
    public static final int INVALID_BIND = 108;
    /**
     * 服务异常
     **/
    public static final int SERVICE_NOT_FOUND = 500;

    /**
     * Receives the envelope's "body" value through an unchecked cast to T. The cast is erased, so
     * a mismatched type only shows up as a ClassCastException inside the subclass, which onSuccess
     * then catches.
     */
    protected abstract void assembly(T data);

    /**
     * 访问错误
     */
    @Override
    public void onFailure(HttpException error, String msg) {
        // Transport errors, timeouts included, are reported with code "101", which matches UNKNOWN
        // rather than URL_TIME_OUT.
        fail("101", msg);
    }

    /**
     * 访问成功
     */
    @Override
    public void onSuccess(ResponseInfo<String> response) {
        try {
            Map map = JSON.parseObject(response.result, Map.class);
            // String.valueOf turns a missing "code" key into the string "null", which then takes
            // the fail branch.
            String code = String.valueOf(map.get("code"));
            String message = String.valueOf(map.get("message"));
            // The code is compared as a string, so a numeric 100 and a string "100" in the JSON
            // both match.
            if ("100".equals(code)) {
                // 正确
                assembly((T) map.get("body"));
            } else {
                // 业务上出错
                fail(code, message);
            }
        } catch (Exception e) {
            // This catches parse errors, a null map and any exception thrown from assembly. So
            // fail may run after assembly has already partly run.
            fail("101", e.getMessage());
        }
    }

    /**
     * 错误情况在此处理
     */
    protected abstract void fail(String code, String msg);

}
