/*
 * Tip whose showTips does nothing at all.
 */
package com.lanrafen.ui.widget.tips;

/**
 * 无操作的提示类
 */
public class NullTips implements IClickReadTips {
    @Override
    public void showTips() {

    }
}
