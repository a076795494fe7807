/*
 * Robolectric tests of the SDK facade after start. Gif ad show, dismiss and size calls reach the
 * game platform with the game's parameters, and the debug switch turns logging on and off in every
 * layer. Lifecycle and permission results reach the SDK in order, and DownloadHepler saves a
 * served file with rising progress or reports a 404.
 */
package cn.zenbevio.vigorutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.anythink.core.api.ATSDK;
import com.sun.net.httpserver.HttpServer;
import com.umeng.commonsdk.UMConfigure;
import com.zenrotra.cjmcommonsdk.CJMCommonSDKPlatform;
import com.zenrotra.cjmcommonsdk.img.DownloadHepler;
import com.zenrotra.cjmcommonsdk.itf.OnDownLoadTaskListener;
import com.zenrotra.cjmcommonsdk.utils.MyLog;
import com.zenrotra.cjmgamesdk.CJMPlatform;
import com.zenrotra.cjmgamesdk.entity.AdParams;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class SdkPlatformTest extends SdkTestBase {

    /**
     * One singleton shared by every test, so state it holds carries from test to test.
     */
    private final CJMCommonSDKPlatform sdk = CJMCommonSDKPlatform.getInstance();

    /**
     * setDebugLog sets static flags such as MyLog.logFlag, so it is switched off after each test
     * to keep other tests' logs quiet.
     */
    @After
    public void debugOff() {
        sdk.setDebugLog(false);
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void gifAdIsShownWithTheGamesParametersAndDismissed() throws Exception {
        startApp(PackageManager.PERMISSION_GRANTED);
        sdk.cjmShowGifAd(10, 20, 30, 1.5f, 0.8f, "#FF0000", "#FFFFFF", "gif1", callback);
        // The callback is reached asynchronously; waitFor pumps the main looper until it fires.
        waitFor(() -> events.size() == 1);
        assertEquals("CJM_SHOWGIF_SUCCESS", events.get(0));
        AdParams shown = CJMPlatform.getInstance().getShownAd();
        // Every argument reaches the shown ad unchanged, in order.
        assertEquals(Arrays.asList(10, 20, 30, 1.5f, 0.8f, "#FF0000", "#FFFFFF", "gif1"), Arrays.asList(
                shown.x, shown.y, shown.rotate, shown.scale, shown.alpha, shown.floatColor, shown.gameNameTextColor, shown.adId));

        sdk.cjmDismissAd();
        assertNull(CJMPlatform.getInstance().getShownAd());
        // After dismiss, an empty ad id is expected to fail.
        sdk.cjmShowGifAd(10, 20, 30, 1.5f, 0.8f, "#FF0000", "#FFFFFF", "", callback);
        waitFor(() -> events.size() == 2);
        assertEquals("CJM_SHOWGIF_FAIL", events.get(1));

        // Width and height grow with the scale argument.
        assertTrue(sdk.cjmGetFloatWidth(activity, 2f) > sdk.cjmGetFloatWidth(activity, 1f));
        assertTrue(sdk.cjmGetFloatHeight(activity, 2f) > sdk.cjmGetFloatHeight(activity, 1f));
    }

    @Test
    public void debugLogReachesEveryChannelAndMyLog() throws Exception {
        // Switched on before start, so init's own log lines are written.
        sdk.setDebugLog(true);
        assertTrue(ATSDK.isNetworkLogDebug());
        assertTrue(UMConfigure.isDebugLog());
        assertTrue(MyLog.logFlag);
        startApp(PackageManager.PERMISSION_GRANTED);
        assertTrue(logs("CJMCommonSDK").contains("统一SDK开始初始化"));
        sdk.cjmDismissAd();
        sdk.cjmShowGifAd(0, 0, 0, 1f, 1f, "#000000", "#FFFFFF", "gif1", callback);
        assertTrue(logs("CJMPlatform").contains("showGifAd gif1"));

        sdk.setDebugLog(false);
        assertFalse(ATSDK.isNetworkLogDebug());
        assertFalse(UMConfigure.isDebugLog());
        // Clears earlier lines so the checks below see only what was logged with debug off.
        ShadowLog.clear();
        sdk.umOnEvent(activity, "tap");
        sdk.cjmShowGifAd(0, 0, 0, 1f, 1f, "#000000", "#FFFFFF", "gif1", callback);
        assertTrue(logs("CJMCommonSDK").isEmpty());
        assertTrue(logs("CJMPlatform").isEmpty());
    }

    @Test
    public void lifecycleAndResultsReachTheSdk() throws Exception {
        // Debug on so the ordering checks below have log lines to compare.
        sdk.setDebugLog(true);
        // A refused permission still lets init finish, and the results reach
        // PermissionUtils (which starts the channels) before CJMPlatform.
        ActivityController<MainActivity> controller = startApp(PackageManager.PERMISSION_DENIED);
        assertEquals("/commonsdk/init", nextRequest().get("path"));
        waitFor(() -> logs("MainActivity").contains("CJM_COMMONSDK_INIT: 初始化成功"));
        List<String> all = ShadowLog.getLogs().stream().map(item -> item.msg).collect(Collectors.toList());
        // indexOf gives list positions, so this compares when each line was written.
        assertTrue(all.indexOf("内推SDK初始化") < all.indexOf("onRequestPermissionsResult 1000"));

        // Back from the system settings, the permissions are checked again and init answers again.
        ShadowLog.clear();
        // Same request code 1000 as the permission request, so PermissionUtils rechecks and init
        // answers again.
        controller.get().onActivityResult(1000, Activity.RESULT_OK, null);
        all = ShadowLog.getLogs().stream().map(item -> item.msg).collect(Collectors.toList());
        assertTrue(all.indexOf("内推SDK初始化") >= 0);
        assertTrue(all.indexOf("内推SDK初始化") < all.indexOf("onActivityResult 1000"));
        assertEquals("/commonsdk/init", nextRequest().get("path"));

        sdk.cjmShowGifAd(0, 0, 0, 1f, 1f, "#000000", "#FFFFFF", "gif1", callback);
        // Destroying the activity removes the gif ad.
        controller.pause().stop().destroy();
        assertNull(CJMPlatform.getInstance().getShownAd());
    }

    /** Downloads from a thread with a Looper (the main one here) and records the listener's calls. */
    private List<String> download(String path, File target) throws Exception {
        // Port 0 lets the system pick a free port on the loopback address.
        HttpServer files = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // A fixed 10000-byte body sent with its length, so progress reports can reach 10000:10000.
        byte[] body = new byte[10000];
        Arrays.fill(body, (byte) 7);
        // Only /ad.gif has a handler; the server answers other paths with 404.
        files.createContext("/ad.gif", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        files.start();
        List<String> calls = new CopyOnWriteArrayList<>();
        try {
            // Passes the absolute URL on the chosen port plus the path under test.
            DownloadHepler.startDownLoad("http://localhost:" + files.getAddress().getPort() + path, target,
                    new OnDownLoadTaskListener() {
                        public void onStart() {
                            calls.add("start");
                        }

                        public void onLoading(long total, long current) {
                            calls.add(total + ":" + current);
                        }

                        public void onSuccess(File file) {
                            calls.add("success " + file.getName());
                        }

                        public void onFailure(String error) {
                            calls.add("failure " + error);
                        }
                    });
            // Waits until a terminal call; the server is stopped even when this times out.
            waitFor(() -> calls.stream().anyMatch(call -> call.startsWith("success") || call.startsWith("failure")));
        } finally {
            files.stop(0);
        }
        return calls;
    }

    @Test
    public void downloadWritesTheWholeFileWithProgress() throws Exception {
        File target = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "ad.gif");
        List<String> calls = download("/ad.gif", target);
        assertEquals("start", calls.get(0));
        assertEquals("success ad.gif", calls.get(calls.size() - 1));
        // Before success, the last progress call reports the full 10000 of 10000 bytes.
        assertEquals("10000:10000", calls.get(calls.size() - 2));
        long last = 0;
        // Each progress call between start and success must report more bytes than the one before.
        for (String loading : calls.subList(1, calls.size() - 1)) {
            long current = Long.parseLong(loading.split(":")[1]);
            assertTrue(current > last);
            last = current;
        }
        // The saved file holds all 10000 bytes.
        assertEquals(10000, Files.readAllBytes(target.toPath()).length);

        List<String> missing = download("/none.gif", target);
        // A 404 gives only start and one failure carrying the status, with no progress calls.
        assertEquals(Arrays.asList("start", "failure 连接失败；code = 404"), missing);
    }
}
