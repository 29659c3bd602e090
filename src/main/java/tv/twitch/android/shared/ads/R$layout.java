/*
 * Holds the layout resource IDs for the ad debug settings and for the VAST override fragment,
 * which VastAdOverrideFragmentBinding.inflate uses.
 */
package tv.twitch.android.shared.ads;

public final class R$layout {
    public static int ad_debug_settings;
    public static int vast_ad_override_fragment;

    static {
        R$layout.ad_debug_settings = 2131623981;
        R$layout.vast_ad_override_fragment = 2131625169;
    }
}
