/*
 * Holds the layout resource id for the raidable channels container.
 */
package tv.twitch.android.shared.raidable.channels.list;

public final class R$layout {
    public static int raidable_channels_container = 2131624884;
}
