/*
 * Drives the AnyThink ad wrappers of CJMCommonSDKPlatform in a Robolectric app and checks two
 * outputs: the ordered callback events, and the report requests sent to the local test server.
 * Each test first starts the app and takes its /commonsdk/init request off the queue. After that,
 * a load sends /commonsdk/down, a failed load /commonsdk/downFail and a show /commonsdk/show, each
 * tagged with a type per ad kind: 1 reward, 2 full screen, 3 banner. Loads finish asynchronously,
 * so readiness is asserted only after the load event has been awaited. Banner and native ads are
 * checked as views in the activity's content root.
 */
package cn.zenbevio.vigorutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.banner.api.ATBannerView;
import com.anythink.nativead.api.ATNativeAdView;
import com.zenrotra.cjmcommonsdk.CJMCommonSDKPlatform;
import com.zenrotra.channel_uparpu.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

public class UparpuAdsTest extends SdkTestBase {

    /**
     * CJMCommonSDKPlatform is a singleton, so every test talks to the same instance.
     */
    private final CJMCommonSDKPlatform sdk = CJMCommonSDKPlatform.getInstance();

    /** Starts the app and takes its activation request off the server's queue. */
    private void startGame() throws InterruptedException {
        startApp(PackageManager.PERMISSION_GRANTED);
        // Taking the init request here means the next nextRequest call in a test sees the first ad
        // report.
        assertEquals("/commonsdk/init", nextRequest().get("path"));
    }

    /**
     * Requests are taken strictly in arrival order, so the order of assertReport calls must match
     * the order of the reports.
     */
    private void assertReport(String path, String type) throws InterruptedException {
        Map<String, String> report = nextRequest();
        assertEquals(path, report.get("path"));
        assertEquals(type, report.get("type"));
        assertEquals("1001", report.get("bid"));
        assertFalse(report.get("marker").isEmpty());
    }

    /**
     * Every call passes the whole event history so far, not only the new events. It waits until
     * enough events have arrived, then compares the complete list.
     */
    private void assertEvents(String... expected) throws InterruptedException {
        waitFor(() -> events.size() >= expected.length);
        assertEquals(Arrays.asList(expected), events);
    }

    /**
     * Ad views are added to and removed from this root, so tests compare its child count against a
     * count taken before the ad.
     */
    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void rewardVideoLoadsShowsAndReports() throws Exception {
        startGame();
        sdk.uparpuCreateRewardVideo(activity, "reward1", callback);
        sdk.uparpuLoadRewardVideo(activity, "reward1");
        // The load has only been requested here, so the ad is not ready yet; the down report is
        // sent at request time, before the result event.
        assertFalse(sdk.uparpuIsRewardReady(activity, "reward1"));
        assertReport("/commonsdk/down", "1");
        assertEvents("CJM_UPARPU_VIDEO_LOAD_SUCCESS");
        assertTrue(sdk.uparpuIsRewardReady(activity, "reward1"));

        sdk.uparpuShowRewardVideo(activity, "reward1");
        assertEvents("CJM_UPARPU_VIDEO_LOAD_SUCCESS", "CJM_UPARPU_VIDEO_PLAY_START",
                "CJM_UPARPU_VIDEO_PLAY_END", "CJM_UPARPU_VIDEO_CLOSE");
        assertReport("/commonsdk/show", "1");
        // Showing the ad uses it up, so it must be loaded again before the next show.
        assertFalse(sdk.uparpuIsRewardReady(activity, "reward1"));
    }

    @Test
    public void rewardVideoLoadFailureIsReported() throws Exception {
        startGame();
        // An empty unit id makes the load fail. The down report is still sent first, and downFail
        // follows the fail event.
        sdk.uparpuCreateRewardVideo(activity, "", callback);
        sdk.uparpuLoadRewardVideo(activity, "");
        assertReport("/commonsdk/down", "1");
        assertEvents("CJM_UPARPU_VIDEO_LOAD_FAIL");
        assertReport("/commonsdk/downFail", "1");

        // An app started without the AnyThink app id gets no ad either.
        metaData().remove("CJMCOMMON_UPARPU_APPID");
        // Re-running the application's onCreate without the app id makes the following loads fail
        // even for a valid unit id. The events list keeps the earlier failure, so two LOAD_FAIL
        // entries are expected.
        RuntimeEnvironment.getApplication().onCreate();
        sdk.uparpuCreateRewardVideo(activity, "reward1", callback);
        sdk.uparpuLoadRewardVideo(activity, "reward1");
        assertReport("/commonsdk/down", "1");
        assertEvents("CJM_UPARPU_VIDEO_LOAD_FAIL", "CJM_UPARPU_VIDEO_LOAD_FAIL");
        assertReport("/commonsdk/downFail", "1");
        assertFalse(sdk.uparpuIsRewardReady(activity, "reward1"));
    }

    @Test
    public void fullScreenVideoLoadsShowsAndReports() throws Exception {
        startGame();
        sdk.uparpuCreateFullScreenVideo(activity, "full1", callback);
        sdk.uparpuLoadFullScreenVideo(activity, "full1");
        assertFalse(sdk.uparpuIsFullScreenReady(activity, "full1"));
        assertReport("/commonsdk/down", "2");
        assertEvents("CJM_UPARPU_VIDEO_LOAD_SUCCESS");
        assertTrue(sdk.uparpuIsFullScreenReady(activity, "full1"));

        sdk.uparpuShowFullScreenVideo(activity, "full1");
        // Unlike the reward video, the full-screen ad emits VIDEO_SHOW before PLAY_START.
        assertEvents("CJM_UPARPU_VIDEO_LOAD_SUCCESS", "CJM_UPARPU_VIDEO_SHOW", "CJM_UPARPU_VIDEO_PLAY_START",
                "CJM_UPARPU_VIDEO_PLAY_END", "CJM_UPARPU_VIDEO_CLOSE");
        assertReport("/commonsdk/show", "2");
    }

    @Test
    public void bannerShowsInContentOnceAndCloses() throws Exception {
        startGame();
        // Counting first keeps the assertions valid whatever views the activity already holds.
        int before = content().getChildCount();
        sdk.uparpuCreateBanner(activity, "banner1", callback);
        assertFalse(sdk.uparpuIsBannerReady(activity, "banner1"));
        sdk.uparpuLoadBanner(activity, "banner1");
        assertReport("/commonsdk/down", "3");
        assertEvents("CJM_UPARPU_BANNER_SUCCESS");
        assertTrue(sdk.uparpuIsBannerReady(activity, "banner1"));

        sdk.uparpuShowBanner(activity, "banner1", 0);
        // The second show of an already shown banner adds no second view and sends no second show
        // report or event.
        sdk.uparpuShowBanner(activity, "banner1", 0);
        assertEquals(before + 1, content().getChildCount());
        assertTrue(content().getChildAt(before) instanceof ATBannerView);
        assertEvents("CJM_UPARPU_BANNER_SUCCESS", "CJM_UPARPU_BANNER_SHOW");
        assertReport("/commonsdk/show", "3");

        // Closing removes the banner view and leaves it not ready, so showing it again needs a new
        // load.
        sdk.uparpuCloseBanner(activity, "banner1");
        assertEquals(before, content().getChildCount());
        assertEvents("CJM_UPARPU_BANNER_SUCCESS", "CJM_UPARPU_BANNER_SHOW", "CJM_UPARPU_BANNER_CLOSE");
        assertFalse(sdk.uparpuIsBannerReady(activity, "banner1"));
    }

    @Test
    public void nativeVideoRendersSkipsAndNeedsANewLoad() throws Exception {
        startGame();
        int before = content().getChildCount();
        sdk.uparpuCreateNativeVideo(activity, "native1", callback);
        sdk.uparpuLoadNativeVideo(activity, "native1");
        assertEvents("CJM_UPARPU_VIDEO_LOAD_SUCCESS");
        assertTrue(sdk.uparpuIsNativeReady(activity, "native1"));

        sdk.uparpuShowNativeVideo(activity, "native1");
        assertEquals(before + 1, content().getChildCount());
        View adView = content().getChildAt(before);
        assertTrue(adView instanceof ATNativeAdView);
        // The image area gets exactly one child, the ad's media view.
        assertEquals(1, ((ViewGroup) adView.findViewById(R.id.native_ad_content_image_area)).getChildCount());
        assertEvents("CJM_UPARPU_VIDEO_LOAD_SUCCESS", "CJM_UPARPU_VIDEO_SHOW");

        // A second show while this one is on screen adds nothing, and skip still removes this one.
        sdk.uparpuLoadNativeVideo(activity, "native1");
        assertEvents("CJM_UPARPU_VIDEO_LOAD_SUCCESS", "CJM_UPARPU_VIDEO_SHOW", "CJM_UPARPU_VIDEO_LOAD_SUCCESS");
        sdk.uparpuShowNativeVideo(activity, "native1");
        assertEquals(before + 1, content().getChildCount());

        View skip = adView.findViewById(R.id.native_ad_tvSkip);
        // Traced: after 4900 ms of main-looper time the skip button is still hidden, and 100 ms
        // more (5000 ms in total) makes it visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertEquals(View.GONE, skip.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, skip.getVisibility());

        // The skip click removes the ad view and emits CLOSE, and the ad reloaded above is no
        // longer ready either.
        skip.performClick();
        assertEquals(before, content().getChildCount());
        assertEvents("CJM_UPARPU_VIDEO_LOAD_SUCCESS", "CJM_UPARPU_VIDEO_SHOW", "CJM_UPARPU_VIDEO_LOAD_SUCCESS",
                "CJM_UPARPU_VIDEO_CLOSE");
        assertFalse(sdk.uparpuIsNativeReady(activity, "native1"));

        // The loaded ad is used up: showing again without a load is a failure, not a success.
        sdk.uparpuShowNativeVideo(activity, "native1");
        assertEquals(before, content().getChildCount());
        assertEvents("CJM_UPARPU_VIDEO_LOAD_SUCCESS", "CJM_UPARPU_VIDEO_SHOW", "CJM_UPARPU_VIDEO_LOAD_SUCCESS",
                "CJM_UPARPU_VIDEO_CLOSE", "CJM_UPARPU_VIDEO_LOAD_FAIL");
    }

    @Test
    public void multiVideoLoadsAndShowsTheUnitTheServerPicks() throws Exception {
        // Set before the app starts: the give request for bid 1001 is answered with type 2, which
        // picks the native unit.
        adTypes.put("1001", "2");
        startGame();
        sdk.uparpuCreateMultiVideo(activity, "full1", "native1", callback);
        sdk.uparpuLoadMultiVideo(activity, "full1", "native1");
        Map<String, String> give = nextRequest();
        assertEquals("/commonsdk/give", give.get("path"));
        assertEquals("1001", give.get("bid"));
        assertEvents("CJM_UPARPU_VIDEO_LOAD_SUCCESS");
        assertTrue(sdk.uparpuIsNativeReady(activity, "native1"));
        // Only the unit the server picked is loaded; the multi ready check is true because that
        // unit is ready.
        assertFalse(sdk.uparpuIsFullScreenReady(activity, "full1"));
        assertTrue(sdk.uparpuIsReadyMultiVideo(activity, "full1", "native1"));

        sdk.uparpuShowMultiVideo(activity, "full1", "native1");
        // The native ad view is added last to the content root.
        assertTrue(content().getChildAt(content().getChildCount() - 1) instanceof ATNativeAdView);
        assertEvents("CJM_UPARPU_VIDEO_LOAD_SUCCESS", "CJM_UPARPU_VIDEO_SHOW");
    }

    @Test
    public void multiVideoFallsBackToFullScreen() throws Exception {
        startGame();
        sdk.uparpuCreateMultiVideo(activity, "full1", "native1", callback);
        // No ad type for this game: the server answers an empty one.
        sdk.uparpuLoadMultiVideo(activity, "full1", "native1");
        assertEquals("/commonsdk/give", nextRequest().get("path"));
        // With an empty answer the full-screen unit is loaded, and its down report carries type 2.
        assertReport("/commonsdk/down", "2");
        assertEvents("CJM_UPARPU_VIDEO_LOAD_SUCCESS");
        assertTrue(sdk.uparpuIsReadyMultiVideo(activity, "full1", "native1"));

        // The server cannot be reached.
        adTypes.put("1001", "2");
        // The type is set, but the server is stopped, so the give request cannot get it and the
        // load falls back to full screen again; the native unit stays unready.
        server.stop();
        sdk.uparpuLoadMultiVideo(activity, "full1", "native1");
        assertEvents("CJM_UPARPU_VIDEO_LOAD_SUCCESS", "CJM_UPARPU_VIDEO_LOAD_SUCCESS");
        assertFalse(sdk.uparpuIsNativeReady(activity, "native1"));
        sdk.uparpuShowMultiVideo(activity, "full1", "native1");
        // The show plays the full-screen event sequence, which confirms the fallback unit was
        // used.
        assertEvents("CJM_UPARPU_VIDEO_LOAD_SUCCESS", "CJM_UPARPU_VIDEO_LOAD_SUCCESS", "CJM_UPARPU_VIDEO_SHOW",
                "CJM_UPARPU_VIDEO_PLAY_START", "CJM_UPARPU_VIDEO_PLAY_END", "CJM_UPARPU_VIDEO_CLOSE");
    }

    @Test
    public void callsOnUnknownAdsAreDropped() throws Exception {
        startGame();
        sdk.uparpuLoadRewardVideo(activity, "none");
        sdk.uparpuShowFullScreenVideo(activity, "none");
        sdk.uparpuShowBanner(activity, "none", 0);
        sdk.uparpuShowNativeVideo(activity, "none");
        assertFalse(sdk.uparpuIsRewardReady(activity, "none"));
        assertFalse(sdk.uparpuIsFullScreenReady(activity, "none"));
        assertFalse(sdk.uparpuIsBannerReady(activity, "none"));
        assertFalse(sdk.uparpuIsNativeReady(activity, "none"));
        // The sleep and idle give any queued or asynchronous answer time to arrive before
        // asserting that none came. The init request was already taken by startGame, so the
        // server's queue must be empty.
        Thread.sleep(200);
        idle();
        assertTrue(events.isEmpty());
        assertTrue(server.received.isEmpty());
    }
}
