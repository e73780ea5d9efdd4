/*
 * Runs the connection's connect loop on an AsyncTask background thread and stops the owning
 * service once that loop returns. doInBackground blocks inside startConnectLoop. onPostExecute
 * then runs on the main thread and calls stopSelf.
 */
package com.teldalia.kt.longsocket;

import android.app.Service;
import android.os.AsyncTask;

public class ConnectTask extends AsyncTask<Void, Void, Void> {

    private final LongSocketCommands connection;
    private final Service service;


    public ConnectTask(Service service, LongSocketCommands connection) {
        this.service = service;
        this.connection = connection;
    }

    @Override
    protected Void doInBackground(Void... params) {
        connect();
        return null;
    }

    protected Void connect(Void... params) {
        connection.startConnectLoop();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        finishService(result);
    }

    /**
     * Also called directly by SavService when it tears the task down, so stopSelf can run before
     * or without onPostExecute.
     */
    protected void finishService(Void result) {
        service.stopSelf();
    }
}
