/*
 * Holds the integer Android layout resource id for the challenge gates web view screen.
 */
package tv.twitch.android.shared.challenge.gates;

public final class R$layout {
    public static int challenge_gates_webview = 2131624093;
}
