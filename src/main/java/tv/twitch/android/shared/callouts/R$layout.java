/*
 * Holds integer ids for the three layouts of the callouts package, one static field each.
 */
package tv.twitch.android.shared.callouts;

public final class R$layout {
    public static int callouts_layout = 2131624073;
    public static int confirm_moment_claim_view = 2131624172;
    public static int private_callouts_debug_menu = 2131624855;
}
