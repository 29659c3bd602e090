/*
 * Holds the integer resource IDs of two views, kftc_content and kftc_footer, as static fields.
 */
package tv.twitch.android.shared.legal;

public final class R$id {
    public static int kftc_content = 2131429835;
    public static int kftc_footer = 2131429836;
}
