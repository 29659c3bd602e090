/*
 * Holds one Android menu resource id, as a non-final static int.
 */
package tv.twitch.android.feature.category;

public final class R$menu {
    public static int category_fragment_actions = 2131755010;
}
