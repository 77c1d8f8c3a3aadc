// Stand-in for the Tinker loader's ShareConstants (hot-patch SDK, not available): only the flag the app passes.
package com.tencent.tinker.loader.shareutil;

public class ShareConstants {
    /** dex (1), native library (2) and resource (4) patching all enabled */
    public static final int TINKER_ENABLE_ALL = 1 | 2 | 4;
}
