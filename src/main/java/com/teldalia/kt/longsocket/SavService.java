/*
 * A started, unbound service that owns a LongSocketCommands connection and the ConnectTask running
 * its loop. onCreate registers a receiver for game agree/cancel and connectivity broadcasts, then
 * prepares the connection. onStartCommand starts the task once and reacts to the "noNetwork" extra
 * that KeepAliveHelper.startSavService sets. "n" shuts the live connection and task down, while
 * "y" calls onConnected when the loop is not running. onDestroy cancels a running task, shuts down
 * the connection and the shared ActivityPager scheduler, and unregisters the receiver.
 */
package com.teldalia.kt.longsocket;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Build;
import android.util.Log;

import com.teldalia.kt.ActivityPager;
import com.teldalia.kt.utils.NotificationHelper;
import com.teldalia.kt.utils.AppUtils;

public class SavService extends Service {

    private String tag = "SavService";
    /**
     * Replaced together with connectTask by ensureConnection, and set to null once shut down.
     */
    private LongSocketCommands connection;
    private Handler handler;
    private ConnectTask connectTask;



    /**
     * 接收同意/取消及网络变化广播
     */

    BroadcastReceiver eventReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(tag, "收到广播");
            if (intent.getAction().equals("com.teldalia.kt.game_agree")) {// 点击同意
                Bundle bundle = intent.getExtras();
                if (bundle == null) return;
                String imei = bundle.getString("imei_2");
                LongSocketCommands.sendGameReply(bundle.getString("seq_2"), imei, 0);
                NotificationHelper.notificationManager.cancelAll();
                Log.i(tag, "agree");
            } else if (intent.getAction().equals("com.teldalia.kt.game_cancel")) {// 取消
                Bundle bundle = intent.getExtras();
                if (bundle == null) return;
                String imei = bundle.getString("imei_2");
                LongSocketCommands.sendGameReply(bundle.getString("seq_2"), imei, 1);
                Log.i(tag, "not agree");
                NotificationHelper.notificationManager.cancelAll();
            } else if (null != intent && "com.teldalia.kt.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
                Log.i(tag, "null != intent&&SendBroadcasts.ACTION_NET_CHG");
                KeepAliveHelper.handleConnectivityChange(context, intent);
            }
        }
    };

    public SavService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(tag, "onCreate");
        // Marks every message as handled and does nothing else; the handler is given to each new
        // LongSocketCommands.
        handler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                return true;
            }
        });

        IntentFilter agreefilter = new IntentFilter();
        agreefilter.addAction("com.teldalia.kt.game_agree");
        agreefilter.addAction("com.teldalia.kt.game_cancel");
        agreefilter.addAction("com.teldalia.kt.CONNECTIVITY_CHANGE");
        // On API 33 and later the receiver is not exported. On older versions, senders must hold
        // AppUtils.RECEIVER_PERMISSION.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(eventReceiver, agreefilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(eventReceiver, agreefilter, AppUtils.RECEIVER_PERMISSION, null);
        }

        // Creates connectTask before the first onStartCommand so it can be executed there.
        ensureConnection();
    }

    @Override
    public int onStartCommand(Intent intent, int startFlg, int startId) {

        ensureConnection();

        // An AsyncTask may run only once, and a second execute throws IllegalStateException.
        // Running only from the PENDING state lets repeated start commands pass without
        // re-executing.
        if (connectTask != null &&
                connectTask.getStatus() != AsyncTask.Status.RUNNING &&
                connectTask.getStatus() != AsyncTask.Status.FINISHED) { // this handles possible multiple attempts to start the service
            connectTask.execute();
        }
        // Handle connecting/stopping the service depending on connectivity state changes
        if(connection != null && intent != null && intent.hasExtra("noNetwork")) {
            // The extra is acted on only while a connection is currently up.
            if(LongSocketCommands.isConnected()) {

                if ("n".equals(intent.getStringExtra("noNetwork"))) {

                    // Stops the connection before shutting it down. The field is cleared only when
                    // shutdown returns normally.
                    connection.stop();
                    try {
                        Log.i("stopNetwork", "stopnetwork");
                        connection.shutdown();
                        connection = null;
                    } catch (InterruptedException e) {

                    }

                    // finishService calls stopSelf, then cancel(true) interrupts the background
                    // thread, and the field is cleared so ensureConnection builds a fresh pair
                    // next time.
                    if (connectTask != null) {
                        connectTask.finishService(null);
                        connectTask.cancel(true);
                        connectTask = null;
                    }
                } else if ("y".equals(intent.getStringExtra("noNetwork"))) {
                    // Resumes through onConnected only when the loop's running flag is false, so a
                    // live loop is not started twice.
                    if (!LongSocketCommands.runningFlag.get()) {
                        connection.onConnected(null);
                    }

                }
            }

        }

        // START_STICKY has the system recreate the service after it is killed, possibly with a
        // null intent, which the intent check above tolerates.
        return Service.START_STICKY;
    }


    /**
     * A new connection and task are built only when there is no task or the last one was
     * cancelled. A task that ran to completion is kept, and the status check in onStartCommand
     * then skips it.
     */
    private void ensureConnection() {
        if(connectTask == null || connectTask.isCancelled()) {
            connection = new LongSocketCommands(this, handler, "user", "123456");
            connectTask = new ConnectTask(this, connection);
        }
    }

    @Override
    public void onDestroy() {
        Log.i(tag, "onDestroy");

        // Only a RUNNING task is cancelled here; a pending one is simply dropped with the service.
        if(connectTask != null &&
                connectTask.getStatus() == AsyncTask.Status.RUNNING) {
            connectTask.finishService(null);
            connectTask.cancel(true);
            connectTask = null;
        }

        if(connection != null) {
            try {
                connection.shutdown();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            connection = null;
        }

        // Shuts down the static scheduler held by ActivityPager and clears it, so other code sees
        // null instead of a dead pool.
        if(null!=ActivityPager.scheduler){
            ActivityPager.scheduler.shutdown();//关闭线程池
            ActivityPager.scheduler=null;
        }
        // Pairs with the registration in onCreate.
        unregisterReceiver(eventReceiver);

        super.onDestroy();
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
