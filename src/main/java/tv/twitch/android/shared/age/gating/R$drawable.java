/*
 * Exposes one drawable resource identifier as a public static int field.
 */
package tv.twitch.android.shared.age.gating;

public final class R$drawable {
    public static int age_gating_rounded_input_border_error = 0x7f0800a7;
}
