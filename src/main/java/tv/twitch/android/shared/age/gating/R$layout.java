/*
 * Exposes one layout identifier as a public static int field.
 */
package tv.twitch.android.shared.age.gating;

public final class R$layout {
    public static int age_gating_overlay = 0x7f0e0032;
}
