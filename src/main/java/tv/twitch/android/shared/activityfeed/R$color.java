/*
 * Holds the integer color resource IDs for the activity feed's tint colors. There is one static
 * field per tint, and each field is filled in by the static block when the class is first loaded.
 */
package tv.twitch.android.shared.activityfeed;

public final class R$color {
    public static int follow_tint_color;
    public static int hosting_tint_color;
    public static int monetary_tint_color;
    public static int multistage_tint_color;
    public static int raiding_tint_color;
    public static int reward_request_tint_color;
    public static int subscription_tint_color;
    public static int twitch_tint_color;

    static {
        // Each field is set only here, so code that reads it gets the value after class
        // initialization.
        R$color.reward_request_tint_color = 2131101032;
        R$color.monetary_tint_color = 2131100749;
        R$color.multistage_tint_color = 2131100825;
        R$color.hosting_tint_color = 2131100105;
        R$color.raiding_tint_color = 2131101013;
        R$color.follow_tint_color = 2131100050;
        R$color.subscription_tint_color = 2131101067;
        R$color.twitch_tint_color = 2131101144;
    }
}
