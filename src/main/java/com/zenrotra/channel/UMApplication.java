package com.zenrotra.channel;

import android.content.Context;

import com.zenrotra.cjmcommonsdk.itf.SdkApplicationService;
import com.zenrotra.cjmcommonsdk.utils.CommonUtils;
import com.umeng.commonsdk.UMConfigure;

/**
 * Of the three setup methods, only initUmeng does any work.
 */
public class UMApplication implements SdkApplicationService {
    @Override
    public void initCsj(Context context) {

    }

    @Override
    public void initUmeng(Context context, int model, String appkey) {
        // An empty key falls back to the manifest's UMENG_APPKEY; the channel always comes from it.
        if (!CommonUtils.checkNullMethod(appkey)) {
            appkey = CommonUtils.getMetaDataString(context, "UMENG_APPKEY");
        }
        UMConfigure.init(context, appkey, CommonUtils.getMetaDataString(context, "UMENG_CHANNEL"),
                UMConfigure.DEVICE_TYPE_PHONE, null);
    }

    @Override
    public void initUparpu(Context context) {

    }
}
