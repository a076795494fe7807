/*
 * Application-level init hook that starts ATSDK with the app id and key read from manifest
 * meta-data; the other two init methods do nothing.
 */
package com.zenrotra.channel;

import android.content.Context;

import com.anythink.core.api.ATSDK;
import com.zenrotra.cjmcommonsdk.itf.SdkApplicationService;
import com.zenrotra.cjmcommonsdk.utils.CommonUtils;

public class UparpuApplication implements SdkApplicationService {
    @Override
    public void initCsj(Context context) {

    }

    @Override
    public void initUmeng(Context context, int umgEnable, String umengKey) {

    }

    @Override
    public void initUparpu(Context context) {
        ATSDK.init(context, CommonUtils.getMetaDataString(context, "CJMCOMMON_UPARPU_APPID"),
                CommonUtils.getMetaDataString(context, "CJMCOMMON_UPARPU_APPKEY"));
    }
}
