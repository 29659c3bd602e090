/*
 * Holds the integer identifier of the single drawable resource this turbo package names.
 */
package tv.twitch.android.shared.turbo;

public final class R$drawable {
    public static int glow_turbo_benefits = 2131231576;
}
