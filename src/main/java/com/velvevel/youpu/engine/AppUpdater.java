/*
 * Checks the server for a newer build of this app and, if the user agrees, installs it. The
 * response from checkForUpdate supplies the release notes and a download URL, and the URL is
 * stored in downloadUrl. The confirm button calls downloadAndInstall, which writes the APK to a
 * fixed path on external storage and drives a progress dialog from the download callbacks. When
 * the download finishes, isSignedLikeInstalledApp must accept the file before the system installer
 * is launched. Because downloadUrl, apkPath and progressDialog are shared fields,
 * downloadAndInstall depends on a successful check having run first.
 */
package com.velvevel.youpu.engine;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.Environment;

import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.config.AppConfig;
import com.velvevel.youpu.util.Logger;
import com.velvevel.youpu.widget.CommonNewDialog;
import com.velvevel.youpu.widget.DownloadProgressDialog;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查版本，下载并安装新版本
 */
public class AppUpdater {

    /**
     * Host activity: it sends the version request and shows the dialogs and toasts, and its
     * PackageManager answers the version and signature queries.
     */
    private BaseActivity activity;

    /**
     * Set from the version response just before the update dialog is shown; downloadAndInstall
     * reads it, so it holds the URL of the latest successful check.
     */
    private String downloadUrl;
    private DownloadProgressDialog progressDialog;
    /**
     * Always the youpu.apk file at the external storage root. The download writes it, and both the
     * signature check and the install intent read it.
     */
    private String apkPath;

    public AppUpdater(BaseActivity a) {
        activity = a;
    }

    /**
     * Requests version info and shows an update prompt only when the server reports success, a
     * higher versionCode, non-empty release notes and a usable URL.
     */
    public void checkForUpdate() {

        RequestParams params = new RequestParams();
        String subPath;
        // When analyticsEnabled is set, the query uses the fixed id "3" on the searchById
        // endpoint; otherwise it sends the current user id to the session search endpoint.
        if (AppConfig.analyticsEnabled) {
            params.addQueryStringParameter("id", "3");
            subPath = "/detector/api/view/version/searchById";
        } else {
            params.addQueryStringParameter("Uid", AppGlobals.userId);
            subPath = "/detector/api/view/s/version/search";
        }

        activity.getDataNoLoad(HttpRequest.HttpMethod.POST, AppConfig.apiBaseUrl + subPath +
                AppGlobals.queryStringSuffix, params, new RequestCallBack<String>() {

            // A failed request shows nothing, so the user simply gets no prompt.
            @Override
            public void onFailure(HttpException arg0, String arg1) {

            }

            @Override
            public void onSuccess(ResponseInfo<String> info) {
                Logger.logInfo("获取版本号信息：" + info.result);
                // This raw text match runs before any parsing, so only bodies that contain
                // "recode":0 with no space are parsed; the parsed code is then checked again
                // below.
                if (info.result.contains("\"recode\":0")) {
                    try {
                        JSONObject object = new JSONObject(info.result.trim());
                        if (object.getInt("recode") == 0) {
                            // Compared against the installed versionCode, not the version name.
                            int serverVersion = object.getInt("version");
                            if (isNewerVersion(activity, serverVersion)) {
                                String content = object.getString("content");
                                downloadUrl = object.getString("url");
                                // Both strings must be non-null, non-empty and not the literal
                                // text "null"; otherwise no dialog appears.
                                if (isValid(content) && isValid(downloadUrl)) {
                                    CommonNewDialog.create(activity)
                                            .setTitle("更新提示")
                                            .setContent(content.replace("\\n", "\n"))
                                            .setButtonLabels("稍后再说", "现在更新")
                                            .setListener(new CommonNewDialog.ButtonListener() {

                                                // Choosing "later" closes the dialog and records
                                                // nothing, so the next check prompts again.
                                                @Override
                                                public void onClickLeftButton() {

                                                }

                                                @Override
                                                public void onClickRightButton() {
                                                    downloadAndInstall();
                                                }
                                            })
                                            .show();
                                }
                            }
                        }
                    } catch (JSONException e) {

                        // Parse errors and a missing own package are only printed; the user sees
                        // no prompt.
                        e.printStackTrace();
                    } catch (NameNotFoundException e) {

                        e.printStackTrace();
                    }

                }

            }

            // Accepts a string only if it is non-null, not empty and not the literal "null".
            public boolean isValid(String content) {
                boolean bValid = content != null && !"".equals(content) && !"null".equals(content);
                return bValid;
            }
        });
    }

    private void downloadAndInstall() {

        // External storage must be mounted; otherwise a toast explains that automatic update is
        // unavailable.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            apkPath = Environment.getExternalStorageDirectory().toString() + "/youpu.apk";

            File file = new File(apkPath);

            // Deleting any earlier file gives the resume flag passed below nothing to continue
            // from, so each download starts from byte zero.
            if (file.exists()) {
                file.delete();
            }

            progressDialog = new DownloadProgressDialog(activity, "正在下载...", 0);

            progressDialog.init();

            Logger.logInfo("下载url: " + downloadUrl + "\n储存路径： " + apkPath);

            // Sets a 10 000 ms timeout on the HTTP client.
            HttpUtils utils = new HttpUtils(10 * 1000);
            // Arguments are autoResume true and autoRename false, so the file keeps exactly the
            // name in apkPath.
            utils.download(downloadUrl, apkPath, true, false, new RequestCallBack<File>() {

                @Override
                public void onFailure(HttpException arg0, String msg) {
                    activity.showErrorByCode(arg0.getExceptionCode());
                    progressDialog.dismiss();
                }

                @Override
                public void onLoading(long total, long current, boolean isUploading) {
                    // Progress and maximum are both byte counts cast to int and are updated on
                    // every loading callback.
                    progressDialog.setProgress((int) current);
                    progressDialog.setMax((int) total);
                    super.onLoading(total, current, isUploading);
                }

                @Override
                public void onStart() {
                    progressDialog.show();
                    super.onStart();
                }

                @Override
                public void onSuccess(ResponseInfo<File> arg0) {

                    Logger.logInfo("apk下载成功 返回：" + arg0.result);
                    progressDialog.dismiss();
                    // A file that fails the package and signature check is deleted and not
                    // installed.
                    if (!isSignedLikeInstalledApp(apkPath)) {
                        new File(apkPath).delete();
                        activity.showShortToast("安装包校验失败，无法自动更新");
                        return;
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Hands a file URI with the APK MIME type to whatever activity handles
                    // ACTION_VIEW, normally the system package installer.
                    intent.setDataAndType(Uri.fromFile(new File(apkPath)),
                            "application/vnd.android.package-archive");
                    activity.startActivity(intent);

                }
            });

        } else {
            activity.showShortToast("没有检测到内存卡，无法自动更新");
        }

    }

    /**
     * Returns true only when the archive can be parsed and has signatures, its package name equals
     * this app's package, and the installed app's signatures array equals the archive's element by
     * element, in the same order. Any other case returns false, including a missing installed
     * package.
     */
    private boolean isSignedLikeInstalledApp(String path) {
        PackageManager pm = activity.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null
                || !activity.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(activity.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            return installed.signatures != null
                    && Arrays.equals(installed.signatures, archive.signatures);
        } catch (NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Returns true only when both codes are non-zero and the installed code is lower. For example,
     * installed 12 against server 13 gives true; 13 against 12, 12 against 12, and 0 against 13
     * all give false.
     */
    private static boolean isNewerVersion(BaseActivity activity, int serverVersion) throws
            NameNotFoundException {
        PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(),
                0);
        int currentVersion = info.versionCode;
        if (currentVersion == serverVersion || currentVersion == 0 || serverVersion == 0) {
            return false;
        }
        if (currentVersion < serverVersion) {
            return true;
        }
        return false;
    }
}
