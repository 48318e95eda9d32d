/*
 * Holds one shared Universal Image Loader DisplayImageOptions, built with the library's
 * createSimple defaults.
 */
package com.zaldezo.editor.photolab.effects.constants;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class Constants {
    public static DisplayImageOptions options = DisplayImageOptions.createSimple();
}
