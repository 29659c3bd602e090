/*
 * Holds integer resource ids for the headliner ads views, used for lookups such as findViewById.
 */
package tv.twitch.android.shared.headliner.ads;

import androidx.annotation.IdRes;

public final class R$id {

    @IdRes
    public static int headliner_ad_overlay = 0x7f0b0900;

    @IdRes
    public static int headliner_ad_webview_container = 0x7f0b0901;

    @IdRes
    public static int headliner_ads_dsa_container = 0x7f0b0902;
}
