/*
 * Wraps the AQuery requests the app makes to its JSON server. Each public method builds an
 * AjaxCallback that passes a JSON body to handleRetResponse, which switches on the integer "ret"
 * field. The timeout GET helpers instead use handleSimpleResponse, which checks the "c" field. A
 * missing body is reported as a request error. An optional Dialog also decides whether the user is
 * told anything: toasts appear and the dialog is dismissed only when one is passed. An optional
 * SdkCallback hears failures and completion, and each request goes through the one AQuery that
 * queryClientFor shares.
 */
package com.teldalia.kt.http;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.util.Constants;
import com.teldalia.kt.longsocket.LongSocketCommands;
import com.teldalia.kt.love.SdkCallback;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.kt.utils.LogUtil;
import com.teldalia.viva.kt.R;

import java.io.File;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求
 */

public class NetRequest {
    //返回代码
    public static final int RET_OK = 0;
    /**
     * Values of the "ret" field read by handleRetResponse. Each _ALT code is handled exactly like
     * its partner. RET_AUTH_EXPIRED has an empty case, and ret values not listed here match no
     * case; both leave the dialog and the callbacks untouched.
     */
    public static final int RET_AUTH_EXPIRED = 100401;
    public static final int RET_SERVER_ERROR = 100500;
    public static final int RET_FIELD_ERRORS = 200000;
    public static final int RET_FIELD_ERRORS_ALT = 20000;
    public static final int RET_MESSAGE_ERROR = 100001;
    public static final int RET_MESSAGE_ERROR_ALT = 200001;

    /**
     * One AQuery is built from the application context of the first caller and reused for every later request,
     * whatever context those callers pass.
     */
    private static AQuery queryClient;
    private static final String LOG_TAG = "NetWork";

    /**
     * Same as postFormWithListener, without an SdkCallback.
     */
    public static void postForm(String url, Map<String, String> params, final Context context, final Dialog
            loadingDialog, final ResultCallback callback) {
        postFormWithListener(url, params, context, loadingDialog, null, callback);
    }

    /**
     * 保存返回的Cookie和用户ID
     */
    public static void postFormWithListener(String url, Map<String, String> params, final Context context, final Dialog
            loadingDialog, final SdkCallback sdkCallback, final ResultCallback callback) {
        // The cookie and user ID are stored on every reply with a body or headers, whatever its
        // ret code.
        AjaxCallback cb = new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject json, AjaxStatus status) {
                // Only the first header named exactly Set-Cookie is stored, as the "Cookie"
                // preference for the current LongSocketCommands.userIndex.
                for (Header header : status.getHeaders()) {
                    if (header.getName().equals("Set-Cookie")) {
                        LogUtil.logInfo(LOG_TAG, "Set-Cookie received");
                        AppUtils.putPref(context, header.getValue(), "Cookie", LongSocketCommands.userIndex);
                        break;
                    }
                }
                if (json != null) {
                    try {
                        // data.id is stored as "userID". A body without data or id only logs the
                        // JSONException, and handling continues.
                        JSONObject j = json.getJSONObject("data");
                        String userId = j.getString("id");
                        if (userId != null) {
                            AppUtils.putPref(context, userId, "userID", LongSocketCommands.userIndex);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Unlike the query and send helpers, this does not dismiss the dialog first,
                    // so on ret 0 it stays open for the callback to close.
                    handleRetResponse(json, context, loadingDialog, sdkCallback, callback);
                } else {
                    showRequestErrorWithListener(status, context, loadingDialog, sdkCallback);
                }
                status.invalidate();
            }
        };
        cb.header("Accept", "application/json");
        cb.header("connection", "keep-alive");
        // With a params map, AQuery sends the fields as a form POST.
        queryClientFor(context).ajax(url, params, JSONObject.class, cb);
        LogUtil.logDebug(LOG_TAG, "asd:" + url);
    }

    public static void queryForm(String url, Map<String, String> params, final Context context, final Dialog
            loadingDialog, final ResultCallback callback) {
        queryFormWithListener(url, params, context, loadingDialog, null, callback);
    }

    public static void queryFormWithListener(String url, Map<String, String> params, final Context context, final Dialog
            loadingDialog, final SdkCallback sdkCallback, final ResultCallback callback) {
        AjaxCallback cb = new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject json, AjaxStatus status) {
                if (json != null) {
                    // The dialog is dismissed before the ret code is handled. The reference is
                    // still non-null, so the error toasts in handleRetResponse still appear.
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    handleRetResponse(json, context, loadingDialog, sdkCallback, callback);
                } else {
                    // A failed query always toasts, even without a dialog, appending the status
                    // message and code to the failure text. For example, message Not Found with
                    // code 404 appends ":Not Found 404". No SdkCallback is told.
                    LogUtil.logDebug(LOG_TAG, status.getCode() + ":" + status.getError());
                    Toast.makeText(context, context.getResources().getString(R.string.registe_failed) + ":" + status
                            .getMessage() + " " + status.getCode(), Toast.LENGTH_LONG).show();
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
                status.invalidate();
            }
        };
        cb.header("Accept", "application/json");
        queryClientFor(context).ajax(url, params, JSONObject.class, cb);
        LogUtil.logDebug(LOG_TAG, url);
    }

    public static void sendForm(String url, Map<String, String> params, final Context context, final Dialog
            loadingDialog, final ResultCallback callback) {
        sendFormWithListener(url, params, context, loadingDialog, null, callback);
    }

    /**
     * Sends the same request as queryFormWithListener. Only a missing body is handled differently:
     * it goes to showRequestErrorWithListener, so the SdkCallback gets onComplete.
     */
    public static void sendFormWithListener(String url, Map<String, String> params, final Context context, final Dialog
            loadingDialog, final SdkCallback sdkCallback, final ResultCallback callback) {
        AjaxCallback cb = new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject json, AjaxStatus status) {
                if (json != null) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    handleRetResponse(json, context, loadingDialog, sdkCallback, callback);
                } else {
                    showRequestErrorWithListener(status, context, loadingDialog, sdkCallback);
                }
                status.invalidate();
            }
        };
        cb.header("Accept", "application/json");
        queryClientFor(context).ajax(url, params, JSONObject.class, cb);
        LogUtil.logDebug(LOG_TAG, url);
    }

    /**
     * No parameters are sent and the request headers come from AppUtils.addRequestHeaders.
     * Failures and server errors reach no SdkCallback.
     */
    public static void postJson(String url, final Context context, final Dialog loadingDialog, final ResultCallback
            callback) {
        AjaxCallback cb = new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject json, AjaxStatus status) {
                if (json != null) {
                    handleRetResponse(json, context, loadingDialog, null, callback);
                } else {
                    showRequestError(status, context, loadingDialog);
                }
                status.invalidate();
            }
        };
        AppUtils.addRequestHeaders(cb, context);
        cb.header("connection", "keep-alive");
        queryClientFor(context).ajax(url, JSONObject.class, cb);
        LogUtil.logDebug(LOG_TAG, url);
    }

    /**
     * Same as postJson, except that failures and server errors also reach the SdkCallback.
     */
    public static void postJsonWithListener(String url, final Context context, final Dialog loadingDialog, final
    SdkCallback sdkCallback, final ResultCallback callback) {
        AjaxCallback cb = new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject json, AjaxStatus status) {
                if (json != null) {
                    handleRetResponse(json, context, loadingDialog, sdkCallback, callback);
                } else {
                    showRequestErrorWithListener(status, context, loadingDialog, sdkCallback);
                }
                status.invalidate();
            }
        };
        AppUtils.addRequestHeaders(cb, context);
        cb.header("connection", "keep-alive");
        queryClientFor(context).ajax(url, JSONObject.class, cb);
        LogUtil.logDebug(LOG_TAG, url);
    }

    public static void postJsonWithTimeout(String url, final Context context, final Dialog loadingDialog, long
            timeout, final ResultCallback callback) {
        postJsonWithTimeoutListener(url, context, loadingDialog, timeout, null, callback);
    }

    public static void postJsonWithTimeoutListener(String url, final Context context, final Dialog loadingDialog, long
            timeout, final SdkCallback sdkCallback, final ResultCallback callback) {
        AjaxCallback cb = new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject json, AjaxStatus status) {
                if (json != null) {
                    handleRetResponse(json, context, loadingDialog, sdkCallback, callback);
                } else {
                    showRequestErrorWithListener(status, context, loadingDialog, sdkCallback);
                }
            }
        };
        AppUtils.addRequestHeaders(cb, context);
        cb.header("connection", "keep-alive");
        // The per-request timeout is narrowed to int, so 15000L becomes 15000. Unlike
        // getJsonWithTimeout, this leaves the shared default untouched.
        cb.timeout((int) timeout);
        queryClientFor(context).ajax(url, JSONObject.class, cb);
        LogUtil.logDebug(LOG_TAG, url);
    }

    public static void postJsonBody(String url, JSONObject params, final Context context, final Dialog loadingDialog,
                                    final ResultCallback callback) {
        AjaxCallback cb = new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject json, AjaxStatus status) {
                LogUtil.logInfo(LOG_TAG, "the requested web address:" + url);

                if (json != null) {
                    handleRetResponse(json, context, loadingDialog, null, callback);
                } else {
                    showRequestError(status, context, loadingDialog);

                }
                status.invalidate();
            }

        };
        AppUtils.addRequestHeaders(cb, context);
        cb.header("connection", "keep-alive");
        // AQuery's put sends the JSON text of params as the body of an HTTP PUT with content type
        // application/json.
        queryClientFor(context).put(url, "application/json", new StringEntity(params.toString(), ContentType.APPLICATION_JSON), JSONObject.class, cb);
        LogUtil.logDebug(LOG_TAG, url);
    }

    public static void queryJsonBody(String url, JSONObject params, final Context context, final Dialog
            loadingDialog, final ResultCallback callback) {
        AjaxCallback cb = new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject json, AjaxStatus status) {
                LogUtil.logInfo(LOG_TAG, "the requested web address:" + url);
                if (json != null) {
                    handleRetResponse(json, context, loadingDialog, null, callback);
                } else {
                    showRequestError(status, context, loadingDialog);
                }
                status.invalidate();
            }

        };
        AppUtils.addRequestHeaders(cb, context);
        cb.header("Content-Type", "application/json");
        // Putting the entity under AQuery's POST_ENTITY key makes it the raw request body instead
        // of form fields, so the JSON object is posted whole.
        queryClientFor(context).ajax(url, Collections.singletonMap(Constants.POST_ENTITY, new StringEntity(params.toString(), ContentType.APPLICATION_JSON)), JSONObject.class, cb);
        LogUtil.logDebug(LOG_TAG, url);
    }

    public static void getJsonWithTimeout(String url, final Context context, final Dialog loadingDialog, final
    ResultCallback callback) {
        AjaxCallback cb = new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject json, AjaxStatus status) {

                if (json != null) {
                    // These GET helpers check the "c" code instead of "ret".
                    handleSimpleResponse(json, context, loadingDialog, callback);
                } else {
                    showRequestError(status, context, loadingDialog);
                }
                status.invalidate();
            }
        };
        // setTimeout is static, so this 8000 ms default also applies to every later request that
        // sets no timeout of its own.
        AjaxCallback.setTimeout(8000);
        queryClientFor(context).ajax(url, JSONObject.class, cb);
        LogUtil.logDebug(LOG_TAG, url);
    }

    public static void getJsonWithTimeoutListener(String url, final Context context, final Dialog loadingDialog, final
    SdkCallback sdkCallback, final ResultCallback callback) {
        AjaxCallback cb = new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject json, AjaxStatus status) {
                if (json != null) {
                    // handleSimpleResponse is not given the SdkCallback, so only request failures
                    // reach it here.
                    handleSimpleResponse(json, context, loadingDialog, callback);
                } else {
                    showRequestErrorWithListener(status, context, loadingDialog, sdkCallback);
                }
                status.invalidate();
            }
        };
        AjaxCallback.setTimeout(8000);
        queryClientFor(context).ajax(url, JSONObject.class, cb);
        LogUtil.logDebug(LOG_TAG, url);
    }

    public static void getJsonShared(String url, final Context context, final Dialog loadingDialog, final
    ResultCallback callback) {
        AjaxCallback cb = new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject json, AjaxStatus status) {
                LogUtil.logInfo(LOG_TAG, "请求的网址：" + url);
                if (json != null) {
                    handleRetResponse(json, context, loadingDialog, null, callback);
                } else {
                    showRequestError(status, context, loadingDialog);
                }
                status.invalidate();
            }
        };
        AppUtils.addRequestHeaders(cb, context);
        // Sends an HTTP DELETE to url with the added request headers and handles the reply by its
        // ret code.
        queryClientFor(context).delete(url, JSONObject.class, cb);
        LogUtil.logDebug(LOG_TAG, url);
    }

    /**
     * 错误显示
     */
    private static void showRequestError(AjaxStatus status, Context context, Dialog
            loadingDialog) {
        showRequestErrorWithListener(status, context, loadingDialog, null);
    }

    /**
     * 错误显示，并通知监听
     */
    private static void showRequestErrorWithListener(AjaxStatus status, Context context, Dialog
            loadingDialog, SdkCallback sdkCallback) {
        // With no dialog, for example from uploadFile, the failure is only logged and the user
        // sees nothing.
        if (loadingDialog != null) {
            Toast.makeText(context, context.getResources().getString(R.string.net_request_err), Toast.LENGTH_SHORT)
                    .show();
            loadingDialog.dismiss();
        }
        LogUtil.logDebug(LOG_TAG, status.getCode() + ":" + status.getError());
        // onComplete tells an SdkCallback caller that the request ended without a usable result.
        if (sdkCallback != null) {
            sdkCallback.onComplete();
        }
    }

    private static void handleSimpleResponse(JSONObject json, final Context context, final Dialog loadingDialog,
                                             final ResultCallback callback) {

        try {
            // Only a "c" of S101 reaches the callback. Any other value is ignored and leaves the
            // dialog open, while a body with no "c" string dismisses it.
            String c = json.getString("c");
            if ("S101".equals(c)) {
                callback.onResult(json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * 处理回调
     */
    private static void handleRetResponse(JSONObject json, final Context context, final Dialog loadingDialog, final
    SdkCallback sdkCallback, final ResultCallback callback) {
        try {
            // A body without an integer "ret" field jumps to the catch, which closes the dialog
            // and reports onComplete.
            int ret = json.getInt("ret");
            switch (ret) {
                case RET_OK:
                    // On success, dismissing the dialog is left to the callback or to the calling
                    // helper.
                    callback.onResult(json);
                    break;
                case RET_AUTH_EXPIRED:
                    break;
                case RET_SERVER_ERROR:
                    if (loadingDialog != null) {
                        Toast.makeText(context, context.getString(R.string.net_server_err), Toast.LENGTH_SHORT).show();
                        loadingDialog.dismiss();
                    }
                    if (sdkCallback != null) {
                        sdkCallback.onServerError();
                    }
                    break;
                case RET_FIELD_ERRORS:
                case RET_FIELD_ERRORS_ALT:
                    // The values in fieldErrors are joined, each followed by CR LF, in the order
                    // the object's keys iterate. For example,
                    // {"name":"required","phone":"invalid"} gives "required\r\ninvalid\r\n". A
                    // missing fieldErrors object is only logged, and the empty text is still
                    // shown.
                    StringBuffer fieldError = new StringBuffer();
                    try {
                        JSONObject fieldErrors = json.getJSONObject("fieldErrors");
                        Iterator fieldIt = fieldErrors.keys();
                        while (fieldIt.hasNext()) {
                            String key = (String) fieldIt.next();
                            fieldError.append(fieldErrors.getString(key) + "\r\n");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (loadingDialog != null) {
                        Toast.makeText(context, fieldError.toString(), Toast.LENGTH_SHORT).show();
                        loadingDialog.dismiss();
                    }
                    if (sdkCallback != null) {
                        sdkCallback.onFailure(ret, fieldError.toString());
                    }
                    break;
                case RET_MESSAGE_ERROR:
                case RET_MESSAGE_ERROR_ALT:
                    // A missing msg throws into the outer catch. The dialog then closes with no
                    // toast, and the SdkCallback gets onComplete instead of onFailure.
                    String message = json.getString("msg");
                    if (loadingDialog != null) {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        loadingDialog.dismiss();
                    }
                    if (sdkCallback != null) {
                        sdkCallback.onFailure(ret, message);
                    }
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            if (sdkCallback != null) {
                sdkCallback.onComplete();
            }
        }

    }

    /**
     * 回调
     */
    public interface ResultCallback {
        /**
         * Receives the parsed reply object on success; uploadFile passes a fixed string instead.
         */
        void onResult(Object obj);
    }

    /**
     * Uses AQuery's download to save the body at url into file. On success the callback gets a
     * fixed string rather than the file. On failure the error is only logged, because no dialog or
     * SdkCallback is passed.
     */
    public static void uploadFile(final Context context, File file, String url, final ResultCallback callBack) {
        queryClientFor(context).download(url, file, new AjaxCallback() {
            @Override
            public void callback(String url, Object rt, AjaxStatus status) {
                onFileLoaded(url, (File) rt, status);
            }

            public void onFileLoaded(String url, File rt, AjaxStatus status) {
                // The base AjaxCallback behaviour for the result runs before the success check.
                super.callback(url, rt, status);
                if (rt != null) {
                    callBack.onResult("sdfd");
                } else {
                    showRequestError(status, context, null);
                }
            }
        });
    }


    /**
     * Builds the shared client lazily. It uses the application context, so the client keeps no
     * reference to the calling activity.
     */
    private static AQuery queryClientFor(Context context) {
        if (queryClient == null) {
            queryClient = new AQuery(context.getApplicationContext());
        }
        return queryClient;
    }
}
