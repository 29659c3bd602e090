/*
 * Groups six view identifiers as public static int fields; none is final, so each can be
 * reassigned at runtime.
 */
package tv.twitch.android.shared.age.gating;

public final class R$id {
    public static int age_gating_age_text = 0x7f0b012a;
    public static int age_gating_calendar_icon = 0x7f0b012c;
    public static int age_gating_center_calendar_icon = 0x7f0b012d;
    public static int age_gating_explanation_text = 0x7f0b012f;
    public static int age_gating_rejected = 0x7f0b0130;
    public static int age_gating_title = 0x7f0b0131;
}
