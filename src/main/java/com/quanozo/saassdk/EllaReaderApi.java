/*
 * Process-wide entry point that configures storage and server options, then downloads,
 * decompresses, licenses and opens books. The download, decompress, open and order calls only hand
 * work to an executor or the main handler. Private workers then check initialisation, arguments
 * and shared flags before they act. readerActive, requesting, downloading and lastStartTime are
 * shared across threads. They are checked so that a launch, a download or an order request is
 * refused while another one holds them. init must run before downloading or opening a book. The
 * root path, logo, link mode and zip mode set here are copied into the Bundle that
 * buildReaderBundle makes for each download or launch.
 */
package com.quanozo.saassdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import cn.quanozo.QuanoZoViewer;

import com.quanozo.saassdk.Utils.ReaderLog;

import java.io.File;
import java.io.Serializable;

public final class EllaReaderApi {

    /**
     * Application context, so the long-lived singleton holds no activity; it stays null until
     * init, and getApplicationContext throws while it is null.
     */
    public Context appContext;

    public String launchLogoPath;
    public LaunchLogoStyle launchLogoStyle;
    public File rootDir;
    public String customDomainUrl;
    /**
     * Copied into every reader bundle and passed to QuanoZoViewer.setServerMode before an order
     * request.
     */
    public int linkMode = 0;
    /**
     * Selects the rule that checkIsDownloaded uses; the default 1 accepts either json.txt or a zip
     * file.
     */
    public byte downloadZipMode = 1;

    /**
     * Bound to the main looper; download, decompression and order results are posted here so
     * listeners run on the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Set only by init; downloadBook and startReaderChecked throw a RuntimeException while it is
     * false.
     */
    public boolean initialized;

    public boolean readerActive;
    /**
     * Volatile because executor threads and the main thread both read and write these flags;
     * requesting is set by downloadBook, openReader and the order worker.
     */
    public volatile boolean requesting;
    public volatile boolean downloading;
    /**
     * Time in milliseconds of the last launch that got past the download check; it drives the
     * one-second throttle in startReaderChecked.
     */
    public long lastStartTime;

    /**
     * Holder idiom: the instance is created when this nested class is first loaded, and JVM class
     * initialisation does that once and thread-safely.
     */
    public static class EllaReaderApiHolder {
        public static final EllaReaderApi instance = new EllaReaderApi();
    }

    public static EllaReaderApi getInstance(){
        return EllaReaderApiHolder.instance;
    }

    public static void isDebug(boolean isDebug) {
        SdkUtil.debug = isDebug;
    }

    /**
     * Returns the value it stores, so a caller can use the assignment inline.
     */
    public static boolean setRequesting(EllaReaderApi api, boolean requesting) {
        api.requesting = requesting;
        return requesting;
    }

    public String getSdkVersion() {
        return "2.0.1";
    }

    /**
     * Sets the default root only when setRootPath has not already set one, so a path set before
     * init is kept.
     */
    public void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("EllaReaderApi init error: context should not be null");
        }
        appContext = context.getApplicationContext();
        if (rootDir == null) {
            // Default root is <filesDir>/quanozo.
            rootDir = new File(appContext.getFilesDir(), "quanozo");
        }
        if (!rootDir.exists()) {
            rootDir.mkdirs();
        }
        initialized = true;
    }

    public Context getApplicationContext() {
        if (appContext == null) {
            throw new RuntimeException("please init sdk first!");
        }
        return appContext;
    }

    /**
     * decompression quanoZo file(.zip) to directory
     *
     * @param quanoZoFilePath
     * @param unzipKey
     * @param listener
     */
    public void decompressionQuanoZo(final Activity activity, final String quanoZoFilePath, final String unzipKey, final IDecompressionListener listener) {
        // Decompression runs on ioExecutor, off the calling thread; the listener result is later
        // posted to the main thread.
        TaskExecutor.getInstance().ioExecutor.execute(new Runnable() {
            @Override
            public void run() {
                decompressBook(activity, quanoZoFilePath, unzipKey, listener);
            }
        });

    }

    /**
     * download book
     * @param context
     * @param bookCode
     * @param downloadListener
     * @param sign
     */
    public void startDownload(final Activity context, final String bookCode, final String sign, final IDownloadListener downloadListener) {

        // The validation and the download both run inside the task given to TaskExecutor.post, not
        // on the calling stack.
        TaskExecutor.post(new Runnable() {
            @Override
            public void run() {
                downloadBook(bookCode, downloadListener, sign, context);

            }
        });
    }

    /**
     * start EllaReaderActivity and open book
     * @param activity
     * @param bookCode
     * @param sign
     * @param ellaReaderUse
     */
    public void startReader(final Activity activity, final String bookCode, final String sign, final IEllaReaderUse ellaReaderUse) {
        // The checks run on readerExecutor; openReader itself is posted again through
        // TaskExecutor.post once they pass.
        TaskExecutor.getInstance().readerExecutor.execute(new Runnable() {
            @Override
            public void run() {
                startReaderChecked(ellaReaderUse, activity, bookCode, sign);
            }
        });
    }

    /**
     * reset sign of read permission
     * @param sign
     */
    public void refreshReader(String sign) {
        QuanoZoViewer.setSign(sign);
        QuanoZoViewer.updateReadPermission();
    }

    public void stopDownload() {
        DownloadController.DownloadControllerHolder.instance.stop();
    }

    /**
     * 请求阅读许可
     * @param context
     * @param bookCode
     * @param requestListener
     * @param sign  签名
     */
    public void requestOrder(Activity context, String bookCode, String sign, IRequestListener requestListener) {
        // The task's run() executes on the main thread; from there it moves the network work onto
        // ioExecutor.
        mainHandler.post(new OrderRequestTask(this, requestListener, bookCode, context, sign));
    }

    /**
     * 设置启动logo路径及位置参数
     * @param path  logo文件路径
     */
    public EllaReaderApi setLaunchLogoPath(String path, float right, float top, float logoHeight, float logoWidth) {
        // An empty path returns early, leaving any earlier path and logo style unchanged.
        if (TextUtils.isEmpty(path)) {
            return this;
        }

        launchLogoStyle = new LaunchLogoStyle(right, top, logoHeight, logoWidth);

        this.launchLogoPath = path;

        return this;
    }

    /**
     *
     * @param savePath 书籍存放路径， null则为内部存储路径
     */
    public EllaReaderApi setRootPath(String savePath) {
        // An empty path keeps the current root; otherwise the directory is created right away and
        // replaces rootDir.
        if (TextUtils.isEmpty(savePath)) {
            return this;
        }
        File root = new File(savePath);
        if (!root.exists()) {
            root.mkdirs();
        }
        rootDir = root;
        return this;
    }

    //自定义域名
    public EllaReaderApi setCustomDomainUrl(String url){
        customDomainUrl = url;
        return this;
    }

    /**
     * 加载方式
     * @param mode  0: 按 index.json、page、md5.json 判断是否已下载
     *              其他: 按 json.txt 或 zip 文件判断是否已下载
     *
     * @note 默认mode=1
     */
    public EllaReaderApi setDownloadZipMode(int mode) {
        // The cast keeps only the low 8 bits: 256 becomes 0 and selects the mode-0 check, while
        // 257 becomes 1.
        downloadZipMode = (byte) mode;
        return this;
    }

    public EllaReaderApi setLinkMode(int linkMode) {
        this.linkMode = linkMode;
        return this;
    }


    /**
     * 获取阅读根目录
     * @return
     */
    public File getRootPath() {
        return rootDir;
    }

    public String getLaunchPath() {
        return launchLogoPath;
    }

    public String getCustomDomainUrl() {
        return customDomainUrl;
    }

    public int getLinkMode() {
        return linkMode;
    }

    public byte getDownloadZipMode() {
        return downloadZipMode;
    }

    /**
     * 获取设备识别码
     * @param context
     * @return
     */
    public String getDeviceId(Context context) {
        return DeviceUtil.getDeviceCode(context);
    }

    /**
     * Marks a request as running, builds a launch bundle with forDownload false, and stores the
     * activity, callback, bundle and book code on the singleton controller before
     * SdkUtil.startReader opens the viewer.
     */
    private void openReader(String bookCode, String sign, Activity activity, IEllaReaderUse use) {
        requesting = true;
        Bundle bundle = buildReaderBundle(appContext, bookCode, rootDir, sign, false);

        ReaderController control = ReaderController.ReaderControllerHolder.instance;
        SdkUtil.logDebug("EllaReaderControl", "Activity=" + activity + ", ellaReaderUse=" + use);
        if (use == null) {
            throw new IllegalArgumentException("IEllaReaderUse should not be null");
        }
        control.launchActivity = activity;
        control.readerUse = use;
        control.bundle = bundle;
        control.bookCode = bundle.getString("bookCode");
        SdkUtil.startReader(activity, control, bundle);
    }

    /**
     * Checks run in a fixed order: already downloaded, empty arguments, a download in progress,
     * then a request in progress. Only when all of them pass are the flags set and the
     * DownloadController started.
     */
    private void downloadBook(final String bookCode, final IDownloadListener downloadListener, String sign, Activity activity) {
        if (!initialized) {
            throw new RuntimeException("please init sdk first!");
        }

        // A book that is already on disk gets onFinish without any network work, and this test
        // runs before the argument checks.
        if (checkIsDownloaded(bookCode, downloadZipMode)) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    downloadListener.onFinish(bookCode);
                }
            });
            SdkUtil.logInfo("EllaReaderApi", "this book is download already");
            return;
        }
        if (TextUtils.isEmpty(bookCode) || TextUtils.isEmpty(sign) ) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    downloadListener.onError(bookCode, IDownloadListener.ERROR_DOWNLOAD_OTHER, "bookCode and sign should not be null");
                }
            });
            SdkUtil.logInfo("EllaReaderApi", "bookCode, sign should not be null");
            return;
        }

        if (downloading) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    downloadListener.onError(bookCode, IDownloadListener.ERROR_DOWNLOAD_ALREADY, "book is being downloaded");
                }
            });
            SdkUtil.logInfo("EllaReaderApi", "book is being downloaded");
            return;
        }
        // requesting is shared with order requests and reader launches; this refusal goes through
        // TaskExecutor.post, while the refusals above go through mainHandler.
        if (requesting) {
            TaskExecutor.post(new Runnable() {
                @Override
                public void run() {
                    downloadListener.onError(bookCode, IRequestListener.ERROR_IS_REQUESTING, "The request is in progress,please try again later");
                    SdkUtil.logInfo("EllaReaderApi", "The request is in progress,please try again later");
                }
            });
            return;

        }
        // Both flags are set before the hand-off, so concurrent calls to downloadBook,
        // startReaderChecked and OrderRequestTask are refused from here on.
        downloading = true;
        requesting = true;
        DownloadController controller = DownloadController.DownloadControllerHolder.instance;
        controller.bookCode = bookCode;
        controller.downloadListener = downloadListener;
        Bundle bundle = buildReaderBundle(appContext, bookCode, rootDir, sign, true);
        SdkUtil.startDownload(activity, controller, bundle);
    }

    private void startReaderChecked(IEllaReaderUse use, Activity activity, String bookCode,  String sign) {
        if (!initialized) {
            throw new RuntimeException("please init sdk first!");
        }
        // With no callback there is nowhere to report the error, so it is only logged.
        if ( use == null) {
            Log.e("EllaReaderApi", "IEllaReaderUse should not be null") ;
            SdkUtil.logInfo("EllaReaderApi", "IEllaReaderUse should not be null");
            return;
        }

        if (activity == null) {
            TaskExecutor.post(new Runnable() {
                @Override
                public void run() {
                    use.onError(IEllaReaderUse.ELLA_ERROR_OTHER, "context should not be null");
                    SdkUtil.logInfo("EllaReaderApi", "context should not be null");
                }
            });
            return;
        }
        if (TextUtils.isEmpty(bookCode)) {
            TaskExecutor.post(new Runnable() {
                @Override
                public void run() {
                    use.onError(IEllaReaderUse.ELLA_ERROR_OTHER, "bookCode should not be null");
                    SdkUtil.logInfo("EllaReaderApi", "bookCode should not be null");
                }
            });
            return;
        }
        if (TextUtils.isEmpty(sign)) {
            TaskExecutor.post(new Runnable() {
                @Override
                public void run() {
                    use.onError(IEllaReaderUse.ELLA_ERROR_OTHER, "sign should not be null");
                    SdkUtil.logInfo("EllaReaderApi", "sign should not be null");
                }
            });
            return;
        }
        if (!checkIsDownloaded(bookCode, downloadZipMode)) {
            TaskExecutor.post(new Runnable() {
                @Override
                public void run() {
                    new String(new byte[0]);
                    String msg = "the book:[" + bookCode + "] is not download, please download first";
                    use.onError(IEllaReaderUse.ELLA_ERROR_NOT_DOWNLOAD, msg);
                    SdkUtil.logInfo("EllaReaderApi", msg);
                }
            });
            return;
        }
        // Example: attempts at 0 ms and 600 ms leave the second one refused (600 < 1000); a third
        // attempt at 1200 ms passes, since 1200 - 0 = 1200.
        long now = System.currentTimeMillis();
        if (now - lastStartTime < 1000) {
            TaskExecutor.post(new Runnable() {
                @Override
                public void run() {
                    use.onError(IEllaReaderUse.ELLA_ERROR_START_INTERVAL_TOO_SHORT, "EllaReaderActivity start interval time too short");
                    SdkUtil.logInfo("EllaReaderApi", "EllaReaderActivity start interval time too short");
                }
            });
            return;
        }
        // Updated before the readerActive and requesting checks, so a launch refused by those
        // checks still starts a new one-second window.
        lastStartTime = now;

        if (readerActive) {
            TaskExecutor.post(new Runnable() {
                @Override
                public void run() {
                    use.onError(IEllaReaderUse.ELLA_ERROR_OTHER, "EllaReaderActivity is active, should exit first...");
                    SdkUtil.logInfo("EllaReaderApi", "EllaReaderActivity is active, should exit first...");
                }
            });
            return;
        }
        // Any running download is stopped before requesting is read.
        DownloadController.DownloadControllerHolder.instance.stop();
        if (requesting) {
            TaskExecutor.post(new Runnable() {
                @Override
                public void run() {
                    use.onError(IRequestListener.ERROR_IS_REQUESTING, "The request is in progress,please try again later");
                    SdkUtil.logInfo("EllaReaderApi", "The request is in progress,please try again later");
                }
            });
            return;
        }

        ReaderLog.log("EllaReaderApi", ReaderLog.TAG);
        ReaderLog.log("EllaReaderApi", "EllaReaderActivity start Read...");
        SdkUtil.logDebug("EllaReaderApi", "EllaReaderActivity start Read...");
        TaskExecutor.post(new Runnable() {
            @Override
            public void run() {
                openReader(bookCode, sign, activity, use);
            }
        });
    }

    private void decompressBook(Activity activity, String quanoZoFilePath, String unzipKey, IDecompressionListener listener) {
        // Bad arguments or a missing archive are reported to a non-null listener on the main
        // thread, and nothing is decompressed.
        if (activity == null || TextUtils.isEmpty(quanoZoFilePath) || TextUtils.isEmpty(unzipKey)) {
            if (listener != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFail(unzipKey, "参数错误,context/srcPath/compressKey不能为空", IDecompressionListener.ERROR_PARAM);
                    }
                });
            }
            return;
        }
        if (!new File(quanoZoFilePath).exists()) {
            if (listener != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFail(unzipKey, "压缩包[" +quanoZoFilePath+"]不存在" , IDecompressionListener.ERROR_NOT_EXIST);
                    }
                });
            }
            return;
        }

        // The library is initialised with the activity before decompressFile is called.
        QuanoZoViewer.initLib(activity);
        QuanoZoViewer.initJNI(activity, activity.getAssets());
        int ret = QuanoZoViewer.decompressFile(quanoZoFilePath, unzipKey);

        // Without a listener the archive is still decompressed, but no result is reported.
        if (listener == null){
            return;
        }

        SdkUtil.logDebug("EllaReaderApi", "decompression ret=" + ret);
        SdkUtil.cleanup();
        // 0 means success; the output directory is the source path without its last extension,
        // e.g. /a/b/book.zip gives /a/b/book.
        // A path with no dot has no output directory to report, so it counts as a failure.
        int index = quanoZoFilePath.lastIndexOf(".");
        if (ret == 0 && index >= 0) {
            final String dest = quanoZoFilePath.substring(0, index);

            SdkUtil.logDebug("EllaReaderApi", "decompression dest=" + dest+",file exist="+new File(dest).exists());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(unzipKey, quanoZoFilePath, new File(dest));
                }
            });
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFail(unzipKey,"解压缩出错", IDecompressionListener.ERROR_DECOMPRESS);
                }
            });
        }
    }

    public final Bundle buildReaderBundle(Context context, String bookCode, File bookRoot, String sign, boolean forDownload) {

        // Picks the aspect ratio from whichever layout folder holds json.txt: Iphone2208 gives
        // 2.0, otherwise Iphone1334 gives 16/9, about 1.778.
        File bookDir = new File(bookRoot, bookCode);
        float aspectRatio = 0.0F;
        File m2208Dir = new File(bookDir, "Iphone2208");
        if (new File(m2208Dir, "json.txt").exists()) {
            aspectRatio = 2.0F;
        } else {
            File m1334Dir = new File(bookDir, "Iphone1334");
            if (new File(m1334Dir, "json.txt").exists()) {
                aspectRatio = 16/9.0F;
            }
        }
        // A download request always ignores the folders on disk and uses the device model: the
        // model Iphone2208 gives 2.0, any other model gives 1.0.
        if (aspectRatio == 0.0F || forDownload) {
            SdkUtil.getModel();
            aspectRatio = TextUtils.equals(SdkUtil.model, "Iphone2208")? 2.0F:1.0F;
        }


        Bundle bundle = new Bundle();

        bundle.putString("bookPath",
                new File(bookRoot, bookCode).getAbsolutePath());
        bundle.putString("launchLogoPath", launchLogoPath);
        bundle.putSerializable("launchBackGroundColor", launchLogoStyle);
        bundle.putString("bookCode", bookCode);
        // Every launch starts at page 1.
        bundle.putInt("page", 1);

        // When MemAvailable is reported as -1, nine tenths of MemFree plus Cached is used in its
        // place.
        long memAvailable = MemoryInfo.getMemValue("MemAvailable");
        if (memAvailable == -1) {
            memAvailable = MemoryInfo.getMemValue("MemFree") + MemoryInfo.getMemValue("Cached");
            memAvailable *= 9;
            memAvailable /= 10;
        }
        // 可用内存的90%，单位MB
        float memValue = (memAvailable * 0.9F) / 1024 / 1024;
        bundle.putFloat("memorySize", memValue);

        // The dimensions are cached on SdkUtil; on first use they come from the model, either
        // 2208x1242 or 1334x750.
        int[] screenDimens = SdkUtil.screenDimension;
        if (screenDimens == null) {
            if (TextUtils.equals(SdkUtil.getModel(), "Iphone2208")) {
                SdkUtil.screenDimension = new int[]{2208, 1242};
            } else {
                SdkUtil.screenDimension = new int[]{1334, 750};
            }
            screenDimens = SdkUtil.screenDimension;
        }
        bundle.putInt("width", screenDimens[0]);
        bundle.putInt("height", screenDimens[1]);
        bundle.putFloat("aspectRatio", aspectRatio);
        // Example: 2.0 > 1.8 gives FIXED_WIDTH; 16/9 (about 1.778) and 1.0 both give FIXED_HEIGHT.
        if (aspectRatio > 1.8f) {
            bundle.putString("resolutionPolicy", "FIXED_WIDTH");
        } else {
            bundle.putString("resolutionPolicy", "FIXED_HEIGHT");
        }
        bundle.putByte("preloadMode", (byte) 0);

        bundle.putInt("linkMode", linkMode);
        bundle.putByte("downloadZipMode", downloadZipMode);

        // The values are put into the JSON text as they are, through String.format.
        String userFormat = "{\"appPackage\":\"%s\", \"appSign\":\"%s\", \"sign\":\"%s\"}";
        final String userInfo = String.format(userFormat, context.getPackageName(), SdkUtil.getAppSign(), sign);
        bundle.putString("userInfo", userInfo);
        bundle.putString("sign", sign);
        bundle.putString("downloadDomainUrl", customDomainUrl);
        return bundle;
    }

    public boolean checkIsDownloaded(String bookCode, int downloadZipMode) {
        // Prefers the Iphone1334 folder; if it is absent, the Iphone2208 path is used whether or
        // not it exists, and the file checks below then decide.
        File bookDir = new File(rootDir + File.separator + bookCode + File.separator + "Iphone1334");
        if (!bookDir.exists()) {
            bookDir = new File(rootDir + File.separator + bookCode + File.separator + "Iphone2208");
        }
        // Mode 0 needs index.json, page/page1 and md5.json all present; any other mode accepts
        // json.txt in the folder or <root>/<bookCode>.zip.
        if (downloadZipMode == 0) {
            File index = new File(bookDir, "index.json");
            File page1 = new File(bookDir, "page" + File.separator + "page1");
            File md5File = new File(bookDir, "md5.json");

            return index.exists() && page1.exists() && md5File.exists();
        } else {
            File zipFile = new File(rootDir, bookCode + ".zip");
            return new File(bookDir, "json.txt").exists() || zipFile.exists();
        }

    }

    /**
     * Serializable so that buildReaderBundle can store it in the Bundle with putSerializable under
     * launchBackGroundColor.
     */
    public static class LaunchLogoStyle implements Serializable {
        public float left;
        public float top;
        public float right;
        public float bottom;

        public LaunchLogoStyle(float left, float top, float right, float bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;

        }
    }

}
