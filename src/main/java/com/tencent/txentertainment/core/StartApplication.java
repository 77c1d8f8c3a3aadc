/*
 * Tinker entry application that loads CoreApplication by its class-name string, so renaming or
 * moving that class breaks startup.
 */
package com.tencent.txentertainment.core;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

public class StartApplication extends TinkerApplication {
    public StartApplication() {
        super(ShareConstants.TINKER_ENABLE_ALL, "com.tencent.txentertainment.core.CoreApplication",
                "com.tencent.tinker.loader.TinkerLoader",true);
    }
}
