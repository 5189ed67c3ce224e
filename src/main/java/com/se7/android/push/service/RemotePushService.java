/*
 * Keeps a long-lived TCP push connection and rebroadcasts each text message it receives inside the
 * app. A plain start opens a TCPSocketConnect on a new thread, at most once every 10 seconds. When
 * the connection reports it is writable, the service sends a login event, then a checkPush event
 * if on Wi-Fi and an hour has passed, then schedules a repeating alarm. Each alarm restarts the
 * service with REPEATING_HEARTBEAT, which writes a heartbeat line. Incoming bytes are split into
 * CRLF-terminated lines, keeping any partial tail, and each line goes through myHandler to a
 * broadcast limited to this package.
 */
package com.se7.android.push.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;

import com.alibaba.fastjson.JSON;
import com.se7.android.push.PushInfo;
import com.se7.android.push.TCPSocketCallback;
import com.se7.android.push.TCPSocketConnect;
import com.se7.android.push.receiver.PushMessageReceiver;
import com.se7.android.util.AppHelper;
import com.se7.android.util.NetWork;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.Socket;

/**
 * 后台接收消息的service
 */
public class RemotePushService extends Service implements TCPSocketCallback {
    protected static final int CONNECT_SERVER_FAIL = 101;
    protected static final int BROADCAST_MSG = 102;
    protected static final int CONNECT_HTTP_SERVER_SUCCESS = 104;
    private static final String TAG = "RemotePushService";
    public static final int TIME_OUT = 10 * 1000;
    /**
     * Static, so a new service instance in the same process reuses the connection; the heartbeat
     * path and every write go through it.
     */
    private static TCPSocketConnect connect;
    private static Socket socket;
    private OutputStream output;
    private InputStream input;
    private boolean started = true;
    public final static String REPEATING_HEARTBEAT = "com.se7.android.push.REPEATING_HEARTBEAT";
    public static final long GAP_TIME = 10 * 1000;
    /**
     * Wall-clock time of the last connect attempt; 0 means none has been made yet.
     */
    private static long mLastConnectTime = 0;
    private static final int CONNECT_SERVER_SUCCESS = 100;

    /**
     * Created with no Looper argument, so it binds to the thread that builds the service, and
     * messages posted from other threads run there.
     */
    private Handler myHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CONNECT_SERVER_FAIL:
                    stopHeartBeat();
                    break;
                case BROADCAST_MSG:
                    String msgStr = (String) msg.obj;
                    // Empty lines are dropped; setPackage keeps the broadcast inside this app.
                    if (!AppHelper.isEmpty(msgStr)) {
                        Intent intent = new Intent(PushMessageReceiver.RECIVE_MSG);
                        intent.setPackage(getPackageName());
                        intent.putExtra(PushMessageReceiver.CONTENT, msgStr);
                        sendBroadcast(intent);
                    }
                    break;

                default:
                    break;
            }

        }
    };

    private String mTempString;
    private boolean connected = false;

    /**
     * Host and port can be set through the se7.push.host and se7.push.port system properties;
     * otherwise the built-in defaults apply.
     */
    private final String ADDRESS = System.getProperty("se7.push.host", "m.push.app.example");
    private final int PORT = Integer.getInteger("se7.push.port", 42222);

    /**
     * 长连接
     */
    private void connectToServer() {
        // If the connection is already up, only the heartbeat alarm is restarted; otherwise a
        // fresh connection runs on its own thread.
        if (((connect != null) && connect.isConnect == true)) {
            startHeartBeat();
        } else {
            connect = new TCPSocketConnect(this);
            connect.setAddress(ADDRESS, PORT);
            Thread thread = new Thread(connect);
            thread.start();
        }
    }

    private static final int HEART_BEAT_GAP = 5 * 60 * 1000;
    private static final String HEART_BEAT_REQUEST = " ";

    private void startHeartBeat() {
        stopHeartBeat();
        // 启动链路检测
        Intent intent = new Intent(this, RemotePushService.class);
        intent.setAction(REPEATING_HEARTBEAT);
        // Same component, action and request code 0 as in stopHeartBeat, so both build an equal
        // PendingIntent and cancel can match it.
        PendingIntent pendingIntent = PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        // The first alarm fires at once, then every 300000 ms (5 minutes), waking the device if
        // needed.
        am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(),
                HEART_BEAT_GAP, pendingIntent);
    }

    final void stopHeartBeat() {
        Intent intent = new Intent(this, RemotePushService.class);
        intent.setAction(REPEATING_HEARTBEAT);
        PendingIntent pendingIntent = PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        am.cancel(pendingIntent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        stopHeartBeat();
        super.onDestroy();
        // Ends the whole process once the alarm is cancelled, so static state such as connect and
        // the timestamps is lost too.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (null != intent && intent.getAction() != null
                && intent.getAction().equals(REPEATING_HEARTBEAT)) {
            try {
                // A heartbeat is a single space plus CRLF; any exception from the write is only
                // printed.
                byte[] heartBeatBytes = (HEART_BEAT_REQUEST + SEPARATOR).getBytes("UTF-8");
                connect.write(heartBeatBytes);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A new PushInfo on each plain start; registerToServer and checkPush serialize this
            // object.
            pushInfo = new PushInfo();
            long currenttime = System.currentTimeMillis();
            long gap = currenttime - mLastConnectTime;
            // Throttle example: last attempt at 1000, now 6000 gives a gap of 5000, below 10000,
            // so no connect happens. A gap of 0 or less also reconnects.
            if (gap <= 0 || gap >= GAP_TIME || mLastConnectTime == 0) {
                mLastConnectTime = currenttime;
                connectToServer();
            }
        }
        return super.onStartCommand(intent, START_STICKY, startId);
    }

    public void registerToServer() {
        try {

            pushInfo.setEvent("login");

            // Every backslash is stripped from the JSON text, and CRLF ends the frame.
            String json = JSON.toJSONString(pushInfo).replace("\\", "");

            byte[] loginBytes = (json + SEPARATOR).getBytes("UTF-8");
            connect.write(loginBytes);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void tcp_connected() {


    }

    @Override
    public void tcp_disconnect() {
        // Only the alarm is cancelled; a new connection waits for the next plain start.
        stopHeartBeat();
    }

    @Override
    public void tcp_receive(byte[] data) {
        // Any partial line kept from the previous chunk is put in front of the new bytes.
        String str = new String(data);
        String[] array;
        if (!AppHelper.isEmpty(mTempString)) {
            str = mTempString + str;
            mTempString = "";
        }
        // Example: "a\r\nb\r\nc" splits into a, b and c; a and b are broadcast and c is kept.
        // String.split drops trailing empty pieces, so "a\r\nb\r\n" gives only a and b.
        array = str.split(SEPARATOR);
        if (array.length > 1) {
            for (int i = 0; i < array.length; i++) {
                String msg = array[i];
                // Only the last piece can be incomplete, and only when the text doesn't end in
                // CRLF.
                if ((i == array.length - 1) && (!str.endsWith(SEPARATOR))) {
                    mTempString = array[i];
                } else {
                    Message message = new Message();
                    message.what = BROADCAST_MSG;
                    message.obj = msg;
                    myHandler.sendMessage(message);
                    try {
                        // Each broadcast is followed by a one-second pause, which blocks the
                        // calling thread.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }
        } else {
            // One piece with no CRLF is kept whole. With a CRLF, the broadcast string is str
            // itself, trailing CRLF included; blank lines are skipped.
            if (!str.endsWith(SEPARATOR)) {
                mTempString = str;
            } else {
                if (!AppHelper.isEmpty(str.trim())) {
                    Message message = new Message();
                    message.what = BROADCAST_MSG;
                    message.obj = str;
                    myHandler.sendMessage(message);
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }
        }


    }

    @Override
    public void tcp_writeable() {
        // Login goes out first, then a one-second pause, then the optional hourly checkPush, and
        // the heartbeat schedule starts last.
        registerToServer();
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (NetWork.NetworkIsWifi(this)) {
            long currenttime = System.currentTimeMillis();
            long gap = currenttime - mLastCheckPushTime;
            if (gap <= 0 || gap >= CHECK_PUSH_GAP_TIME
                    || mLastCheckPushTime == 0) {
                mLastCheckPushTime = currenttime;
                checkPush();

            }
        }
        startHeartBeat();
    }

    /**
     * Ends every outgoing frame and splits incoming data into messages.
     */
    private static final String SEPARATOR = "\r\n";
    private static final String CONNECT = "CONNECT";
    private PushInfo pushInfo;
    private static long mLastCheckPushTime = 0;
    public static final long CHECK_PUSH_GAP_TIME = 1 * 60 * 60 * 1000;  //每小时检查一次

    private static final String checkPush = "{\"event\":\"checkPush\" , \"data\":\"{}\"}";

    public void checkPush() {
        try {
            // This changes the event on the shared pushInfo; it stays "checkPush" until
            // registerToServer sets it back to "login".
            pushInfo.setEvent("checkPush");
            String json = JSON.toJSONString(pushInfo).replace("\\", "");

            byte[] checkPushByte = (json + SEPARATOR).getBytes("UTF-8");
            connect.write(checkPushByte);


        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
