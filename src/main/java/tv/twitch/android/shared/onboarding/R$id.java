/*
 * Holds integer resource IDs for views in the onboarding module, one public static field per named
 * view. The fields are not final, so their values can be reassigned at runtime.
 */
package tv.twitch.android.shared.onboarding;

public final class R$id
{

    public static int education_continue = 2131429063;
    public static int education_cta = 2131429064;
    public static int education_icon = 2131429065;
    public static int education_preview_layout = 2131429066;
    public static int education_skip = 2131429067;
    public static int education_text = 2131429069;
    public static int education_title = 2131429070;
    public static int illustration_barrier = 2131429730;
    public static int user_education_card = 2131432326;
}
