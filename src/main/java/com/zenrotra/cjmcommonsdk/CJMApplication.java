/*
 * Custom Application whose onCreate builds an SdkApplicationImpl and calls its initUmeng and then
 * initUparpu, once per process, before any activity is created.
 */
package com.zenrotra.cjmcommonsdk;

import android.app.Application;

import com.zenrotra.cjmcommonsdk.impl.SdkApplicationImpl;
import com.zenrotra.cjmcommonsdk.itf.SdkApplicationService;

public class CJMApplication extends Application {

    private SdkApplicationService applicationImpl;


    @Override
    public void onCreate() {
        super.onCreate();

        applicationImpl = new SdkApplicationImpl();
        applicationImpl.initUmeng(this, 0, "");

        applicationImpl.initUparpu(this);
    }
}
