// Stand-in for the AnyThink (TopOn) ad SDK, which is not served: not the real SDK.
package com.anythink.core.api;

/**
 * Stand-in for the AnyThink ad info (see ATSDK): carries nothing.
 */
public class ATAdInfo {
}
