/*
 * Holds the integer resource ID of the callout layout that CreatorCalloutLayoutBinding inflates.
 */
package tv.twitch.android.shared.creator.callout;

public final class R$layout {
    public static int creator_callout_layout = 2131624203;
}
