/*
 * Resource identifier constant for the qa_error_activity layout.
 */
package tv.twitch.android.core.crash.reporter;

public final class R$layout {
    public static int qa_error_activity = 2131624874;
}
