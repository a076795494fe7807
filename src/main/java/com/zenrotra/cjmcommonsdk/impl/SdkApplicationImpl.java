/*
 * Forwards each SDK initialisation call to a delegate object obtained from CommonUtils.getObject
 * by class name, and does nothing when that delegate is null.
 */
package com.zenrotra.cjmcommonsdk.impl;

import android.content.Context;

import com.zenrotra.cjmcommonsdk.itf.SdkApplicationService;
import com.zenrotra.cjmcommonsdk.utils.CommonUtils;

public class SdkApplicationImpl implements SdkApplicationService {

    private SdkApplicationService csj;
    /**
     * Looked up once, when this object is constructed. The cast throws if the returned object does
     * not implement SdkApplicationService.
     */
    private SdkApplicationService umeng = (SdkApplicationService)CommonUtils.getObject("com.zenrotra.channel.UMApplication");
    private SdkApplicationService uparpu = (SdkApplicationService)CommonUtils.getObject("com.zenrotra.channel.UparpuApplication");
    @Override
    public void initCsj(Context con) {
        if(csj!=null){
            csj.initCsj(con);
        }
    }

    @Override
    public void initUmeng(Context context, int model, String appkey) {
        if(umeng!=null){
            umeng.initUmeng(context, model, appkey);
        }
    }

    @Override
    public void initUparpu(Context con) {
        if(uparpu!=null){
            uparpu.initUparpu(con);
        }
    }
}
