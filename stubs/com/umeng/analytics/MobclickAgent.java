// Stands in for the Umeng analytics page tracker: records nothing.
package com.umeng.analytics;

public class MobclickAgent {
    public enum PageMode { AUTO }

    /**
     * The mode is ignored here, unlike Umeng, which switches page collection to it.
     */
    public static void setPageCollectionMode(PageMode mode) {
    }
}
