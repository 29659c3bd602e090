/*
 * Mutable static int resource ids for the drops layouts: claim confirmation, the claim-failed
 * reminder, the expanded layout and the view delegate.
 */
package tv.twitch.android.shared.drops;

public final class R$layout {
    public static int drop_claim_confirm_wrapper = 2131624305;
    public static int drop_claim_failed_reminder = 2131624306;
    public static int drop_claimed_confirmation = 2131624307;
    public static int drops_expanded_layout = 2131624312;
    public static int drops_view_delegate = 2131624314;
}
