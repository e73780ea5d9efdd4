/*
 * Stand-in for microlog4android's Logger (not served by any registry). The app only keeps one in
 * AppUtils.logger and logs nothing through it; its own logging goes through android.util.Log.
 */
package com.google.code.microlog4android;

public class Logger {
}
