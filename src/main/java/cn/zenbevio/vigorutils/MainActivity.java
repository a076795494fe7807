package cn.zenbevio.vigorutils;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Required: Android throws if an Activity skips super.onCreate.
        super.onCreate(savedInstanceState);
    }
}
