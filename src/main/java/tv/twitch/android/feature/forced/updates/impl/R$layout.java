/*
 * Holds the integer layout ID for the forced-update dialog's view.
 */
package tv.twitch.android.feature.forced.updates.impl;

public final class R$layout {
    public static int forced_update_dialog_view = 2131624398;
}
