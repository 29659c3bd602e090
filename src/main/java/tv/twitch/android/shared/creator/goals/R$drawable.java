/*
 * Holds the resource id of the creator goal info dialog drawable.
 */
package tv.twitch.android.shared.creator.goals;

public final class R$drawable {
    public static int ic_creator_goal_info_dialog = 2131231728;
}
