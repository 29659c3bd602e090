/*
 * Holds the integer resource ID for the callout image drawable.
 */
package tv.twitch.android.shared.creator.callout;

public final class R$drawable {
    public static int creator_briefs_callout_image = 2131231188;
}
