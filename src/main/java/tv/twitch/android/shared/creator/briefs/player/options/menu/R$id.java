/*
 * Integer view IDs named for the delete-story, download-story and report-user options.
 */
package tv.twitch.android.shared.creator.briefs.player.options.menu;

public final class R$id {
    public static int option_delete_story = 2131430488;
    public static int option_download_story = 2131430490;
    public static int option_report_user = 2131430495;
}
