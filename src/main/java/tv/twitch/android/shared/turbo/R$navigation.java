/*
 * Holds the integer identifier of the turbo feature's navigation graph resource.
 */
package tv.twitch.android.shared.turbo;

public final class R$navigation {
    public static int turbo_navigation = 2131886091;
}
