/*
 * A dialog fragment that shows an AppChannel's update log and can download and hand over the new
 * APK. The channel comes from the fragment arguments, or from saved state after the fragment is
 * recreated. Its force-upgrade flag decides whether the dialog can be closed. A tap on update
 * clears the apk folder in external storage, then downloads into it while a progress dialog is
 * shown. The download is aborted if the reported size exceeds the free space. The saved file is
 * kept only if its signing certificates equal the installed app's. On success the registered
 * DownloadListener gets the force flag and the absolute file path on the main thread, and both
 * dialogs are dismissed.
 */
package com.jf.woyo.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jf.lib.net.progress.DownloadCallback;
import com.jf.lib.net.progress.DownloadTask;
import com.jf.lib.util.DensityUtils;
import com.jf.lib.log.Logger;
import com.jf.lib.util.storage.StorageUtils;
import com.jf.lib.throttle.RequestThrottle;
import com.jf.lib.toast.ToastUtils;
import com.jf.woyo.R;
import com.jf.woyo.model.entity.AppChannel;
import com.jf.woyo.ui.view.dialog.PineConeDialog;
import com.jf.woyo.ui.view.dialog.PineConeDialog.NegativeClickListener;
import com.jf.woyo.util.enums.ForceUpdateEnum;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import okhttp3.ResponseBody;
import com.jf.woyo.net.ServerConfig;

/**
 * 版本更新的提示的弹出框
 */
public class UpdateAppDialog extends DialogFragment {

    /**
     * Read in onCreateDialog and written back in onSaveInstanceState, so it survives the fragment
     * being recreated.
     */
    private AppChannel appChannel;

    Unbinder unbinder;
    @BindView(R.id.tv_content)
    TextView mContentTv;
    @BindView(R.id.close_dialog_bt)
    Button mCloseBt;
    private PineConeDialog downloadDialog;
    /**
     * Set through bindDialogListeners. If it is null when a download finishes, the file is saved
     * but nobody is told.
     */
    private DownloadListener callback;

    public interface DownloadListener {
        void onDownloaded(boolean force, String fileName);
    }

    /**
     * The same key is used here, in onCreateDialog and in onSaveInstanceState. Changing it in one
     * place breaks restoring the channel.
     */
    public static UpdateAppDialog newInstance(AppChannel app) {
        Bundle args = new Bundle();
        args.putParcelable("com.jf.pinecone.ui.view.UpdateAppDialog.appchannel", app);
        UpdateAppDialog fragment = new UpdateAppDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The window is centred and made 70% of the screen width. For example, a 1080-pixel-wide
     * screen gives a 756-pixel dialog, and the height wraps the content.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext(), R.style.PineCone_Dialog);
        View view = dialog.getLayoutInflater().inflate(R.layout.dialog_app_update, null, false);
        dialog.setContentView(view);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = (int) (DensityUtils.getScreenWidth() * 0.7f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        // The fields must be bound before the force check below, because it hides mCloseBt.
        unbinder = ButterKnife.bind(this, view);

        // Saved state wins over the arguments whenever the fragment is being recreated.
        if (savedInstanceState == null) {
            appChannel = getArguments().getParcelable("com.jf.pinecone.ui.view.UpdateAppDialog.appchannel");
        } else {
            appChannel = savedInstanceState.getParcelable("com.jf.pinecone.ui.view.UpdateAppDialog.appchannel");
        }

        if (ForceUpdateEnum.FORCE.getIsForce().equals(appChannel.getForceupgrade())) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            mCloseBt.setVisibility(View.GONE);

            // In a forced update the first back press, ignoring repeats, dismisses the dialog and
            // finishes the host Activity. Leaving the screen is the only way out besides updating.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        dialog.dismiss();
                        UpdateAppDialog.this.getActivity().finish();
                    }
                    return false;
                }
            });
        } else {
            // An optional update can be closed by back, by an outside touch or by the close
            // button.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            mCloseBt.setVisibility(View.VISIBLE);
        }

        mContentTv.setText(appChannel.getUplog());

        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the fields bound in onCreateDialog.
        unbinder.unbind();
    }

    @OnClick({R.id.close_dialog_bt, R.id.tv_update})
    public void onClick(View view) {
        // Without a channel there is nothing to close against or download, so taps are ignored.
        if (appChannel == null) {
            return;
        }

        switch (view.getId()) {
            case R.id.close_dialog_bt:
                dismiss();
                break;

            case R.id.tv_update:
                //快速点击不再响应
                if (RequestThrottle.isOverFrequent()) {
                    return;
                }

                startDownload();
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (appChannel != null) {
            outState.putParcelable("com.jf.pinecone.ui.view.UpdateAppDialog.appchannel", appChannel);
        }
    }

    /**
     * Must be called before the download finishes, because the success path reads callback only
     * then.
     */
    public void bindDialogListeners(DownloadListener callback) {
        this.callback = callback;
    }

    private void startDownload() {
        Logger.logError("download---------------->");
        // A null result means external storage is missing or unavailable. The user sees a toast
        // and no download starts.
        final String apkDownloadDir = getDownloadDir(getContext());
        if (apkDownloadDir == null) {
            ToastUtils.showToast(getContext(), R.string.no_storage_available);
            return;
        }

        final File dir = new File(apkDownloadDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // The pattern has no format specifier, so every download lands in the same file, woyo.apk.
        final String fileName = String.format("woyo.apk", appChannel.getAppver());
        final File apkFile = new File(apkDownloadDir, fileName);

        //清空下载目录
        clearDirectory(dir);

        final String apkUrl = appChannel.getDownurl();
        final DownloadTask downloadTask = new DownloadTask();
        // Cancelling from the progress dialog stops the network task and closes that dialog.
        final DownloadProgressDialog progressDialog = new DownloadProgressDialog(getContext())
            .setCancelable(ForceUpdateEnum.FORCE.getIsForce().equals(appChannel.getForceupgrade()))
            .setCancelListener(new NegativeClickListener() {
                @Override
                public void onClick(PineConeDialog dialog) {
                    downloadTask.cancel();
                    dialog.dismiss();
                }
            });
        downloadDialog = progressDialog.create();
        downloadDialog.show();
        // This needs downloadDialog to be assigned, so it has to run after create().
        bindDismissListener(downloadTask);

        // Measured once, before the download starts. onProgress compares every update against this
        // value.
        final long availableSpace = StorageUtils.getAvailableSize(dir);
        final Context appContext = getContext().getApplicationContext();
        downloadTask.download(ServerConfig.API, apkUrl, new DownloadCallback() {
            @Override
            public void onProgress(int progress, long receivedBytes, long totalBytes) {
                // For example, 40 MB reported as the total against 30 MB free triggers the toast,
                // cancels the task and closes the progress dialog. Otherwise the progress numbers
                // are passed to the dialog.
                if (totalBytes > availableSpace) {
                    ToastUtils.showToast(UpdateAppDialog.this.getContext(), R.string.storage_size_not_enough);
                    downloadTask.cancel();
                    downloadDialog.dismiss();
                } else {
                    progressDialog.updateProgress(progress, receivedBytes, totalBytes);
                }
            }

            @Override
            public void onError(String error) {
                // Posted to the main thread because the toast and the dismissal touch the UI.
                // onSuccess also calls this method for write and signature failures.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(UpdateAppDialog.this.getContext(), R.string.download_fail);
                        if (downloadDialog != null) {
                            downloadDialog.dismiss();
                        }
                    }
                });
            }

            @Override
            public void onSuccess(ResponseBody body) {
                InputStream is = null;
                FileOutputStream fos = null;
                // The response body is copied into the file in 2048-byte chunks until read returns
                // -1.
                byte[] buf = new byte[2048];
                int len = 0;
                try {
                    is = body.byteStream();
                    File dest = new File(apkDownloadDir);
                    if (!dest.exists()) {
                        dest.mkdirs();
                    }

                    File target = new File(dest, fileName);
                    fos = new FileOutputStream(target);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }

                    fos.flush();
                    // A file whose signing certificates differ from the installed app's is deleted
                    // and reported as a failure, so no listener ever receives it.
                    if (!hasInstalledAppSignature(appContext, target)) {
                        target.delete();
                        onError("apk signature mismatch");
                        return;
                    }
                    // The listener call, the dismissal and dismissAllowingStateLoss() are posted to the main thread.
                    // apkFile and target point to the same path.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onDownloaded(ForceUpdateEnum.FORCE.getIsForce()
                                        .equals(appChannel.getForceupgrade()), apkFile.getAbsolutePath());
                            }

                            if (downloadDialog != null) {
                                downloadDialog.dismiss();
                            }

                            UpdateAppDialog.this.dismissAllowingStateLoss();
                        }
                    });
                } catch (FileNotFoundException e) {
                    // Each write failure is reported through onError, which shows the failure
                    // toast and closes the progress dialog.
                    e.printStackTrace();
                    onError(e.getMessage());
                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e.getMessage());
                } finally {
                    // The finally block runs on every path, including the early return after a
                    // signature mismatch, so both streams are closed.
                    try {
                        if (is != null) {
                            is.close();
                        }
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        Log.e("saveFile", e.getMessage());
                        onError(e.getMessage());
                    }
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Returns false when the archive cannot be parsed, when either side has no signatures, or when
     * the installed package cannot be found. The signatures are compared as sets, so order and
     * duplicates do not count: installed {A} against archive {A, B} is false, and {A, B} against
     * {B, A} is true.
     */
    private boolean hasInstalledAppSignature(Context context, File apk) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installedInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installedInfo.signatures == null || installedInfo.signatures.length == 0) {
                return false;
            }
            Set<Signature> installed = new HashSet<>(Arrays.asList(installedInfo.signatures));
            Set<Signature> archive = new HashSet<>(Arrays.asList(archiveInfo.signatures));
            return installed.equals(archive);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Deletes each direct entry of dir.
     */
    private void clearDirectory(File dir) {
        File[] subFiles = dir.listFiles();
        for (File file: subFiles) {
            file.delete();
        }
    }

    /**
     * In a forced update the progress dialog swallows the first back press. In an optional update
     * any dismissal of that dialog cancels the download task.
     */
    private void bindDismissListener(final DownloadTask downloadTask) {
        //对话框不可取消，强制升级
        if (ForceUpdateEnum.FORCE.getIsForce().equals(appChannel.getForceupgrade())) {
            downloadDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        return true;
                    } else {
                        return false;
                    }
                }
            });
        } else {
            downloadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    downloadTask.cancel();
                }
            });
        }
    }

    /**
     * Returns the path "<storage dir>/apk", or null when the storage dir is missing or
     * StorageUtils reports it unavailable. The directory is not created here.
     */
    private String getDownloadDir(Context context) {
        File externalStorageDir = StorageUtils.getStorageDir(context);
        if (externalStorageDir == null) {
            return null;
        }

        File downloadDir = null;
        if (StorageUtils.isStorageAvailable(externalStorageDir)) {
            downloadDir = new File(externalStorageDir.getAbsolutePath() + "/apk");
        }

        return downloadDir == null ? null : downloadDir.getAbsolutePath();
    }
}
