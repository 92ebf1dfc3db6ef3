package adsdk.splash.core;

/**
 * 广告宿主接口.
 */
public interface AdHost {}
