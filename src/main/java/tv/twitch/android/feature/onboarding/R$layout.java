/*
 * Holds integer layout resource identifiers, and the recycler items return these from
 * getViewHolderResId to name the layout behind each row.
 */
package tv.twitch.android.feature.onboarding;

public final class R$layout {
    public static int onboarding_fragment = 2131624724;
    public static int onboarding_game_item = 2131624725;
    public static int onboarding_selected_game_item = 2131624726;
    public static int selected_games_list_fragment = 2131624935;
    public static int skippable_onboarding_offline = 2131624957;
}
