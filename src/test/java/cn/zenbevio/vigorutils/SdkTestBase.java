package cn.zenbevio.vigorutils;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;

import com.zenrotra.cjmcommonsdk.itf.OnCjmResultCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import stubs.server.CommonSdkServer;

/**
 * Runs the app as the host does, with the stub SDK server on a free port of this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {

    protected CommonSdkServer server;
    /** What the server's /commonsdk/give answers, by game id. */
    protected final Map<String, String> adTypes = new ConcurrentHashMap<>();
    protected MainActivity activity;
    /** What the game's callback heard, as "EVENT" strings in order. */
    protected final List<String> events = Collections.synchronizedList(new ArrayList<>());
    protected final OnCjmResultCallback callback = (event, result) -> events.add(event.name());

    @Before
    public void startServer() throws Exception {
        server = new CommonSdkServer(0, adTypes);
        metaData().putString("CJMCOMMON_SERVER", "http://localhost:" + server.port());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static Bundle metaData() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData;
    }

    /** Launches MainActivity and answers its permission request with the given result. */
    protected ActivityController<MainActivity> startApp(int grantResult) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        if (grantResult == PackageManager.PERMISSION_GRANTED) {
            shadowOf(activity.getApplication()).grantPermissions(asked);
        }
        activity.onRequestPermissionsResult(1000, asked, new int[]{grantResult, grantResult});
        idle();
        return controller;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (5 s at most). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The next request the server took, with its form fields and "path". */
    protected Map<String, String> nextRequest() throws InterruptedException {
        waitFor(() -> !server.received.isEmpty());
        return server.received.poll();
    }
}
