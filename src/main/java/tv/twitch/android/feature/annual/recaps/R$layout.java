/*
 * Holds a single public static, non-final int field, recap_portal_view.
 */
package tv.twitch.android.feature.annual.recaps;

public final class R$layout {
    public static int recap_portal_view = 2131624886;
}
