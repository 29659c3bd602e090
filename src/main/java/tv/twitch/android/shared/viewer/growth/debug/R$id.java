/*
 * Holds static integer resource identifiers for views of this package.
 */
package tv.twitch.android.shared.viewer.growth.debug;

public final class R$id {
    public static int mdf_override_input = 2131430030;
    public static int mdf_override_reset_button = 2131430032;
    public static int mdf_switch = 2131430034;
}
