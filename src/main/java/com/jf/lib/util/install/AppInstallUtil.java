/*
 * Launches the system package installer for an APK file, passing a file URI below Android N and a
 * FileProvider content URI from N on.
 */
package com.jf.lib.util.install;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 调起系统安装器安装apk
 */
public class AppInstallUtil {

    /**
     * With this MIME type, the ACTION_VIEW intent resolves to the package installer.
     */
    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    /**
     * 以file://地址安装（Android N以下）
     */
    public static void install(Activity activity, String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(apkPath)), APK_MIME_TYPE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * Android N及以上通过FileProvider（authority为authorityBase + ".fileprovider"）授权安装器读取apk，
     * N以下同install(Activity, String)
     */
    public static void install(Activity activity, String apkPath, String authorityBase) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            install(activity, apkPath);
            return;
        }
        // The authority must match a FileProvider declared by the app, so base "com.x" becomes
        // "com.x.fileprovider", and the file must lie under one of its configured paths, or
        // getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, authorityBase + ".fileprovider", new File(apkPath));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, APK_MIME_TYPE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // This flag grants the installer read access to the content URI; without it the installer
        // cannot open the APK.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }
}
