/*
 * Listener for the outcomes LoveSdk reports from login, registration and socket replies.
 */
package com.teldalia.kt.love;

public interface SdkCallback {

	public void onServerError();

	public void onFailure(int error_code, String msg);

	public void onCancelled();

	public void onComplete();

	public void onDataUpdated();
}
