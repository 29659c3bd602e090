/*
 * Mutable static int resource ids for the drops views. They are not final, so they are not
 * compile-time constants and cannot be used as switch case labels.
 */
package tv.twitch.android.shared.drops;

public final class R$id {
    public static int action = 2131427503;
    public static int action_icon = 2131427526;
    public static int claim_button = 2131428452;
    public static int claim_button_spinner = 2131428453;
    public static int collapse_icon = 2131428505;
    /**
     * Holds the same value as description in the banners package R$id, so both fields name one id.
     */
    public static int description = 2131428848;
    public static int description_text = 2131428850;
    /**
     * Matches dismiss_button in the banners package R$id.
     */
    public static int dismiss_button = 2131428911;
    public static int drop_campaign_icon = 2131428949;
    public static int drops_body_text = 2131428960;
    public static int drops_container = 2131428964;
    public static int drops_description = 2131428965;
    public static int drops_thumbnail = 2131428972;
    public static int drops_title = 2131428973;
    public static int end_date_text = 2131429157;
    public static int permanent_dismiss_checkbox = 2131430640;
    public static int permanent_dismiss_text = 2131430641;
    public static int progress_warning = 2131431067;
    public static int text = 2131432071;
    public static int timeout_progress_bar = 2131432135;
    /**
     * Matches title in the email package R$id.
     */
    public static int title = 2131432140;
    public static int view_button = 2131432445;
    public static int view_details_text = 2131432455;
}
