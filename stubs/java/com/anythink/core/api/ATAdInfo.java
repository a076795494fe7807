package com.anythink.core.api;

/**
 * Stand-in for the AnyThink ad info (see ATSDK): carries nothing.
 */
public class ATAdInfo {
}
