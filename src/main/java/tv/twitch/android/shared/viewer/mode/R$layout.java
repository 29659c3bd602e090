/*
 * Holds the static integer resource identifier of one layout.
 */
package tv.twitch.android.shared.viewer.mode;

public final class R$layout {
    public static int viewer_mode_transition = 2131625216;
}
