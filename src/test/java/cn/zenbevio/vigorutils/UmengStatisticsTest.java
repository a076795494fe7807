/*
 * Checks that statistics calls made through CJMCommonSDKPlatform end up in the SQLite store Umeng
 * writes on the device. The test starts the app, fires level, skin and custom events, then pauses
 * the activity. It reads the event ids back from databases/ua.db and compares them, in order, with
 * the expected list. The store is filled asynchronously, so storedEvents is polled through waitFor
 * before the exact comparison.
 */
package cn.zenbevio.vigorutils;

import static org.junit.Assert.assertEquals;

import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.umeng.commonsdk.UMConfigure;
import com.zenrotra.cjmcommonsdk.CJMCommonSDKPlatform;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Alone in its class: Umeng keeps the first app it was started with for the whole JVM.
 */
public class UmengStatisticsTest extends SdkTestBase {

    /** Event ids in Umeng's store (databases/ua.db, table __et), oldest first. */
    private List<String> storedEvents() {
        List<String> ids = new ArrayList<>();
        File db = activity.getDatabasePath("ua.db");
        // Until the store file has been written there is nothing to read, so an empty list lets
        // waitFor keep polling instead of failing.
        if (!db.exists()) return ids;
        // Opened read-only and closed by try-with-resources on every poll; ordering by id gives
        // the order in which the events were stored.
        try (SQLiteDatabase database = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = database.rawQuery("SELECT __e FROM __et ORDER BY id", null)) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
            }
        }
        return ids;
    }

    @Test
    public void statisticsAndLifecycleReachUmengStore() throws Exception {
        ActivityController<MainActivity> controller = startApp(PackageManager.PERMISSION_GRANTED);
        // The app key is read from the app's configuration while startApp runs.
        assertEquals("5f2a1a60dfaded8600c02858", UMConfigure.sAppkey);
        CJMCommonSDKPlatform sdk = CJMCommonSDKPlatform.getInstance();
        sdk.umStartLevel(activity, "level1");
        sdk.umFinishLevel(activity, "level1");
        sdk.umFailLevel(activity, "level2");
        sdk.umJumpLevel(activity, "level3");
        sdk.umSkinUnlock(activity, "skin7");
        sdk.umOnEvent(activity, "tap");
        HashMap<String, String> map = new HashMap<>();
        map.put("item", "sword");
        sdk.umOnEvent(activity, "buy", map);
        // Pausing the activity hands Umeng its onPause, which writes the events out.
        controller.pause();
        // The first id is the foreground event from the resume, followed by the seven calls above
        // in call order.
        List<String> expected = Arrays.asList("$$_onUMengEnterForeground", "startLevel", "finishLevel",
                "failLevel", "jumpLevel", "skinUnlock", "tap", "buy");
        // Waits for at least eight ids; the equality check that follows also fails on extra or
        // reordered ones.
        waitFor(() -> storedEvents().size() >= expected.size());
        assertEquals(expected, storedEvents());
    }
}
