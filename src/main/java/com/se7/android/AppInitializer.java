/*
 * Declares a package-private final class whose only member is a static, argument-free init method,
 * called without any instance.
 */
package com.se7.android;

/**
 * One-time start-up work, run by MyApplication.onCreate after the crash handler and before the
 * cache folders are made. The static helpers read MyApplication.appContext, which is set before
 * this runs, so nothing else needs preparing.
 */
final class AppInitializer {

	static void init() {
	}
}
