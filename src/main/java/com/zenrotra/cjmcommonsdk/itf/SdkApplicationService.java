package com.zenrotra.cjmcommonsdk.itf;

import android.content.Context;

/**
 * Per-channel setup that runs from the Application, before any activity.
 */
public interface SdkApplicationService {
    void initCsj(Context context);
    void initUmeng(Context context, int model, String appkey);
    void initUparpu(Context context);
}
