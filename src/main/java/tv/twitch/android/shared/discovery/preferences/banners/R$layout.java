/*
 * One mutable static int resource id, naming the filtered snackbar layout.
 */
package tv.twitch.android.shared.discovery.preferences.banners;

public final class R$layout {
    public static int filtered_snackbar_layout = 2131624376;
}
