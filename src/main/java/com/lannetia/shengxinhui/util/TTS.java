package com.lannetia.shengxinhui.util;

/**
 * This interface is package-private, so only types in this package can implement or use it.
 */
interface TTS {
    /**
     * @desc  播放文字
     */

    void playText(String text);

    /**
     * @desc  停止播放文字
     */
    void stopSpeak();
}
