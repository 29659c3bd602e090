/*
 * Holds the int resource id that code uses to reach this string.
 */
package tv.twitch.android.feature.update;

public final class R$string {
    public static int failure_app_update = 2132084442;
}
