// Stands in for the Umeng analytics SDK set-up: sends nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    /**
     * Every argument is ignored here, unlike Umeng, whose init starts the SDK with this key and
     * channel.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
