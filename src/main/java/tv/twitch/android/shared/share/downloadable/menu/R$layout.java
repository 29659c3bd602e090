/*
 * Layout resource ID that ShareDownloadableMenuBinding.inflate passes to LayoutInflater.
 */
package tv.twitch.android.shared.share.downloadable.menu;

public final class R$layout {
    public static int share_downloadable_menu = 2131624947;
}
