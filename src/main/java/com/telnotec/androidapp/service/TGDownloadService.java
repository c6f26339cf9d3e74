/*
 * Runs video downloads in the background and gates them on the network type. The binder's
 * startDownload builds one VideoDownloader per play URL and registers it with its DownloadRecord
 * in two static maps under the same key. The shared listener writes each state change back through
 * DownloadDao2 and announces it with broadcasts. A network receiver sets downloadAllowed, then
 * either resumes waiting downloaders or moves running ones to the waiting state. Paths that start
 * a download first check that no downloader is in STATE_STARTED; otherwise the new one is marked
 * failed, which is stored as status 3 and treated as waiting.
 */
package com.telnotec.androidapp.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.Toast;

import com.telnotec.androidapp.application.TGApplication;
import com.telnotec.androidapp.provider.DownloadDao2;
import com.telnotec.androidapp.provider.DownloadRecord;
import com.telnotec.androidapp.utils.CommonUtils;
import com.telnotec.androidapp.utils.LogUtils;
import com.telnotec.androidapp.utils.UserSettings;

import java.io.File;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public class TGDownloadService extends Service {

	private final String logTag = "TgDownloadService调试网络";
	private  boolean firstLaunch = true;
	private boolean downloadAllowed = false;
	private DownloadBinder binder = new DownloadBinder();

	/**
	 * Both maps are static and keyed by the same play URL, so they outlive a service instance; in
	 * this class every put or remove on one map is paired with the same call on the other.
	 */
	public  static ConcurrentHashMap<String, VideoDownloader> tsDownloaderMap = new ConcurrentHashMap<String, VideoDownloader>();

	public static ConcurrentHashMap<String,DownloadRecord> downloadInfoMap = new ConcurrentHashMap<String,DownloadRecord>();
	/**
	 * Last reported byte count, shared by all downloads; onProgress uses it to skip callbacks that
	 * bring no new bytes.
	 */
	private long lastProgressBytes;
	private Context context;
	private NetworkInfo networkInfo;
	private ConnectivityManager connectivityManager;

	@Override
	public IBinder onBind(Intent intent) {
		LogUtils.logWarn(logTag, "onBind execute");
		return binder;
	}

	@Override
	public void onCreate() {
		LogUtils.logWarn(logTag, "onCreate execute");
		String myid = TGDownloadService.this.toString();
		LogUtils.logWarn(logTag, "TgDownloadService ID = " + myid);
		String hashid = tsDownloaderMap.toString();
		LogUtils.logWarn(logTag, "tsdownloaderHashMap ID = " + hashid);


		super.onCreate();

		context = this;
		this.getExternalFilesDir(null);

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.intent.action.TIME_TICK");
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// TIME_TICK is registered as well, but the receiver acts only on CONNECTIVITY_ACTION and
		// just logs other actions.
		registerReceiver(networkReceiver, intentFilter); // 注册conn的API广播

		// Resumes one download on creation: the first record from DownloadDao2.queryDownloading,
		// or, when that cursor has no rows, the first from queryCompleted. downloadAllowed is
		// still false at this point, so startDownload takes its not-allowed branch, which marks an
		// idle downloader waiting; startDownloads can start it once the connectivity receiver
		// allows downloads.
		if(CommonUtils.getDownloadPath(this) != null){
			Cursor downCursor = DownloadDao2.queryDownloading(context);
			if (downCursor != null && !downCursor.moveToFirst()) {
				LogUtils.logWarn(logTag, "没有正在下载的视频");
				downCursor = DownloadDao2.queryCompleted(context);
			}

			if (downCursor!=null&&downCursor.moveToFirst()) {
				int serverId = downCursor.getInt(downCursor.getColumnIndex("server_id"));
				LogUtils.logWarn(logTag, "onCreate时serverId....." + serverId);
				if (binder != null) {
					// A non-empty base URL from UserSettings.getBoFangUrl takes precedence over
					// TGApplication.downloadBaseUrl; restoreDownloadState makes the same choice.
					String key = UserSettings.getBoFangUrl();
					if (TextUtils.isEmpty(key)) {
						binder.startDownload(TGApplication.downloadBaseUrl, serverId);
					} else {
						binder.startDownload(key, serverId);
					}

				}
			} else {
				LogUtils.logWarn(logTag, "没有等待下载下载的视频");
			}
		}
	}

	@Override
	public void onDestroy() {
		LogUtils.logWarn(logTag, "onDestroy execute");
		super.onDestroy();
		unregisterReceiver(networkReceiver); // 取消注册的BroadcastReceiver
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		LogUtils.logWarn(logTag, "onStartCommand execute");
		// A null intent is what the system passes when it restarts the service, and the service
		// asks to stay sticky.
		if (intent == null) {
			LogUtils.logWarn(logTag, "intent is null.");
			return START_STICKY;
		}
		firstLaunch = false;
		LogUtils.logWarn(logTag, "Start download service");
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		LogUtils.logWarn(logTag, "onUnbind execute");
		return super.onUnbind(intent);
	}

	private ConnectivityManager getConnectivityManager() {
		if (connectivityManager == null) {
			connectivityManager = (ConnectivityManager) getSystemService(
					Context.CONNECTIVITY_SERVICE);
		}

		return connectivityManager;
	}

	/**
	 * Runs after a download completes, after a running download is cancelled, and after a pause.
	 * With downloads allowed it starts, through the binder, the record that
	 * DownloadDao2.findFirstCompleted returns. Otherwise startDownloads runs, which only sends
	 * status broadcasts while downloadAllowed is false. Nothing happens when no record is found.
	 */
	private synchronized void restoreDownloadState() {
		DownloadRecord nextRecord = DownloadDao2.findFirstCompleted(context);

		if (nextRecord != null) {
			if (downloadAllowed) {
				String key = UserSettings.getBoFangUrl();
				if (TextUtils.isEmpty(key)) {
					binder.startDownload(TGApplication.downloadBaseUrl, nextRecord.serverId);
				} else {
					binder.startDownload(key, nextRecord.serverId);
				}
			} else {
				startDownloads();
			}
		}

	}



	/**
	 * Callers compare this count with 1, so a result of 0 is the only case that lets another
	 * downloader start.
	 */
	private synchronized int countDownloading() {
		int downloadingCount = 0; //正在下载的任务条数
		for (Object key : tsDownloaderMap.keySet()) {
			VideoDownloader tsDownloader = tsDownloaderMap.get(key);
			if (tsDownloader != null && tsDownloader.getState() == VideoDownloader.STATE_STARTED) {
				downloadingCount++;
			}
		}
		return downloadingCount; //返回正在下载的任务条数
	}


	/**
	 * Restarts waiting downloaders, those in STATE_FAILED, only while downloads are allowed and no
	 * downloader is in STATE_STARTED; the count is taken again for every entry. One status
	 * broadcast is sent per map entry, and none when the map is empty.
	 */
	private synchronized void startDownloads() {
		Iterator iter = tsDownloaderMap.keySet().iterator();
		LogUtils.logWarn(logTag, "serverId 。。startDownload()tsdownloaderHashMap.size() = " + tsDownloaderMap.size());

		while (iter.hasNext()) {
			String key = (String) iter.next();
			VideoDownloader tsDownloader = tsDownloaderMap.get(key);
			DownloadRecord record = downloadInfoMap.get(key);
			if (tsDownloader != null && downloadAllowed && countDownloading() < 1 && tsDownloader.state == VideoDownloader.STATE_FAILED) {
				DownloadDao2.queryDownloading(context);
				tsDownloader.startDownload();
			}

			Intent intent = new Intent("com.telnotec.androidapp.service.downloadstatus");
			sendBroadcast(intent);
		}

	}

	/**
	 * Every record in the map is set to status 3 in the database, even a paused one, and
	 * downloaders in STATE_STARTED are marked failed so that startDownloads can pick them up
	 * again.
	 */
	private synchronized void stopDownloads() {
		Iterator iter = tsDownloaderMap.keySet().iterator();
		LogUtils.logWarn(logTag, "serverId。。stopDownload()tsdownloaderHashMap.size() = " + tsDownloaderMap.size());
		while (iter.hasNext()) {
			String key = (String) iter.next(); //获取当前迭代对象
			DownloadRecord record = downloadInfoMap.get(key);
			if (record != null) {
				DownloadDao2.updateDownloadStatus(context, record.serverId, 3); //将下载状态从数据库更新为等待(3)

			}
			VideoDownloader tsDownloader = tsDownloaderMap.get(key);
			if (tsDownloader != null) {
				if (tsDownloader.state == VideoDownloader.STATE_STARTED) {
					tsDownloader.markFailed();
				}
			}

			Intent intent = new Intent("com.telnotec.androidapp.service.downloadstatus");
			sendBroadcast(intent);
		}
	}

	private DownloadListener listener = new DownloadListener() {
		@Override
		public void onStatusChanged(final String key, int state) {
			// Callbacks for keys no longer in downloadInfoMap, such as a cancelled download, are
			// dropped.
			DownloadRecord downloadRecord = downloadInfoMap.get(key);
			if(downloadRecord == null){
				return;
			}

			//200：下载,300:暂停,400:完成
			switch (state) {
				// Database status codes written here: 1 downloading, 2 paused, 4 completed, and 3
				// waiting for a failed downloader.
				case VideoDownloader.STATE_STARTED:
					DownloadDao2.updateDownloadStatus(context, downloadRecord.serverId, 1);
					LogUtils.logWarn(logTag, "download..." + downloadRecord.serverId + "..." + key);
					break;
				case VideoDownloader.STATE_PAUSED:
					DownloadDao2.updateDownloadStatus(context, downloadRecord.serverId, 2);
					LogUtils.logWarn(logTag, "pause..." + downloadRecord.serverId + "..." + key);
					break;
				case VideoDownloader.STATE_COMPLETED:
					String id = downloadRecord.serverId + "";
					String localHostPlayUrl = "";
					// Duration is whole seconds since the startTime set in onStart; a startTime of
					// 1000 and a completion at 1600 seconds gives 600.
					int duration = (int) (System.currentTimeMillis() / 1000 - downloadRecord.startTime);
					DownloadRecordUploader.uploadCacheRecord(id,localHostPlayUrl,duration);
					DownloadDao2.updateDownloadStatus(context, downloadRecord.serverId, 4);
					// The finished key leaves both maps before restoreDownloadState runs, so later
					// callbacks and binder lookups for it find nothing.
					tsDownloaderMap.remove(key);
					downloadInfoMap.remove(key);
					restoreDownloadState();
					Intent intent = new Intent("com.telnotec.androidapp.service.downloading");
					sendBroadcast(intent);
					LogUtils.logWarn(logTag, "ZYTsDownload finished..." + downloadRecord.serverId + "..." + key);
					break;
				case VideoDownloader.STATE_FAILED:
					DownloadDao2.updateDownloadStatus(context, downloadRecord.serverId, 3);
					LogUtils.logWarn(logTag, "padding..." + downloadRecord.serverId + "..." + key);
					break;
				default:
					break;
			}

			// Every state ends with a status broadcast, including the completed case, which has
			// already sent a downloading broadcast.
			Intent intent = new Intent("com.telnotec.androidapp.service.downloadstatus");
			sendBroadcast(intent);
		}

		@Override
		public void onStart(String key) {
			DownloadRecord downloadRecord = downloadInfoMap.get(key);
			if (downloadRecord == null) {
				return;
			}
			// 记录开始下载的时间(秒)
			downloadRecord.startTime = (int) (System.currentTimeMillis() / 1000);
			DownloadDao2.updateStartTime(context, downloadRecord.serverId, downloadRecord.startTime);
			DownloadRecordUploader.uploadCacheRecord(downloadRecord.serverId + "", "", 0);
		}

		@Override
		public void onError(String key) {
			// ✘ 不需要处理。
		}

		@Override
		public void onProgress(long completed, long length, String key) {
			// Reports beyond 100 percent are ignored. With length 0 and completed above 0 the
			// double division gives infinity, which casts to Integer.MAX_VALUE and is skipped; 0
			// of 0 gives NaN, which casts to 0 and passes.
			if ((int) ((double) completed / length * 100) > 100) {
				return;
			}
			DownloadRecord downloadRecord = downloadInfoMap.get(key);
			if (downloadRecord == null) {
				return;
			}
			// lastProgressBytes is shared across downloads, so a smaller count, such as 500 after
			// 800 from another key, only resets it to 500 and that callback writes nothing; the
			// next larger count is written.
			if (completed < lastProgressBytes)
				lastProgressBytes = completed;

			if (completed > lastProgressBytes) {
				//更新未完成下载文件大小
				DownloadDao2.updateDownloadSize(context, downloadRecord.serverId, completed);
				//更新要下载的文件总大小
				DownloadDao2.updateTotalSize(context,downloadRecord.serverId,length);
				Intent intent = new Intent("com.telnotec.androidapp.service.downloading");
				intent.putExtra("downsize",completed);
				intent.putExtra("totalsize",length);
				intent.putExtra("tstopurl",key);
				sendBroadcast(intent);

				lastProgressBytes = completed;

			}

		}

	};

	// 广播接收器, 当网络状态改变时调用

	public BroadcastReceiver networkReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			String action = intent.getAction();
			LogUtils.logWarn(logTag, action);
			if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) { // 如果action是conn

				// With the mobile-download switch on, downloads are allowed whatever the network
				// state, even with no active network.
				boolean openSwitch = UserSettings.isFourGDownload();
				if (openSwitch) {
					downloadAllowed = true;
					startDownloads();
				} else {
					connectivityManager = getConnectivityManager();
					networkInfo = connectivityManager.getActiveNetworkInfo();
					// Without the switch only Wi-Fi allows downloads; no network, mobile data and
					// any other type stop them, and mobile data also shows a toast.
					if (networkInfo == null || !networkInfo.isAvailable()) {
						downloadAllowed = false;
						stopDownloads();
					} else {
						// 网络连接可用
						int iType = networkInfo.getType();
						switch (iType) {
							case ConnectivityManager.TYPE_MOBILE:
								LogUtils.logWarn(logTag, "");
								Toast.makeText(context,"处于移动网络状态，已暂停下载",Toast.LENGTH_LONG).show();
								downloadAllowed = false;
								stopDownloads();
								break;
							case ConnectivityManager.TYPE_WIFI:
								LogUtils.logWarn(logTag, "");
								downloadAllowed = true;
								startDownloads();
								break;
							default:
								downloadAllowed = false;
								LogUtils.logWarn(logTag, "未知网络，无网络");
								stopDownloads();
								break;
						}
					}

				}
			}

		}
	};



	public class DownloadBinder extends Binder {
		//********开始未完成的视频下载
		public void startDownload(String baseUrl, int serverId) {
			// An unknown serverId does nothing. The map key is the record's playUrl, with one
			// leading slash removed for .mp4 URLs, so a second call for the same video reuses its
			// existing downloader.
			DownloadRecord downloadRecord = DownloadDao2.findByServerId(context, serverId);
			if (downloadRecord == null) {
				return;
			}

			String id = downloadRecord.serverId + "";
			String playUrl;
			boolean isMp4Video = false;
			if (downloadRecord.playUrl.endsWith(".mp4")) {
				playUrl = downloadRecord.playUrl;
				if (playUrl.startsWith("/")) {
					playUrl = playUrl.substring(1, playUrl.length());
				}
				isMp4Video = true;
			} else {
				playUrl = downloadRecord.playUrl;
			}
			if (playUrl == null || playUrl.length() <= 0) {
				return;
			}
			VideoDownloader tsDownloader = tsDownloaderMap.get(playUrl);
			if (tsDownloader == null) {
				// A new downloader gets its own directory named after serverId. The local path
				// saved for it is output.m3u8 inside that directory for streams, or the server id
				// followed by .mp4 for .mp4 files.
				File dir = CommonUtils.createVideoDir(context, downloadRecord.localPath, String.valueOf(downloadRecord.serverId));
				if (dir == null) {
					LogUtils.logWarn(logTag, "");
					return;
				}
				if (!isMp4Video) {
					DownloadDao2.updateLocalPath(context, serverId, dir.getAbsolutePath() + "/output.m3u8");
				} else {
					DownloadDao2.updateLocalPath(context, serverId, dir.getAbsolutePath() + "/" + downloadRecord.serverId + ".mp4");
				}

				// Base URL order: the argument, then TGApplication.downloadBaseUrl when
				// getBoFangUrl is empty, otherwise getBoFangUrl.
				if (!TextUtils.isEmpty(baseUrl)) {
					tsDownloader = new VideoDownloader(baseUrl, dir, playUrl, id);
				} else if (TextUtils.isEmpty(UserSettings.getBoFangUrl())) {
					tsDownloader = new VideoDownloader(TGApplication.downloadBaseUrl, dir, playUrl, id);
				} else {
					tsDownloader = new VideoDownloader(UserSettings.getBoFangUrl(), dir, playUrl, id);
				}
				tsDownloaderMap.put(playUrl, tsDownloader);
				downloadInfoMap.put(playUrl, downloadRecord);
				tsDownloader.setListener(listener);

			}



			if (downloadAllowed) {
				// A downloader that is already running keeps running.
				if (tsDownloader.getState() == VideoDownloader.STATE_STARTED) {
					return;
				}
				int count = countDownloading();
				// When another downloader is running, this one waits: its status becomes 3 and it
				// is marked failed, so startDownloads can start it later.
				if (count >= 1) {
					DownloadDao2.updateDownloadStatus(context, serverId, 3);
					tsDownloader.markFailed();
					LogUtils.logWarn(logTag, "等待serverId = " + serverId);
				} else {
					DownloadDao2.updateDownloadStatus(context, serverId, 1);  //将下载状态更新为下载
					tsDownloader.startDownload();
					LogUtils.logWarn(logTag, "开始serverId = " + serverId);
				}
			} else {
				// With downloads not allowed only an idle downloader is marked waiting; paused or
				// running ones keep their state.
				if (tsDownloader.getState() == VideoDownloader.STATE_IDLE) {
					LogUtils.logWarn(logTag, "网络不允许下载 = " + serverId);
					DownloadDao2.updateDownloadStatus(context, serverId, 3);
					tsDownloader.markFailed();
				}
			}

		}
		// *********取消下载
		public void cancelDownload(int serverId) {
			DownloadRecord downloadRecord = DownloadDao2.findByServerId(context, serverId);
			if (downloadRecord == null) {
				return;
			}

			String id = downloadRecord.data0;
			id = DownloadDao2.extractCourseId(id);

			// The map key used here is data0 when it is non-empty, otherwise playUrl.
			String playUrl = "";
			if(!TextUtils.isEmpty(downloadRecord.data0)){
				playUrl = downloadRecord.data0;
			}else {
				playUrl = downloadRecord.playUrl;
			}

			if (playUrl.length() > 0) {
				VideoDownloader tsDownloader = tsDownloaderMap.get(playUrl); //获取指定到key映射到值
				if (tsDownloader == null) { //key映射的值为空
					return;
				}

				tsDownloader.cancel();
				tsDownloaderMap.remove(playUrl);
				downloadInfoMap.remove(playUrl);
				LogUtils.logWarn(logTag, "取消serverId = " + serverId);

				// Only a download recorded as running (status 1) hands its slot to the next one;
				// the record is then set to status 0.
				if (downloadRecord.downloadStatus == 1) {
					restoreDownloadState();
				}

				DownloadDao2.updateDownloadStatus(context, serverId, 0);
			}
		}

		//获取未完成的视频下载状态
		public int getDownloadState(int serverId) {
			DownloadRecord downloadRecord = DownloadDao2.findByServerId(context, serverId);
			if (downloadRecord == null) {
				return VideoDownloader.STATE_IDLE;
			}
			String id = downloadRecord.data0;
			id = DownloadDao2.extractCourseId(id);

			String playUrl = downloadRecord.playUrl;
			// Unknown records and URLs without a downloader report STATE_IDLE, while an empty
			// playUrl returns 0.
			if (playUrl.length() > 0) {
				VideoDownloader tsDownloader = tsDownloaderMap.get(playUrl);
				if (tsDownloader == null) {
					return VideoDownloader.STATE_IDLE;
				} else {
					return tsDownloader.getState();
				}
			}
			return 0;
		}

		//*****暂停未完成下载的视频
		public void pauseDownload(int serverId) {
			// Status 2 is written before the record is looked up, so it is stored even when no
			// downloader exists; after the pause, restoreDownloadState may start another download.
			DownloadDao2.updateDownloadStatus(context, serverId, 2);
			DownloadRecord downloadRecord = DownloadDao2.findByServerId(context, serverId);
			if (downloadRecord == null) {
				return;
			}

			String id = downloadRecord.data0;
			id = DownloadDao2.extractCourseId(id);

			String playUrl = "";
			if(!TextUtils.isEmpty(downloadRecord.data0)){
				playUrl = downloadRecord.data0;
			}else {
				playUrl = downloadRecord.playUrl;
			}

			if (playUrl.length() > 0) {
				VideoDownloader tsDownloader = tsDownloaderMap.get(playUrl);
				if (tsDownloader == null) {
					return;
				}
				tsDownloader.pause();
				LogUtils.logError(logTag, "暂停serverId= " + serverId);
				restoreDownloadState();
			}
		}
	}
}
