/*
 * Records the play position of one video described by the start intent. For a logged-in user the
 * record is submitted straight to the server. When that request fails or is not accepted, the
 * record falls back to the local "playtime" table; without a login it goes to that table directly.
 * Each outcome posts a DownloadProgressEvent and stops the service, and the stored rows are the
 * ones PostPlayRecordService reads and uploads.
 */
package com.telnotec.androidapp.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.IBinder;
import android.text.TextUtils;

import com.telnotec.androidapp.been.BaseResultNew;
import com.telnotec.androidapp.been.UserLearnRequest;
import com.telnotec.androidapp.event.DownloadProgressEvent;
import com.telnotec.androidapp.http.ApiClient;
import com.telnotec.androidapp.http.CallbackSubscriber;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.utils.EventBusHelper;
import com.telnotec.androidapp.utils.UserSettings;

import app.data.DatabaseHelper;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SavePlayRecordService extends Service {

    private SQLiteDatabase database;
    private String lessonId;
    private int playTime;
    private int totalTime;
    private long recordTime;
    private int videoType;

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @SuppressLint("WrongConstant")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        database = new DatabaseHelper(getApplicationContext()).getWritableDatabase();
        // Missing int extras default to 0 and a missing lesson id to null; the record time is
        // taken here, when the start command arrives, not from the intent.
        if (intent != null) {
            lessonId = intent.getStringExtra("paras_lessonid");
            playTime = intent.getIntExtra("paras_play_time",0);
            totalTime = intent.getIntExtra("paras_total_time",0);
            videoType = intent.getIntExtra("paras_videotype",0);
            recordTime = System.currentTimeMillis();
            // uploadRecord receives the values as final parameters, so its callbacks keep their
            // own copies even if a later start command overwrites the fields.
            saveOrUpload();
        }

        return super.onStartCommand(intent, Service.START_REDELIVER_INTENT, startId);
    }

    private void saveOrUpload(){
        if(UserSettings.isLogin()){
            uploadRecord(lessonId,playTime,totalTime,recordTime,videoType);
        }else{
            saveRecordLocally(lessonId,playTime,totalTime,recordTime,videoType);
        }

    }

    private void uploadRecord(final String lessonId,final int playTime,final int totalTime,final long recordTime,final int videoType){
        UserLearnRequest.ListBean bean = new UserLearnRequest.ListBean(lessonId,totalTime,playTime,recordTime,videoType);
        List<UserLearnRequest.ListBean> list = new ArrayList<>();
        list.add(bean);
        UserLearnRequest learnRequest = new UserLearnRequest(UserSettings.getUserTableId(),UserSettings.getAuthKey(),list);

        ApiClient.getInstance().getService().submitUserLearn(learnRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new CallbackSubscriber<>(new ResponseCallback<BaseResultNew>() {
                    @Override
                    public void onError(String msg) {
                        // A failed request falls back to storing the record locally so it can be
                        // sent later.
                        saveRecordLocally(lessonId,playTime,totalTime,recordTime,videoType);
                    }

                    @Override
                    public void onSuccess(BaseResultNew data) {
                        // "001" is the accepted code: an accepted upload posts a
                        // DownloadProgressEvent with 0 and stops the service, while any other code
                        // stores the record locally instead.
                        if(TextUtils.equals(data.MsgCode, "001")){
                            EventBusHelper.post(new DownloadProgressEvent(0));
                            stopSelf();
                        }else{
                            saveRecordLocally(lessonId,playTime,totalTime,recordTime,videoType);
                        }

                    }
                }));
    }


    private void saveRecordLocally(String lessonId,int playTime,int totalTime,long recordTime,int videoType){

        // Rows are keyed by video_id, so a second save for the same video replaces its play time,
        // total time, record time and type rather than adding a row; saving video "A" at 30 and
        // then at 90 leaves one row with play_time 90.
        Cursor cursor = database.query("playtime", null, "video_id=?", new String[]{lessonId},
                null, null, null);

        if(cursor == null || cursor.getCount() == 0){
            ContentValues values = new ContentValues();
            values.put("video_id",lessonId);
            values.put("play_time",playTime);
            values.put("total_time",totalTime);
            values.put("record_time",recordTime);
            values.put("video_type",videoType);
            long insert = database.insert("playtime", null, values);

            // The event carries the new row id cast to int, or -1 when SQLiteDatabase.insert
            // fails.
            EventBusHelper.post(new DownloadProgressEvent((int) insert));

        }else {

            ContentValues values = new ContentValues();
            values.put("video_id",lessonId);
            values.put("play_time",playTime);
            values.put("total_time",totalTime);
            values.put("record_time",recordTime);
            values.put("video_type",videoType);
            int update = database.update("playtime", values, "video_id = ?", new String[]{lessonId});


            // On this branch the event carries the number of rows updated instead of a row id.
            EventBusHelper.post(new DownloadProgressEvent(update));

        }

        cursor.close();

        stopSelf();
    }
}
