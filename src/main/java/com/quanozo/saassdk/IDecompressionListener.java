/*
 * Callback for decompressionQuanoZo results; codes 1030, 1031 and 1032 mark bad arguments, a
 * missing archive and a failed decompression.
 */
package com.quanozo.saassdk;

import java.io.File;

public interface IDecompressionListener {

    int ERROR_PARAM = 1030;
    int ERROR_NOT_EXIST = 1031;
    int ERROR_DECOMPRESS = 1032;

    /**
     * 解压缩结果回调
     * @param srcPath 解压缩包路径
     * @param destDir 解压缩目录
     */
    void onSuccess(String compressKey, String srcPath, File destDir);

    void onFail(String compressKey,String error, int code);
}
