/*
 * Integer layout id that the pager binding passes to LayoutInflater when inflating.
 */
package tv.twitch.android.shared.creator.clips.pager;

public final class R$layout {
    public static int creator_clips_pager_layout = 2131624206;
}
