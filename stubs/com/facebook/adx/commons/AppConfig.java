// Stands in for the ad SDK's config: keeps the "remove ads" flag in preferences.
package com.facebook.adx.commons;

import android.content.Context;

public class AppConfig {
    private final Context context;

    private AppConfig(Context context) {
        this.context = context.getApplicationContext();
    }

    public static AppConfig getInstance(Context context) {
        return new AppConfig(context);
    }

    public void setRemoveAds(boolean remove) {
        context.getSharedPreferences("adx_config", Context.MODE_PRIVATE).edit().putBoolean("remove_ads", remove).apply();
    }
}
