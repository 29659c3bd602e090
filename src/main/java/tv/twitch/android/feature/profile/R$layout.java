/*
 * Maps layout names of the profile feature to integer resource identifiers, one public static int
 * field each. The fields are not final, so Java does not inline them into reading code, and each
 * read takes the value held at run time. Names are listed alphabetically, with their values rising
 * in the same order.
 */
package tv.twitch.android.feature.profile;

public final class R$layout {
    public static int channel_chat_view_fragment = 2131624095;
    /**
     * This layout id shares its name with a view id in R$id but is a separate field with its own
     * value.
     */
    public static int channel_profile = 2131624096;
    public static int channel_profile_header = 2131624097;
    public static int loading_fragment = 2131624583;
    public static int profile_card = 2131624857;
    public static int profile_extra_options_bottom_view = 2131624859;
    public static int profile_follow_bottom_view = 2131624860;
    public static int profile_home_category_view = 2131624861;
    public static int profile_home_hero_non_stream_recycler_item = 2131624862;
    public static int profile_home_hero_stream_recycler_item = 2131624864;
    public static int profile_home_video_recycler_item = 2131624865;
    public static int profile_notification_bottom_view = 2131624866;
    public static int profile_panel_recycler_item = 2131624867;
    public static int profile_schedule_header_recycler_item = 2131624868;
    public static int profile_schedule_recycler_item = 2131624869;
    public static int profile_schedule_video_recycler_item = 2131624870;
    public static int profile_view_pager = 2131624871;
    public static int schedule_detail_view = 2131624907;
    public static int social_media_link_item = 2131624960;
}
