package com.zenrotra.cjmcommonsdk.itf;

/**
 * Reyun channel: only the common lifecycle calls.
 */
public interface SdkReyunManageService extends SdkCommonManageService {
}
