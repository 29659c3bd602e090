/*
 * Holds the resource id of the creator debug layout, which is used to inflate it.
 */
package tv.twitch.android.shared.creator.debug;

public final class R$layout {
    public static int creator_debug_view = 2131624215;
}
