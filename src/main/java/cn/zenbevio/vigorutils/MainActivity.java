/*
 * Initializes a shared SDK singleton when the activity is created, then forwards each lifecycle,
 * activity-result and permission-result event to it. Android calls onCreate before onResume, so
 * init runs before any forwarded event.
 */
package cn.zenbevio.vigorutils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.zenrotra.cjmcommonsdk.CJMCommonSDKPlatform;
import com.zenrotra.cjmcommonsdk.itf.OnCjmResultCallback;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback only logs each result enum and string under the MainActivity tag.
        CJMCommonSDKPlatform.getInstance().init(this, new OnCjmResultCallback() {
            @Override
            public void onCallback(CJMCallbackEnum cjmCallbackEnum, String result) {
                Log.i("MainActivity", cjmCallbackEnum + ": " + result);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded after super.onResume, and likewise in the other handlers.
        CJMCommonSDKPlatform.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        CJMCommonSDKPlatform.getInstance().onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CJMCommonSDKPlatform.getInstance().onDestroy(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code, result code and intent are passed through unchanged.
        CJMCommonSDKPlatform.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission arrays go to the SDK exactly as the platform delivered them.
        CJMCommonSDKPlatform.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
