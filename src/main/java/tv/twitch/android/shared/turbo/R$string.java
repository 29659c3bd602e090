/*
 * Holds the integer identifier of the string resource named terms_of_sale_url, which is resolved
 * to text through Android resources.
 */
package tv.twitch.android.shared.turbo;

public final class R$string {
    public static int terms_of_sale_url = 2132087078;
}
