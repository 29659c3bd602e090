/*
 * Holds the animator resource id for the turbo upsell fade-in.
 */
package tv.twitch.android.feature.theatre;

public final class R$animator {
    public static int turbo_upsell_fade_in = 2130837546;
}
