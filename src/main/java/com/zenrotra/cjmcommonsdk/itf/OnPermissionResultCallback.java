package com.zenrotra.cjmcommonsdk.itf;

import java.util.Map;

/**
 * Answer of PermissionUtils: each asked permission mapped to whether it is granted.
 */
public interface OnPermissionResultCallback {
    void onPermissionResult(Map<String, Boolean> resultMap);
}
