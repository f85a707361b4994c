package com.lansaren.opensdk.ad.base.model;

/**
 * Names of a platform's extra parameters (each platform's interface extends this one).
 */
public interface PlatformExtras {
}
