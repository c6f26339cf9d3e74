/*
 * Thin wrapper forwarding save, update, lookup by class id and removal of PlayRecord objects to
 * one DianboDao built in the constructor.
 */
package app.data;

import com.telnotec.androidapp.database.dao.DianboDao;
import app.model.PlayRecord;

/**
 * 数据库操作静态Helper类
 */
public class RecordManager {
    private static RecordManager instance;
    private final DianboDao dao;

    public RecordManager() {
        this.dao = new DianboDao();
    }

    /**
     * Lazily creates the shared instance on first call, without synchronization; the public
     * constructor still allows separate instances.
     */
    public static RecordManager getInstance() {
        if (instance == null) {
            instance = new RecordManager();
        }
        return instance;
    }

    public void save(PlayRecord record) {
        dao.insert(record);
    }

    public void update(PlayRecord record) {
        dao.update(record);
    }

    public PlayRecord find(String classId) {
        return dao.findByClassId(classId);
    }

    public void remove(PlayRecord record) {
        dao.deleteByClassId(record);
    }
}
