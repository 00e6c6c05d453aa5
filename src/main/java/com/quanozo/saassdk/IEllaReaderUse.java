package com.quanozo.saassdk;

import android.content.Context;
import android.view.View;

/**
 * Host callbacks for a reader session. Lifecycle methods mirror EllaReaderActivity, and onExit is
 * called from its onDestroy before controller state is cleared. onError may also get
 * IRequestListener.ERROR_IS_REQUESTING (1012) from startReader.
 */
public interface IEllaReaderUse {

    /**
     * viewer have been show successful.
     */
    void onSuccess();

    /**
     * loading book done.
     */
    void onReaderSuccess();

    void onError(int code, String msg);

    //释放资源
    void onExit();

    /**
     * @param isCheckDone true,mean check done,can start animate.
     * check have done, can show some view;
     */
    void onViewerReady(boolean isCheckDone);

    /**
     * load resource end, current page show
     */
    void onLoadComplete(View contentView);

    /**
     * called while frame update
     */
    void onProgressChanged(String applicationPath, int currentPage, int totalPage);

    /**
     * try read done.
     */
    void onTryEnd();

    /**
     * all page read done.
     */
    void onBookEnd();

    int logoTopMargin();

    int logoRightMargin();

    View genControlView(Context ctx);

    void onControllerReady(IEllaReaderControl read);

    void onStart();

    void onStop();

    void onResume();

    void onPause();


    //------------------------- 开始加载书籍 ------------------------------//
    /**
     * 书籍加载中
     */
    default void loadingBook() {
    }

    /**
     * 书籍加载成功
     */
    default void loadingSuccess() {
    }

    /**  加载失败码定义 START */
    /**
     * 书籍加载失败，无权限
     */
    int ELLA_ERROR_NO_PERMISSION = 1040;

    /**
     * 数据为空错误（1046）
     * 首页和第一页不能为空
     */
    int ELLA_ERROR_DATA = 1046;

    /**
     * 无效 MD5   MD5不匹配
     */
    int ELLA_ERROR_INVALID_MD5 = 1045;

    /**
     * 解压缩 异常 or zip非法
     */
    int ELLA_ERROR_DECOMPRESS = 1044;

    /**
     * 书籍未下载
     */
    int ELLA_ERROR_NOT_DOWNLOAD = 1043;

    /**
     * 其他异常
     */
    int ELLA_ERROR_OTHER = 1042;

    /**
     * 资源网络错误（1041）
     */
    int ELLA_ERROR_NETWORK_ERROR = 1041;


    /**
     * 开启太快
     */
    int ELLA_ERROR_START_INTERVAL_TOO_SHORT = 1047;

    /**
     * 解析异常
     */
    int ELLA_ERROR_ANALYSIS_EMPTY = 10410;

    /**
     * 分层MD5文件编码错误1048
     */
    int ELLA_ERROR_MD5FILE_ERR = 1048;

    /**
     * 第一页MD5对比错误，MD5校对失败 1049
     */
    int ELLA_ERROR_PAGE1_MD5 = 1049;
    /**  加载失败码定义 END */

    /**
     * 书籍加载失败
     * @param errCode
     */
    default void loadingErr(int errCode) {
    }
    /* ***************************  End : 书籍加载 入参接口 *******************************/

    default View genLoadingView(Context ctx) {
        // Returns null by default.
        return null;
    }


    /**
     * 阅读模式改变回调
     * @param mode ELLA_READ_MODE_AUTO 自动阅读
     *             ELLA_READ_MODE_MANUAL 手动阅读
     */
    void onReaderModeChanged(int mode);

    /**  自动阅读及手动阅读状态码定义 START ********/
    int ELLA_READ_MODE_AUTO = 514;
    /**
     * 514 means automatic reading and 513 means manual reading, as passed to onReaderModeChanged.
     */
    int ELLA_READ_MODE_MANUAL = 513;
    /**  自动阅读及手动阅读状态码定义 END ********/
}
