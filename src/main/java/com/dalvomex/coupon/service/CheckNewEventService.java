/*
 * Runs a background poll for the app's newest server message and posts a notification when it is
 * new. onCreate waits two minutes on a main-thread Handler, then starts a worker thread. Every
 * thirty minutes the worker fetches the latest message and compares its id with the one saved in
 * default shared preferences. A different id is saved, and if the message has text, a notification
 * that opens BootActivity is shown. onDestroy sets isStop to end the loop.
 */
package com.dalvomex.coupon.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.dalvomex.coupon.BootActivity;
import com.dalvomex.coupon.R;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class CheckNewEventService extends Service {

    private NotificationManager notificationManager;
    private static final String TAG = "azk";
    /**
     * Volatile so the worker sees the write from onDestroy. The loop checks it only before each
     * round, so stopping can wait out a thirty-minute sleep.
     */
    private volatile boolean isStop = false;

    /**
     * Created during construction on the main thread, so the delayed start runs on that thread.
     */
    private Handler handler = new Handler();

    /**
     * 2 × 60 × 1000 = 120000 ms before the first check; the interval is 1800000 ms, both well
     * within int.
     */
    private final int runDelay = 2 * 60 * 1000;// 2分钟
    private final int runInterval = 30 * 60 * 1000;// 30分钟

    public CheckNewEventService() {
    }

    @Override
    public void onCreate() {
        Log.i(TAG, "CheckNewEventService onCreate");
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        final Thread checkEventThread = new Thread() {
            @Override
            public void run() {
                Log.d(TAG, "starting CheckEvent Service");
                int RUNNING = 1;
                while (!isStop) {
                    Log.d(TAG, "starting CheckEvent Service ,RUNNING: " + (RUNNING++));

                    // Catching every exception keeps one failed check from ending the loop.
                    try {
                        // 检测单独的APP
                        gloableEventHandler();
                    } catch (Exception e) {
                        Log.e(TAG, "starting CheckEvent Service ,excetion 1");
                    }

                    try {
                        // The sleep comes after each check, so checks run at about 2, 32, 62…
                        // minutes after creation.
                        Thread.sleep(runInterval);
                    } catch (InterruptedException e) {
                        Log.e(TAG, "CheckEvent InterruptedException ,excetion 1");
                    }
                }
            }
        };
        // One below Thread.NORM_PRIORITY (5).
        checkEventThread.setPriority(4);
        // If the service is destroyed within the two minutes, the thread still starts but exits at
        // once, since isStop is already true.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkEventThread.start();
            }
        }, runDelay);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "onStartCommand:" + startId);
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 获得单独APP的最新消息
     */
    private boolean gloableEventHandler() {
        Log.i(TAG, "gloableEventHandler check");
        boolean ret = false;
        // A new client for each check; its connection manager is shut down after the try block, on
        // success or after a caught exception.
        HttpClient mHttpClient = new DefaultHttpClient();
        HttpGet httpget = new HttpGet(
                "http://api.coupon-feed.example/1/device_messages/last_app_message.json?app_name=dq_android");
        try {
            HttpResponse response = mHttpClient.execute(httpget);
            StatusLine statusLine = response.getStatusLine();
            Log.i(TAG, "statusLine.getStatusCode():" + statusLine.getStatusCode());
            // Codes of 300 and up count as failure: the body is consumed to free the connection,
            // and the thrown exception is logged below, leaving ret false.
            if (statusLine.getStatusCode() >= 300) {
                response.getEntity().consumeContent();
                throw new HttpResponseException(statusLine.getStatusCode(), statusLine.getReasonPhrase());
            }

            HttpEntity r_entity = response.getEntity();
            String ret_string = EntityUtils.toString(r_entity);
            if (!TextUtils.isEmpty(ret_string)) {
                JSONObject obj = new JSONObject(ret_string);

                // With nothing stored, the default is returned, so any server id that differs from
                // it counts as new.
                String local_id = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString(
                        "dq_update_event_id", "");
                Log.i(TAG, "gloable_id:" + local_id);
                Log.i(TAG, "gloable_ret:" + ret_string);

                if (!obj.isNull("id") && !local_id.equals(obj.getString("id"))) {
                    String remote_id = obj.getString("id");

                    // The id is saved before the text is checked, so a message without text is
                    // marked as seen and never shown. commit writes synchronously on this worker
                    // thread.
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                            .putString("dq_update_event_id", remote_id).commit();

                    if (!obj.isNull("text")) {
                        ret = true;

                        String title = "DQ通知";
                        String content = obj.getString("text");
                        // The fixed resource id is used as the notification id, so each new
                        // message replaces the previous notification.
                        displayNotification(title, R.id.app_notification_event, content);
                    }
                }

            }

        } catch (Exception e) {
            Log.e(TAG, "UPDATE_GLOABLE EVENT:" + e.getMessage());
        }
        mHttpClient.getConnectionManager().shutdown();
        Log.i(TAG, "----------------gloableEventHandler check end");
        return ret;

    }    

    private void displayNotification(String title, int type, String content) {

        // A fallback for an empty title; the only caller always passes one.
        title = TextUtils.isEmpty(title) ? "DQ优惠劵" : title;

        Notification notification = new Notification(android.R.drawable.star_on, content,
                System.currentTimeMillis());
        // The notification is removed when the user taps it.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        
        Intent notificationIntent = new Intent(this, BootActivity.class);
        
       
        // Request code 0 and flags 0 with the same target intent, so each call yields an
        // equivalent PendingIntent.
        PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, 0);
        notification.setLatestEventInfo(this, title, content, contentIntent);
        notificationManager.notify(type, notification);

    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "CheckNewEventService onDestroy");
        // Only ends the loop once the worker wakes; the thread is not interrupted.
        isStop = true;
        super.onDestroy();
    }

}
