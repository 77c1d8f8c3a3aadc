// Stand-in for MTA's StatConfig (analytics SDK, not available): no online configuration is fetched, so a
// custom property is the default the caller gives.
package com.tencent.stat;

public class StatConfig {
    public static String getCustomProperty(String key, String defaultValue) {
        return defaultValue;
    }
}
