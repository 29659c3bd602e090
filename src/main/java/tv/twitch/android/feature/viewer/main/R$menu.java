/*
 * Holds integer identifiers for the feature's two menu resources, read by name.
 */
package tv.twitch.android.feature.viewer.main;

public final class R$menu {
    public static int debug_app_actions = 0x7f10000d;
    public static int main_activity_actions = 0x7f100012;
}
