package com.lannetia.shengxinhui.util;

import androidx.core.content.FileProvider;

/**
 * Extends FileProvider unchanged, so it can be declared as its own provider class.
 */
public class WeChatShareProvider extends FileProvider {

}
