/*
 * Integer resource IDs for the onboarding module's layouts, one mutable static field each.
 */
package tv.twitch.android.shared.onboarding;

public final class R$layout
{

    public static int user_education_card = 2131625159;
    public static int user_education_card_landscape = 2131625160;
    public static int user_education_dialog = 2131625161;
}
