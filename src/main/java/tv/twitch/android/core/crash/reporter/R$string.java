/*
 * String resource identifiers used as crash-log message templates, such as the fragment enter and
 * leave messages.
 */
package tv.twitch.android.core.crash.reporter;

public final class R$string {
    public static int entering_fragment_x = 2132084311;
    public static int leaving_fragment_x = 2132085168;
    public static int make_current_without_display = 2132085240;
    public static int non_fatal_occurred = 2132085637;
}
