/*
 * Resource IDs for the start and end colors of the marquee background gradient and of its scrim.
 */
package tv.twitch.android.shared.subscriptions;

public final class R$color {
    public static int marquee_background_gradient_end = 2131100578;
    public static int marquee_background_gradient_start = 2131100579;
    public static int marquee_background_scrim_end = 2131100580;
    public static int marquee_background_scrim_start = 2131100581;
}
