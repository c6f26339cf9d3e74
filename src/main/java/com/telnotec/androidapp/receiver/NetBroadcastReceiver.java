/*
 * Forwards connectivity-change broadcasts to a NetworkChangeListener, passing the network type
 * that NetworkUtils.getNetworkType reports; broadcasts with any other action are ignored.
 */
package com.telnotec.androidapp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.telnotec.androidapp.activity.ClassCacheActivity;
import com.telnotec.androidapp.utils.LogUtils;
import com.telnotec.androidapp.utils.NetworkUtils;

public class NetBroadcastReceiver extends BroadcastReceiver {


    public interface NetworkChangeListener {
        void onNetworkChanged(int netWorkState);
    }

    public NetworkChangeListener listener;

    /**
     * The listener is read from ClassCacheActivity.networkListener once, when the receiver is
     * constructed, so a value assigned to that static field later does not reach an existing
     * receiver; with a null listener a change is only logged.
     */
    public NetBroadcastReceiver(){
        listener = ClassCacheActivity.networkListener;
    }


    @Override
    public void onReceive(Context context, Intent intent) {

        String action =  intent.getAction();
        if(action.equals(ConnectivityManager.CONNECTIVITY_ACTION)){
          int netWorkState =  NetworkUtils.getNetworkType(context);
          LogUtils.logWarn("NetBroadcastReceiver",netWorkState+"");
          if(listener!=null){
              listener.onNetworkChanged(netWorkState);
          }
        }
    }
}
