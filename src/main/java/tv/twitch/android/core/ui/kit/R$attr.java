/*
 * Holds two integer identifiers, one for the filled button style attribute and one for the text
 * button style attribute.
 */
package tv.twitch.android.core.ui.kit;

public final class R$attr {
    public static int filledButtonStyle = 2130969249;
    public static int textButtonStyle = 2130970103;
}
