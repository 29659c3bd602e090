/*
 * View IDs used by the share panel layout, covering its copy-link, share-to, briefs and whisper
 * rows and two checkbox IDs.
 */
package tv.twitch.android.shared.share.panel;

public final class R$id {
    public static int copy_link_row = 2131428667;
    public static int share_to_row = 2131431561;
    public static int share_vod_at_current_checkbox = 2131431562;
    public static int share_vod_at_start_checkbox = 2131431563;
    public static int share_with_briefs_row = 2131431564;
    public static int share_with_whisper_row = 2131431566;
}
