/*
 * Exposes two string resource identifiers as public static int fields.
 */
package tv.twitch.android.shared.badges;

public final class R$string {

    public static int channel_badge_fetch_failed = 2132083195;

    public static int global_badge_fetch_failed = 2132084698;

}
