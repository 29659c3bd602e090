/*
 * Holds the resource id of the layout that the raid settings binding inflates.
 */
package tv.twitch.android.feature.creator.raid.settings;

public final class R$layout {
    public static int fragment_raid_settings_with_options = 2131624421;
}
