/*
 * Holds integer dimension resource IDs for guest star participant margins and the landscape
 * participant container width.
 */
package tv.twitch.android.feature.gueststar;

public final class R$dimen {
    public static int guest_star_participant_container_width_land = 2131165815;
    public static int guest_star_participant_item_margin = 2131165818;
    public static int guest_star_participant_screen_margin = 2131165822;
}
