/*
 * Holds the single layout id for the creator quick actions layout.
 */
package tv.twitch.android.feature.creator.quick.actions;

public final class R$layout {
    public static int creator_quick_actions_layout = 2131624241;
}
