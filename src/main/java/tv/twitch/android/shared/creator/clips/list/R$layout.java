/*
 * Holds the resource ID of the clips list layout that CreatorClipsListLayoutBinding inflates.
 */
package tv.twitch.android.shared.creator.clips.list;

public final class R$layout {
    public static int creator_clips_list_layout = 2131624205;
}
