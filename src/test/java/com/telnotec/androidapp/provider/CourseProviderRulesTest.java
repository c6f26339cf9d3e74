/*
 * Checks under Robolectric that each contract URI maps to its MIME type, that a row URI refuses an
 * insert and an unmatched path refuses a query, that a saved lesson reads back through
 * DownloadDao2 with every field, and which status makes a row the next download. Every row comes
 * from the lesson helper, so rows share exam 11 and class 401 and differ only in server id and
 * status.
 */
package com.telnotec.androidapp.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The providers' URIs, the course download table behind LRCourseProvider and the DownloadDao2 rules the download screens rely on. */
@RunWith(RobolectricTestRunner.class)
public class CourseProviderRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds an unsaved row whose name, play path and handout link all derive from serverId, so
     * 7001 gives 第7001讲, video/7001 and a link ending in 7001.pdf, which are the values the
     * read-back test compares.
     */
    private static DownloadRecord lesson(int serverId, int status) {
        DownloadRecord r = new DownloadRecord();
        r.serverId = serverId;
        r.examId = 11;
        r.classId = 401;
        r.name = "第" + serverId + "讲";
        r.playUrl = "video/" + serverId;
        r.downloadPdfUrl = "http://images.learning.example/handout/" + serverId + ".pdf";
        // Status codes follow the download queue: 0 none, 1 downloading, 2 paused, 3 waiting, 4
        // done.
        r.downloadStatus = status;
        return r;
    }

    @Test
    public void providerMatchesTheTableAndItsRowsOnly() {
        ContentResolver resolver = context.getContentResolver();
        assertEquals(CourseContract.CONTENT_TYPE_DIR, resolver.getType(CourseContract.CONTENT_URI));
        assertEquals(CourseContract.CONTENT_TYPE_ITEM, resolver.getType(ContentUris.withAppendedId(CourseContract.CONTENT_ID_URI_BASE, 5)));
        assertEquals(ChooseClassContract.CONTENT_TYPE_DIR, resolver.getType(ChooseClassContract.CONTENT_URI));
        assertEquals(BuyCourseContract.CONTENT_TYPE_DIR, resolver.getType(BuyCourseContract.CONTENT_URI));

        ContentValues values = new ContentValues();
        values.put("server_id", 1);
        // Inserting at a single-row URI must throw IllegalArgumentException rather than add a row.
        assertThrows(IllegalArgumentException.class,
                () -> resolver.insert(ContentUris.withAppendedId(CourseContract.CONTENT_ID_URI_BASE, 5), values));
        // A non-numeric segment such as abc must make the query throw, not return a cursor.
        assertThrows(IllegalArgumentException.class,
                () -> resolver.query(CourseContract.CONTENT_URI.buildUpon().appendPath("abc").build(), null, null, null, null));
    }

    @Test
    public void savedLessonReadsBackWithEveryFieldTheScreensUse() {
        lesson(7001, 0).insert(context);
        // Stores position 90,000 against total 2,700,000 for lesson 7001; only the position is
        // read back below, as playTime.
        DownloadDao2.updatePlayTime(context, 7001, 90_000, 2_700_000);

        DownloadRecord back = DownloadDao2.findByServerId(context, 7001);
        assertEquals("第7001讲", back.name);
        assertEquals("video/7001", back.playUrl);
        assertEquals("http://images.learning.example/handout/7001.pdf", back.downloadPdfUrl);
        assertEquals(90_000, back.playTime);
        assertEquals("a lesson not yet downloaded has an empty local path", "", back.localPath);
        // The lookup matches server id, exam and class together; 11 and 401 are the helper's fixed
        // values.
        assertTrue(DownloadDao2.existsByServerId(context, 7001, 11, 401));
        assertNull(DownloadDao2.findByServerId(context, 7002));
        assertFalse(DownloadDao2.existsByServerId(context, 7002, 11, 401));
    }

    @Test
    public void nextQueuedDownloadIsTheFirstWaitingRow() {
        lesson(7001, 4).insert(context);
        lesson(7002, 2).insert(context);
        lesson(7003, 3).insert(context);

        // findFirstCompleted must return the waiting row 7003 (status 3), passing over the done
        // 7001 and the paused 7002.
        assertEquals(7003, DownloadDao2.findFirstCompleted(context).serverId);
        try (Cursor active = DownloadDao2.queryActiveDownloads(context)) {
            // All three rows count as active, so done and paused rows are included in this cursor;
            // try-with-resources closes it.
            assertEquals(3, active.getCount());
        }
        DownloadDao2.updateDownloadStatus(context, 7003, 4);
        assertNull("nothing waits once the last one is done", DownloadDao2.findFirstCompleted(context));
    }
}
