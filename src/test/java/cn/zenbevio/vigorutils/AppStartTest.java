/*
 * Robolectric tests of app start against the stub server. A granted start asks for storage and
 * phone-state permissions and sends an activation request, and a later start sends first=0 with
 * the same marker. A start without a game id fails with no permission request and nothing sent.
 */
package cn.zenbevio.vigorutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.zenrotra.cjmcommonsdk.utils.ShareUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Map;

public class AppStartTest extends SdkTestBase {

    /**
     * Exact match on a message logged under the MainActivity tag.
     */
    private boolean logged(String message) {
        return ShadowLog.getLogsForTag("MainActivity").stream().anyMatch(item -> item.msg.equals(message));
    }

    @Test
    public void startActivatesTheGameWithTheServer() throws Exception {
        // From Android 10 the device id is refused to an app that holds READ_PHONE_STATE.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class))
                .setReadPhoneStatePermission(false);
        // Grants what the activity asked and answers request code 1000.
        startApp(PackageManager.PERMISSION_GRANTED);
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));

        // Blocks, pumping the main looper, until the server has taken a request.
        Map<String, String> activation = nextRequest();
        assertEquals("/commonsdk/init", activation.get("path"));
        assertEquals("1001", activation.get("bid"));
        assertEquals("1", activation.get("first"));
        assertEquals("android", activation.get("system_type"));
        assertEquals("35", activation.get("system_version"));
        assertEquals("1.0", activation.get("game_version"));
        assertTrue(activation.get("marker").length() > 0);
        assertTrue(activation.get("device_resolution").matches("\\d+\\*\\d+"));
        assertEquals("MOBILE", activation.get("network_type"));
        waitFor(() -> logged("CJM_COMMONSDK_INIT: 初始化成功"));
        // Polled, since the flag may change after the init log appears.
        waitFor(() -> !ShareUtils.isFirstActivate(activity));

        // Once an activation has succeeded, the next one is no longer the first.
        Robolectric.buildActivity(MainActivity.class).setup();
        // No permission answer is simulated here: the permissions are already granted, so
        // PermissionUtils answers at once and the activation goes out.
        idle();
        Map<String, String> second = nextRequest();
        assertEquals("0", second.get("first"));
        assertEquals(activation.get("marker"), second.get("marker"));
    }

    @Test
    public void startWithoutGameIdFailsAndSendsNothing() throws Exception {
        metaData().remove("CJMCOMMON_GAMEID");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> logged("CJM_COMMONSDK_INIT: 初始化失败"));
        assertNull(shadowOf(activity).getLastRequestedPermission());
        // Gives a background request time to reach the server before asserting none arrived.
        Thread.sleep(200);
        assertTrue(server.received.isEmpty());
    }
}
