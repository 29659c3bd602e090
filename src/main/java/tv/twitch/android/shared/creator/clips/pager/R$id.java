/*
 * Integer view ids that the pager layout binding looks up to find its two child views.
 */
package tv.twitch.android.shared.creator.clips.pager;

public final class R$id {
    public static int clip_chooser_view_pager = 2131428469;
    public static int sliding_tabs = 2131431627;
}
