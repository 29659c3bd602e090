/*
 * Holds the resource ID of the pinned raid message layout.
 */
package tv.twitch.android.shared.raids;

public final class R$layout {
    public static int pinned_raid_message = 2131624772;
}
