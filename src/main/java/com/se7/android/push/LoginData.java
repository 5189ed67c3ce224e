/*
 * Holds the identity a push login sends: device type, IMEI and the logged-in user's id, each read
 * once when an instance is built.
 */
package com.se7.android.push;

import com.se7.android.MyApplication;
import com.se7.android.login.LoginManager;
import com.se7.android.util.PhoneInfo;

public class LoginData {


    public int getUuid() {
        return uuid;
    }

    public void setUuid(int uuid) {
        this.uuid = uuid;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }



    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * These initializers run on every construction and need MyApplication.appContext and
     * LoginManager's user info to be ready; the setters can override the values afterwards.
     */
    private String source = PhoneInfo.getDeviceType(MyApplication.appContext);
    private String device = PhoneInfo.getImei(MyApplication.appContext);
    private int uuid = LoginManager.getInstance(MyApplication.appContext).getUserInfo().getId();

}
