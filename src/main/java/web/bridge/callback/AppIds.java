/*
 * Picks three application id strings once, when the class loads, from the environment checks in
 * AppNative, and exposes them through static getters.
 */
package web.bridge.callback;

import app.util.AppNative;

public final class AppIds {
	/**
	 * The dev environment gets its own id; test and release share the same one.
	 */
	public static final String appIdPrimary = AppNative.isDevEnv() ? "YOUR_PRIMARY_APP_ID_DEV" : "YOUR_PRIMARY_APP_ID";
	/**
	 * The release id is chosen only when neither dev nor test is active; either check being true
	 * selects the test id.
	 */
	public static final String appIdSecondary = (!AppNative.isDevEnv() && !AppNative.isTestEnv()) ? "YOUR_SECONDARY_APP_ID" : "YOUR_SECONDARY_APP_ID_TEST";
	// Both branches yield the same id; the environment checks are still evaluated.
	public static final String appIdTertiary = (!AppNative.isDevEnv() && !AppNative.isTestEnv()) ? "YOUR_TERTIARY_APP_ID" : "YOUR_TERTIARY_APP_ID";

	public static final String getAppIdPrimary() {
		return appIdPrimary;
	}

	public static final String getAppIdSecondary() {
		return appIdSecondary;
	}

	public static final String getAppIdTertiary() {
		return appIdTertiary;
	}
}
