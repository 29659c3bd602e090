/*
 * Holds integer view IDs for the forced-update dialog's primary, secondary and debug buttons.
 */
package tv.twitch.android.feature.forced.updates.impl;

public final class R$id {
    public static int forced_update_debug_button = 2131429396;
    public static int forced_update_dialog_primary_button = 2131429400;
    public static int forced_update_secondary_button = 2131429402;
}
