/*
 * Checks a server for a newer app version and guides the user through downloading and installing
 * it. checkVersion fetches JSON asynchronously through AQuery, builds a VersionInfo and may start
 * caching a splash picture through splashCallback. handleVersionInfo then compares version codes
 * and opens either the update dialog or an up-to-date notice. The update dialog's buttons share
 * the cancelled flag with the download callback, and a download is installed only after
 * matchesInstalledPackage confirms its package name and signatures. Results reach the caller
 * through UpdateListener, as onResult with a code or as onSkip.
 */
package com.teldalia.kt.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.teldalia.kt.beens.ImageOverlay;
import com.teldalia.kt.beens.VersionInfo;
import com.teldalia.kt.ui.AppDialog;
import com.teldalia.viva.kt.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpdateChecker {
    private static final String KEY_LATEST_VERSION = "latestver";
    private static final String KEY_SOFTWARE_VERSION = "softwareVer";
    private static final String KEY_IS_MUST = "ismust";
    private static final String KEY_UPDATE_URL = "updateurl";
    private static final String KEY_DESC = "desc";
    private static String TAG = "ForceDownload";
    /**
     * Set by the version callback and read later by splashCallback when the picture stream
     * arrives, so the saved file is named from whatever splash holds at that moment.
     */
    ImageOverlay splash;
    LauncherPictureUtil.PictureCallback splashCallback = new LauncherPictureUtil.PictureCallback() {

        @Override
        public void onStream(InputStream inputStream) {
            if (splash != null) {
                // mkdir creates only one level, so the parents of picturePath must already exist.
                File f = new File(LauncherPictureUtil.picturePath);
                // 如果路径不存在，先创建具体路径
                if (f.exists() == false) {
                    f.mkdir();
                }
                // 删除所有已经下载下的图片（一次只保存一张）
                File[] files = f.listFiles();
                for (int i = 0; i < files.length; i++) {
                    files[i].delete();
                }
                // 创建新的图片文件，且把下载下来的图片保存此文件中
                File sf = new File(f, splash.key);
                // The file name matches the one checkVersion tests with exists, so a saved picture
                // is not downloaded again.
                if (sf.exists() == false) {
                    try {
                        if (sf.createNewFile()) {
                            LauncherPictureUtil.copyStream(inputStream, sf);
                            LogUtil.logInfo(TAG, "启动图片文件保存成功");
                        }
                    } catch (Exception e) {
                        LogUtil.logInfo(TAG, "启动图片文件保存失败");
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onDone() {
        }
    };
    AlertDialog dialog = null;
    private AQuery aq;
    private Context context;
    private UpdateListener listener;
    /**
     * Set by the cancel button and read by the download callback, so a download that finishes
     * after a cancel is not installed.
     */
    private boolean cancelled;
    /**
     * True for user-started checks. An up-to-date result then shows a dialog instead of calling
     * the listener, and cancelling never takes the onSkip path.
     */
    private boolean forceCheck;

    /**
     * forceCheck stays false with this constructor.
     */
    public UpdateChecker(AQuery aq, Context context, UpdateListener listener) {
        this.aq = aq;
        this.context = context;
        this.listener = listener;
    }

    public UpdateChecker(Context context, UpdateListener listener, boolean forceCheck) {
        this(new AQuery(context), context, listener);
        this.forceCheck = forceCheck;
    }

    public void checkVersion(String url) {
        // With no network the listener gets onResult(false, 0), the only call in this class whose
        // first argument is false.
        if (AppUtils.isNetworkDisconnected(context)) {
            listener.onResult(false, 0);
            LogUtil.logInfo("tag", "没有网络");
            return;
        }
        int versionCode = 0;
        try {
            // If the package lookup fails, versionCode stays 0 and is still put into the URL.
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // url is a format string whose placeholder, such as %d, receives the installed version
        // code.
        url = String.format(url, versionCode);
        // The callback runs when AQuery completes the request, so the log line after this call
        // runs first.
        aq.ajax(url, JSONObject.class, new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject object, AjaxStatus status) {
                // Perform checking
                if (object != null) {
                    VersionInfo version = new VersionInfo();
                    version.force = object.optString(KEY_IS_MUST, "0");
                    // latestver must be a decimal string. A missing key reads as 0, which never
                    // exceeds the installed code.
                    version.versionCode = Integer.parseInt(object.optString(KEY_LATEST_VERSION, "0"));
                    version.versionName = object.optString(KEY_SOFTWARE_VERSION, "1.0.1");
                    version.prompt = object.optString(KEY_DESC, "");
                    version.uri = object.optString(KEY_UPDATE_URL);
                    try {
                        JSONObject obj = object.getJSONObject("splash");
                        JSONArray whatArray = obj.getJSONArray("images");
                        // Each pass replaces splash, so only the last image path survives. With an
                        // empty array splash keeps its earlier value, and if that value is null
                        // the next line throws into the catch below.
                        for (int i = 0; i < whatArray.length(); i++) {
                            splash = new com.teldalia.kt.beens.ImageOverlay();
                            splash.path = (String) whatArray.get(i);
                        }
                        // enabledFrom and enabledTo are stored in the width and height fields, and
                        // the name from buildFileName identifies the cached picture.
                        splash.width = obj.optString("enabledFrom", "");
                        splash.height = obj.optString("enabledTo", "");
                        splash.key = splash.buildFileName();
                        //保存
                        File f = new File(LauncherPictureUtil.picturePath, splash.key);
                        if (f.exists() == false) {// 如果图片在缓存中不存在(先前没有下载过)
                            // The picture is fetched only when no file with this name exists yet,
                            // and splashCallback then replaces the folder contents.
                            LauncherPictureUtil.loadPicture(splash.path, splashCallback, context);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Called outside the try, so a missing or malformed splash section never
                    // blocks the version decision.
                    handleVersionInfo(version);
                    status.invalidate();
                } else {
                    // A null response is only logged, and the listener gets no callback in this
                    // case.
                    LogUtil.logInfo("tag", status.getCode() + "");
                }
            }
        });
        LogUtil.logInfo("tag", url);
    }

    private void handleVersionInfo(VersionInfo version) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            LogUtil.logInfo("text", packageInfo.versionCode + "");
            // Only a strictly greater server code counts as an update.
            if (version.versionCode > packageInfo.versionCode) {
                // There is new version
                showUpdateDialog(version);
            } else {
                if (forceCheck) {
                    // A user-started check shows the current version instead of notifying the
                    // listener.
                    showUpToDateDialog(packageInfo, forceCheck);
                } else {
                    listener.onResult(true, 1);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Code 2 means the app's own package info could not be read.
            listener.onResult(true, 2);
        }
    }

    private void showUpToDateDialog(PackageInfo info, boolean cancellable) {
        // head_version must contain one placeholder for the installed versionName.
        String msgFormat = context.getString(R.string.head_version);
        String cur = info.versionName;
        new AppDialog(context).showOkConfirm(String.format(msgFormat, cur),
                context.getString(R.string.btn_upgrade), null).show();
    }

    private void showUpdateDialog(final VersionInfo version) {
        // NonCancelableDialog swallows the back key, and setCancelable(false) below blocks other
        // dismissal, so only the two buttons close this dialog.
        final Dialog dialog = new NonCancelableDialog(context);
        View diaView = LayoutInflater.from(context).inflate(R.layout.check_version, null);
        // 设置更新明细内容
        TextView prompt = (TextView) diaView.findViewById(R.id.textView3);
        prompt.setText(version.prompt);
        // 添加滚动功能
        prompt.setMovementMethod(ScrollingMovementMethod.getInstance());
        final ProgressBar progressBar = (ProgressBar) diaView.findViewById(R.id.pbDownload);
        final String urlApk = version.uri;
        final Button upgrade = (Button) diaView.findViewById(R.id.btnUpgrade);
        upgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the button stops a second tap from starting a parallel download.
                // Resetting cancelled keeps an earlier cancel from blocking this attempt.
                setButtonEnabled(upgrade, false);
                LogUtil.logInfo("test", "下载：" + urlApk);
                cancelled = false;
                // The APK goes to the app's private files folder under a fixed name, and
                // installApk later widens its permissions so the installer can read it.
                final File file = new File(context.getFilesDir(), "f.apk");
                progressBar.setVisibility(View.VISIBLE);
                aq.progress(progressBar).download(urlApk, file, new AjaxCallback<File>() {
                    @Override
                    public void callback(String url, File file, AjaxStatus status) {
                        onDownloadComplete(url, file, status);
                    }

                    public void onDownloadComplete(String url, File file, AjaxStatus status) {
                        LogUtil.logInfo("tag", "loading------  status.getCode()==" + status.getCode() + "  status.getError()==" + status.getError());
                        setButtonEnabled(upgrade, true);
                        // Installs only if the download produced a file, the user did not cancel
                        // meanwhile, and the package name and signatures match the installed app.
                        // Every other case reports code 4, and the dialog closes either way.
                        if (file != null && !cancelled && matchesInstalledPackage(file)) {
                            LogUtil.logInfo("test", "下载完成");
                            installApk(file);
                        } else {
                            // Download failed or cancelled
                            listener.onResult(true, 4);
                        }
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
            }
        });
        Button cancel = (Button) diaView.findViewById(R.id.btnCancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting cancelled makes a download that is still running skip installation when
                // it completes.
                cancelled = true;
                setButtonEnabled(upgrade, true);
                if (dialog != null) {
                    dialog.cancel();
                }
                // 用户取消时，非主动检查且更新标记为"2"则跳过更新
                if (!forceCheck && "2".equals(version.force)) {
                    // onSkip lets the caller continue past an optional update, and every other
                    // cancel reports code 3.
                    listener.onSkip();
                } else {
                    listener.onResult(true, 3);
                }
            }
        });

        dialog.setContentView(diaView);

        // 设置对话框宽度为屏幕宽度的0.95
        android.view.WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();     // 获取对话框当前的参数值
        AppUtils.setDialogWidthRatio(lp, context, 0.95);

        dialog.setCancelable(false);
        dialog.show();
        LogUtil.logInfo("text", "dialog.show");
    }

    private void setButtonEnabled(Button button, boolean enabled) {
        // Clickable is switched along with enabled, so taps are ignored while a download runs.
        button.setEnabled(enabled);
        button.setClickable(enabled);
    }

    private boolean matchesInstalledPackage(File file) {
        PackageManager pm = context.getPackageManager();
        // Rejects the file when it cannot be parsed, names another package or carries no
        // signatures.
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !context.getPackageName().equals(archive.packageName)
                || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the signature lists element by element, so their order and
            // count must match as well.
            return Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void installApk(File file) {
        try {
            // The files folder is private to the app, so the package installer needs read
            // permission on the file. A failed chmod is ignored and installation is still
            // attempted.
            Runtime.getRuntime().exec("chmod 644 " + file.getAbsolutePath());
        } catch (IOException e1) {
            // ignore
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        // NEW_TASK is required because context may not be an Activity when the installer is
        // started.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * onResult's first argument is false only when there is no network. The codes are 0 for no
     * network, 1 for up to date, 2 for an unreadable own package, 3 for a user cancel, and 4 for a
     * download that failed, was cancelled or was rejected.
     */
    public interface UpdateListener {
        void onSkip();

        void onResult(boolean canceled, Object obj);
    }

    class NonCancelableDialog extends Dialog {

        public NonCancelableDialog(Context context) {
            super(context, R.style.CustomProgressDialog);
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK) // 按下的如果是BACK则拦截
            {
                // Returning true consumes the back key so the dialog cannot be dismissed that way,
                // while other keys get default handling.
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
    }
}
