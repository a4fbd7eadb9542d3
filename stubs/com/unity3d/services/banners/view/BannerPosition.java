// Stands in for the Unity Ads SDK (banner positions).
package com.unity3d.services.banners.view;

public enum BannerPosition {
    TOP_CENTER
}
