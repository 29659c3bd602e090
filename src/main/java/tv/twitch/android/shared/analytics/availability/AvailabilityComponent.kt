/*
 * A fixed table of reportable components, listed alphabetically by constant name. Each
 * componentName is that constant name in snake_case. Several components share one feature; for
 * example, Ads, AudioAds, DisplayAds and VideoAds all map to AvailabilityFeature.Ads, so reporting
 * by feature groups them. Nothing here enforces unique names.
 */
package tv.twitch.android.shared.analytics.availability

/**
 * A part of the app whose availability is reported: componentName is the snake_case name sent as
 * "name", feature is the product feature it belongs to (null when it belongs to none) and category
 * is the ability it serves. Bundles store the ordinal, so new entries go at the end.
 */
enum class AvailabilityComponent(
    val componentName: String,
    val feature: AvailabilityFeature?,
    val category: AvailabilityCategory
) {
    /**
     * A null feature marks a component outside any product feature; it is still reported with its
     * category.
     */
    ActivityFeed("activity_feed", null, AvailabilityCategory.INTERACT),
    Ads("ads", AvailabilityFeature.Ads, AvailabilityCategory.MONETIZATION),
    AudioAds("audio_ads", AvailabilityFeature.Ads, AvailabilityCategory.MONETIZATION),
    BitsPanel("bits_panel", AvailabilityFeature.Bits, AvailabilityCategory.MONETIZATION),
    CategoriesList("categories_list", null, AvailabilityCategory.DISCOVER),
    ClipsList("clips_list", null, AvailabilityCategory.DISCOVER),
    CommunityPointsButton("community_points_button", AvailabilityFeature.CoPo, AvailabilityCategory.INTERACT),
    CommunitySubGifting("community_sub_gifting", AvailabilityFeature.Subscriptions, AvailabilityCategory.MONETIZATION),
    /**
     * The creator and viewer labels share the same feature and category and differ only in name.
     */
    ContentClassificationLabelsCreator("content_classification_labels_creator", AvailabilityFeature.ContentClassificationLabels, AvailabilityCategory.WATCH),
    ContentClassificationLabelsViewer("content_classification_labels_viewer", AvailabilityFeature.ContentClassificationLabels, AvailabilityCategory.WATCH),
    DebugPortals("debug_portals", null, AvailabilityCategory.INTERACT),
    DiscoverTab("discover_tab", null, AvailabilityCategory.DISCOVER),
    DisplayAds("display_ads", AvailabilityFeature.Ads, AvailabilityCategory.MONETIZATION),
    EmotePicker("emote_picker", AvailabilityFeature.Emotes, AvailabilityCategory.INTERACT),
    FollowButton("follow_button", null, AvailabilityCategory.INTERACT),
    FollowedLiveChannels("followed_live_channels", null, AvailabilityCategory.DISCOVER),
    HypeTrain("hype_train", AvailabilityFeature.HypeTrain, AvailabilityCategory.INTERACT),
    /**
     * The broadcasting components fall under WATCH rather than a creator-side category.
     */
    MobileBroadcastingSetup("mobile_broadcasting_setup", AvailabilityFeature.Broadcasting, AvailabilityCategory.WATCH),
    MobileBroadcastingStart("mobile_broadcasting_start", AvailabilityFeature.Broadcasting, AvailabilityCategory.WATCH),
    ModStrikeWarningStatusDialog("mod_strike_warning_status_dialog", AvailabilityFeature.ModStrike, AvailabilityCategory.INTERACT),
    Player("player", null, AvailabilityCategory.WATCH),
    ProfileAbout("profile_about", null, AvailabilityCategory.DISCOVER),
    ProfileHome("profile_home", null, AvailabilityCategory.DISCOVER),
    /**
     * ProfileIconHome is the only entry in the LOGIN category.
     */
    ProfileIconHome("profile_icon_home", null, AvailabilityCategory.LOGIN),
    ProfileRoot("profile_root", null, AvailabilityCategory.DISCOVER),
    ProfileSchedule("profile_schedule", null, AvailabilityCategory.DISCOVER),
    ReportWizard("report_wizard", null, AvailabilityCategory.INTERACT),
    SearchResults("search_results", AvailabilityFeature.Search, AvailabilityCategory.DISCOVER),
    SearchSuggestions("search_suggestions", AvailabilityFeature.Search, AvailabilityCategory.DISCOVER),
    StreamsList("streams_list", null, AvailabilityCategory.DISCOVER),
    SubButton("sub_button", AvailabilityFeature.Subscriptions, AvailabilityCategory.MONETIZATION),
    SubModal("sub_modal", AvailabilityFeature.Subscriptions, AvailabilityCategory.MONETIZATION),
    /**
     * Turbo is the only component of its feature, as are HypeTrain, EmotePicker, BitsPanel and
     * ModStrikeWarningStatusDialog.
     */
    Turbo("turbo", AvailabilityFeature.Turbo, AvailabilityCategory.MONETIZATION),
    VideoAds("video_ads", AvailabilityFeature.Ads, AvailabilityCategory.MONETIZATION),
    VideosList("videos_list", null, AvailabilityCategory.DISCOVER),
    /**
     * WatchStreaks has ordinal 35, one of 36 entries counted from 0. An entry appended after it
     * gets 36, which keeps stored ordinals stable but ends the alphabetical order.
     */
    WatchStreaks("watch_streaks", null, AvailabilityCategory.INTERACT),
}
