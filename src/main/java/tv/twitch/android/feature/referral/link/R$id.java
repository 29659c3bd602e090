/*
 * Maps the names of the referral link screen's views to int ids. These include the chart and its
 * group, the previous and next time frame buttons, the copy-link control, the date range, the
 * progress bar, the error group and the viewer totals.
 */
package tv.twitch.android.feature.referral.link;

/**
 * Each field is a static int that is not final, so every read fetches its current value. Names and
 * values both ascend together through the list.
 */
public final class R$id {
    public static int average_viewers_amount = 0x7f0b01e8;
    public static int bar_description_date = 0x7f0b0223;
    public static int bar_description_referral_amount = 0x7f0b0224;
    public static int chart = 0x7f0b03fe;
    public static int chart_group = 0x7f0b0400;
    public static int copy_referral_link = 0x7f0b053e;
    public static int error_group = 0x7f0b073a;
    public static int next_time_frame_button = 0x7f0b0bc7;
    public static int previous_time_frame_button = 0x7f0b0d8c;
    public static int referral_link = 0x7f0b0f26;
    public static int referral_link_card = 0x7f0b0f27;
    public static int referral_link_card_container = 0x7f0b0f28;
    public static int referral_link_date_range = 0x7f0b0f29;
    public static int referral_link_graph = 0x7f0b0f2c;
    public static int referral_link_progress_bar = 0x7f0b0f2d;
    public static int total_viewers_amount = 0x7f0b1311;
}
