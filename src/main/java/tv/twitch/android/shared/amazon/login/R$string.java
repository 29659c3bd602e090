/*
 * Exposes one string resource identifier as a public static int field.
 */
package tv.twitch.android.shared.amazon.login;

public final class R$string {

    public static int error_amazon_prime_sign_out = 0x7f15065d;

}
