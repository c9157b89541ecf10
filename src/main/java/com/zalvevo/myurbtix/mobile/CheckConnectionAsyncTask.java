/*
 * Checks off the UI thread whether the device has a network and whether the URL given as the first
 * execute argument answers. It then stores the resulting ConnectionState on the activity.
 * NOT_CONNECT_NEED_RETRY answers are retried until the attempts run out, and are then turned into
 * NOT_CONNECT plus a retry-page load.
 */
package com.zalvevo.myurbtix.mobile;

import android.os.AsyncTask;
import android.util.Log;

import com.zalvevo.myurbtix.mobile.constant.ConnectionState;
import com.zalvevo.myurbtix.mobile.service.ConnectionStateService;

public class CheckConnectionAsyncTask extends AsyncTask<String, Void, Void> {

    private final WebContainerActivity activity;
    private int totalRetryCount;

    public CheckConnectionAsyncTask(WebContainerActivity activity) {
        this.activity = activity;
        try {
            // A non-numeric resource value throws, and the task falls back to 3 attempts.
            this.totalRetryCount = Integer.parseInt(activity.getString(R.string.checkConnectionRetryTime));
        } catch (Exception e) {
            Log.e("URBTIX", e.getMessage(), e);
            this.totalRetryCount = 3;
        }
    }

    @Override
    protected Void doInBackground(String... params) {
        // With no network, the state becomes NOT_CONNECT at once, with no probe and no retry-page
        // load from here.
        if (!ConnectionStateService.isNetworkConnectedOrConnecting(activity)) {
            activity.setCanConnect(ConnectionState.NOT_CONNECT);
        } else {
            Log.i("URBTIX", "network is available");
            canConnectionToUrbtixMobile(params[0]);
        }

        return null;
    }

    private void canConnectionToUrbtixMobile(String url) {
        Log.i("URBTIX", "check can connect to mobile");
        int remainRetryCount = totalRetryCount;

        ConnectionState canConnect = ConnectionStateService.canConnectUrbtixMobile(url);
        // totalRetryCount counts every attempt, including this first one. With 3, the loop makes
        // at most two more calls; with 0 or less, only this call happens.
        remainRetryCount--;

        while (remainRetryCount > 0 && ConnectionState.NOT_CONNECT_NEED_RETRY.equals(canConnect)) {
            Log.e("URBTIX", "can not connect to server side, retry again, remain retry count = " + (remainRetryCount));
            canConnect = ConnectionStateService.canConnectUrbtixMobile(url);
            remainRetryCount--;
        }

        if (ConnectionState.NOT_CONNECT_NEED_RETRY.equals(canConnect)) {
            canConnect = ConnectionState.NOT_CONNECT;
            activity.setCanConnect(canConnect);
            if (!activity.isOnPageError()) {
                // This runs on the background thread, so the page load is posted to the web view.
                // It is skipped while a page error is already flagged.
                activity.getWebView().post(new Runnable() {
                    @Override
                    public void run() {
                        activity.loadRetryPage();
                    }
                });
            }
        } else {
            activity.setCanConnect(canConnect);
        }
    }
}
