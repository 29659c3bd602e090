/*
 * Integer view IDs for the downloadable share menu layout, which ShareDownloadableMenuBinding
 * reads when it looks up each child view.
 */
package tv.twitch.android.shared.share.downloadable.menu;

public final class R$id {
    public static int copy_link_separator = 2131428668;
    public static int loading_indicator = 2131429947;
    public static int option_copy_link = 2131430486;
    public static int option_external = 2131430493;
    public static int option_story = 2131430500;
    public static int story_separator = 2131431801;
}
