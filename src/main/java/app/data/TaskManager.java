/*
 * Forwards insert, update, lookup by video id and deletion of DownloadTask objects to the
 * PlayTimeDao that each instance owns.
 */
package app.data;

import com.telnotec.androidapp.database.dao.PlayTimeDao;
import app.model.DownloadTask;

/**
 * 播放时长记录静态Helper类
 */
public class TaskManager {
    private static TaskManager instance;
    private final PlayTimeDao dao;

    public TaskManager() {
        dao = new PlayTimeDao();
    }

    /**
     * Unsynchronized lazy singleton; because the constructor is public, other instances with their
     * own dao can exist.
     */
    public static TaskManager getInstance() {
        if (instance == null) {
            instance = new TaskManager();
        }
        return instance;
    }

    public void save(DownloadTask task) {
        dao.insert(task);
    }

    public void update(DownloadTask task) {
        dao.update(task);
    }

    public DownloadTask find(String videoId) {
        return dao.findByVideoId(videoId);
    }

    public void remove(DownloadTask task) {
        dao.deleteByVideoId(task);
    }
}
