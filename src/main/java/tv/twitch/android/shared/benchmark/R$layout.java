/*
 * Exposes one layout identifier as a public static int field.
 */
package tv.twitch.android.shared.benchmark;

public final class R$layout {
    public static int activity_benchmark = 2131623970;
}
