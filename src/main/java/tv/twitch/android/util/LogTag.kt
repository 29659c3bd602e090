/*
 * Defines the fixed set of tags that callers pass to the logging helpers, each constant carrying
 * an explicit string in value. That string is written out per constant, not derived from the name,
 * so its spelling and casing follow no shared rule and renaming a constant leaves its value
 * unchanged.
 */
package tv.twitch.android.util

/**
 * Constants are only roughly alphabetical (CLIP_EDIT_BITMAP follows COMBINED_CHAT,
 * IVS_MANIFEST_FETCH follows MEDIA_CODEC_UTIL), so any code using ordinals or values() order
 * depends on this exact declaration order. No two constants share a value.
 */
enum class LogTag(val value: String) {
    DEFAULT("Twitch"),
    ADS("Ads"),
    ADS_DISPLAY("AdsDisplay"),
    ADS_INFO("AdsInfo"),
    ANALYTICS_TRACKER("AnalyticsTracker"),
    BANDWIDTH("BANDWIDTH"),
    BITS_IAP_MANAGER("BitsIAPManager"),
    BRANCH_ERROR("BranchError"),
    BRANCH_LINK_DEEP_LINK("BranchLinkDeepLink"),
    COMBINED_CHAT("CombinedChat"),
    CLIP_EDIT_BITMAP("ClipEditBitmap"),
    /**
     * The value is shortened from the constant name, so a search by string must use
     * ClipEditBitmapParseSs, not the full name.
     */
    CLIP_EDIT_BITMAP_PARSE_SPRITESHEET("ClipEditBitmapParseSs"),
    CLIP_MANAGER("ClipManager"),
    CLIP_PLAYER("ClipPlayer"),
    COM_SCORE("ComScore"),
    CRASH_REPORTER("CrashReporter"),
    DEBUG_PORTAL_FRAGMENT("DebugPortalFragment"),
    DEBUG_RX_MVP_PORTAL_VIEW("DebugRxMVPPortalView"),
    DISCOVERY_API("DiscoveryApi"),
    DISCOVERY_FEED_INTERACTIONS_BATCHER("DiscoveryFeedInteractionsBatcher"),
    EVENT_LOGGER("EventLogger"),
    EXO2("EXO2"),
    EXTENSION_JS_INTERFACE("ExtensionJsInterface"),
    EXTENSION_PRESENTER("ExtensionPresenter"),
    FABRIC_UTIL("FabricUtil"),
    FORCED_UPDATE_ELIGIBILITY("ForcedUpdateEligibility"),
    GL_UTIL("GlUtil"),
    GUEST_STAR("GuestStar"),
    HERMES("Hermes"),
    HYPE_TRAIN("HypeTrain"),
    INLINE_AD_PARSER("InlineAdParser"),
    LIVE_CHAT_MESSAGE_HANDLER("LiveChatMessageHandler"),
    MEDIA_CODEC_UTIL("MediaCodecUtil"),
    IVS_MANIFEST_FETCH("IVSManifestFetch"),
    /**
     * Here and in the sdk_ group, values are lowercase snake case while most others are camel
     * case. The strings are kept exactly as written, so matching is case-sensitive.
     */
    MOBILE_CHAT_SDK("mobile_chat_sdk"),
    MODERATION("moderation"),
    MULTI_STREAM_LAUNCH("MultiStreamLaunch"),
    OKHTTP_WEBSOCKET("okhttp_websocket"),
    ON_VIDEO_PLAYBACK_STARTED("onVideoPlaybackStarted"),
    PBYP("Pbyp"),
    PROFILE_IMAGE_UPLOAD("ProfileImageUpload"),
    PUB_SUB("PubSub"),
    /**
     * Like CLIP_EDIT_BITMAP_PARSE_SPRITESHEET, the value is an abbreviation, so the constant name
     * cannot be rebuilt from the string.
     */
    RECOMMENDATIONS_SETTINGS_PER_TYPE_PRESENTER("RecSettingsPerTypePres"),
    SDK_CHAT("sdk_chat"),
    SDK_HTTP("sdk_http"),
    SDK_SERVICES("sdk_services"),
    SDK_SOCKET("sdk_socket"),
    SDK_TRACER("sdk_tracer"),
    SDK_WEBSOCKET("sdk_websocket"),
    SEARCH_SUGGESTION_API("SearchSuggestionApi"),
    SECTIONED_SEARCH_API("SectionedSearchApi"),
    SIS_DEVICE_REGISTRATION("SisDeviceRegistration"),
    STATE_MACHINE("StateMachine"),
    STORIES("Stories"),
    STREAM_INFO_FETCHER("StreamInfoFetcher"),
    STREAM_INFO_FRAGMENT("StreamInfoFragment"),
    STREAM_PLAYER("StreamPlayer"),
    TABLET_HOMEROW("TabletHomeRow"),
    TAG_SEARCH_PRESENTER("TagSearchPresenter"),
    TRACKER("TRACKER"),
    UI_TEST_DEBUG("UITestDebug"),
    UTILITY("Utility"),
    /**
     * The value contains a slash and shares no prefix with the constant name, so search for that
     * exact string when matching it elsewhere.
     */
    VAES_REQUEST_BUIDLER("AVAP/RequestBuilder"),
    VIDEO_ADS("VideoAds"),
    VIDEO_SIZE_UTILS("VideoSizeUtils"),
    VIEWER_LANDING("ViewerLanding"),
    VOD_PLAYER("VodPlayer"),
    WATCH_STREAKS("WatchStreaks"),
    WEBSOCKET_TEST_SERVER("WebsocketTestServer"),
    WRAPPER_AD_PARSER("WrapperAdParser");
}
