/*
 * Uploads every play-progress row stored in the local "playtime" table in one request and then
 * stops itself. Each start opens a writable database and reads all rows into
 * UserLearnRequest.ListBean items. It then sends either a request tied to the logged-in user or
 * one without user data. The network call runs on a new thread with its callbacks on the main
 * thread, and every branch ends in stopSelf once the outcome is known. Only an upload accepted for
 * a logged-in user clears the table.
 */
package com.telnotec.androidapp.service;

import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.IBinder;
import android.text.TextUtils;

import com.telnotec.androidapp.been.BaseResultNew;
import com.telnotec.androidapp.been.UserLearnRequest;
import com.telnotec.androidapp.http.ApiClient;
import com.telnotec.androidapp.http.CallbackSubscriber;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.utils.UserSettings;

import app.data.DatabaseHelper;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PostPlayRecordService extends Service {

    private SQLiteDatabase database;

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The database is reopened on each start command and the upload begins at once; the value
        // returned to the system is whatever the default onStartCommand gives.
        database = new DatabaseHelper(getApplicationContext()).getWritableDatabase();
        uploadRecords();
        return super.onStartCommand(intent, flags, startId);
    }

    private void uploadRecords(){

        Cursor cursor = database.query("playtime", null
                , null, null, null, null, null);


        List<UserLearnRequest.ListBean> list = new ArrayList<>();
        while (cursor.moveToNext()){
            int currentplay = cursor.getInt(cursor.getColumnIndex("play_time"));
            int totalDura = cursor.getInt(cursor.getColumnIndex("total_time"));
            int videoType = cursor.getInt(cursor.getColumnIndex("video_type"));
            long recordTime = cursor.getLong(cursor.getColumnIndex("record_time"));
            String videoId = cursor.getString(cursor.getColumnIndex("video_id"));

            // ListBean takes the total duration before the played position, the reverse of the
            // order the columns are read above.
            UserLearnRequest.ListBean bean = new UserLearnRequest.ListBean(videoId,totalDura,currentplay,recordTime,videoType);

            list.add(bean);

        }
        cursor.close();


        if(list.size() > 0){
            if(UserSettings.isLogin()){
                UserLearnRequest bean = new UserLearnRequest(UserSettings.getUserTableId(),UserSettings.getAuthKey(),list);

                ApiClient.getInstance().getService().submitUserLearn(bean)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.newThread())
                        .subscribe(new CallbackSubscriber<>(new ResponseCallback<BaseResultNew>() {
                            @Override
                            public void onError(String msg) {
                                stopSelf();
                            }

                            @Override
                            public void onSuccess(BaseResultNew data) {
                                // A MsgCode of "001" marks acceptance, and only then is the table
                                // cleared; the delete has no where clause, so it removes every row
                                // present when the response arrives. Any other code keeps the rows
                                // for a later run.
                                if(TextUtils.equals(data.MsgCode, "001")){
                                    database.delete("playtime",null,null);
                                }

                                stopSelf();
                            }
                        }));
            }else{



                // Without a login the list is sent with no user id or auth key, and both callbacks
                // only stop the service, so the rows stay in the table for the next run.
                UserLearnRequest bean = new UserLearnRequest(list);

                ApiClient.getInstance().getService().submitUserLearn(bean)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.newThread())
                        .subscribe(new CallbackSubscriber<>(new ResponseCallback<BaseResultNew>() {
                            @Override
                            public void onError(String msg) {
                                stopSelf();
                            }

                            @Override
                            public void onSuccess(BaseResultNew data) {
                                stopSelf();

                            }
                        }));
            }

        }else{
            // With no stored rows there is nothing to send, so the service stops straight away.
            stopSelf();
        }

    }
}
