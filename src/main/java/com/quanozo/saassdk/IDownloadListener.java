/*
 * Callback for book downloads, keyed by book code. EllaReaderApi calls onFinish for a book already
 * on disk, ERROR_DOWNLOAD_OTHER for empty arguments, ERROR_DOWNLOAD_ALREADY during a running
 * download, and IRequestListener.ERROR_IS_REQUESTING while a request is running.
 */
package com.quanozo.saassdk;

public interface IDownloadListener {

    int ERROR_DOWNLOAD_PERMISSION = 1021;
    /**
     *网络错误(1020)
     */
    int ERROR_DOWNLOAD_NET = 1020;

    /**
     * 暂停下载错误(1022)
     */
    int ERROR_DOWNLOAD_STOP = 1022;

    /**
     * 其他错误(1023)
     * ERROR_DOWNLOAD_OTHER
     */

    int ERROR_DOWNLOAD_OTHER = 1023;
    /**
     * 资源路径无效错误(1025)
     */
    int ERROR_DOWNLOAD_LINK = 1025;

    /**
     * 资源或者书籍已下载成功(1026)
     */
    int ERROR_DOWNLOAD_ALREADY = 1026;
    /**
     * sign过期或参数错误(1024)
     */

    int ERROR_DOWNLOAD_SIGN = 1024;


    /**
     * 下载开始
     */
    void onStart(String bookCode);

    /**
     * 下载中
     * @param percent  下载百分比
     */
    void onProgress(String bookCode,float percent);

    /**
     * 下载完成
     */
    void onFinish(String bookCode);

    /**
     * 下载失败
     */
    void onError(String bookCode, int code, String errorMsg);
}
