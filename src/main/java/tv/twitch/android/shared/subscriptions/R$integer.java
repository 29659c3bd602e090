/*
 * Resource IDs for three integer emote sizes: minimum, medium and maximum.
 */
package tv.twitch.android.shared.subscriptions;

public final class R$integer {
    public static int emote_max_size = 2131492881;
    public static int emote_medium_size = 2131492882;
    public static int emote_min_size = 2131492883;
}
