/*
 * Holds one Android layout id, as a non-final static int.
 */
package tv.twitch.android.feature.category;

public final class R$layout {
    public static int category_card = 2131624082;
}
