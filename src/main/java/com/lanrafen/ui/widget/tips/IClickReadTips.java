package com.lanrafen.ui.widget.tips;

/**
 * 提示接口
 */
public interface IClickReadTips {

    /**
     * 点读提示
     */
    void showTips();

}
