/*
 * Checks the tables DatabaseHelper leaves behind in two cases: a fresh database, and a hand-built
 * version-3 file with older tables and one row. Both read the real column names back from SQLite
 * and use containsAll, so extra columns never fail a test.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    private static Set<String> columns(SQLiteDatabase db, String table) {
        Set<String> names = new HashSet<>();
        try (Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            while (c.moveToNext()) {
                names.add(c.getString(c.getColumnIndexOrThrow("name")));
            }
        }
        return names;
    }

    @Test
    public void freshInstallCreatesPlayAndDownloadTables() {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
        assertTrue(columns(db, "dianbo").containsAll(Set.of("lesson_id", "play_position", "is_share")));
        assertTrue(columns(db, "course").containsAll(Set.of("server_id", "tstopurl", "download_pdf_url", "is_expire", "start_time")));
        assertTrue(columns(db, "playtime").containsAll(Set.of("video_id", "record_time")));
        db.close();
    }

    @Test
    public void upgradeAddsColumnsAndKeepsRows() {
        Context context = RuntimeEnvironment.getApplication();
        // The file name must be the one the helper opens, so the hand-built tables are what it
        // finds.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("TGJY.db3"), null);
        old.execSQL("CREATE TABLE dianbo (_id INTEGER PRIMARY KEY, class_id TEXT, lesson_id TEXT, total_time INTEGER, play_time INTEGER)");
        old.execSQL("CREATE TABLE course (_id INTEGER PRIMARY KEY, server_id INTEGER, name TEXT)");
        old.execSQL("INSERT INTO dianbo (class_id, lesson_id, play_time) VALUES ('c1', 'l1', 42)");
        // Marks the file as version 3 so that opening it through the helper upgrades the existing
        // tables instead of creating new ones.
        old.setVersion(3);
        old.close();

        SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
        assertTrue(columns(db, "dianbo").containsAll(Set.of("is_share", "play_position")));
        assertTrue(columns(db, "course").containsAll(Set.of("tstopurl", "download_pdf", "local_pdf_path", "is_expire", "start_time")));
        assertTrue(columns(db, "playtime").contains("video_id"));
        // The row written before the upgrade must survive with play_time 42, and the added
        // is_share column must read 0 for it.
        try (Cursor c = db.rawQuery("SELECT play_time, is_share FROM dianbo WHERE lesson_id = ?", new String[]{"l1"})) {
            assertTrue(c.moveToFirst());
            assertEquals(42, c.getInt(0));
            assertEquals(0, c.getInt(1));
        }
        db.close();
    }
}
