/*
 * Declares the remote configuration settings the app reads, each pairing the exact key looked up
 * remotely with a human-readable description, and exposes them through RemoteConfigurable. Each
 * constant's key becomes its id, its enum name becomes its displayName, and valueType sorts it
 * into a SavantSettingType kind so readers know whether to treat the raw value as a flag, number,
 * string or array. The enum holds only static metadata: it neither fetches nor stores values. When
 * a constant is added, it also has to be placed in the valueType mapping at the end.
 */
package tv.twitch.android.shared.experiments

import tv.twitch.android.provider.experiments.RemoteConfigurable

/**
 * key is the text matched remotely and need not resemble the constant name, so renaming a constant
 * changes only displayName, while editing a key string changes which remote value is read.
 */
enum class SavantSetting(val key: String, override val description: String) :
  RemoteConfigurable {
  /**
   * Typed STRING in valueType: the value is an endpoint address, not a switch.
   */
  SPADE_URL(key = "spade_url", description = "Configurable endpoint for spade to avoid ad blockers"),
  BRANDED_CONTENT_DISCLOSURE_URL(
    key = "branded_content_disclosure_url", description = "url for the Branded Content feature disclosure"
  ),
  BRANDED_CONTENT_HELP_CENTER_URL(
    key = "branded_content_help_article_url",
    description = "url for the Branded Content help center article"
  ),
  /**
   * Typed NUMBER. The unit (seconds) appears only in the description, so a value of 5 means five
   * seconds and readers convert it themselves.
   */
  BRANDED_CONTENT_DISCLOSURE_DURATION(
    key = "branded_content_disclosure_duration",
    description = "duration in seconds for how long the branded content disclosure should be shown"
  ),
  ADS_DEBUG_VERIFICATION_SCRIPT_URL(
    key = "ads_debug_verification_script_url",
    description = "a url for a debug verification script to verify the om sdk integration"
  ),
  /**
   * Typed NUMBER, while the URL setting above is STRING. The two are read under separate keys, so
   * each can be set on its own.
   */
  ADS_DEBUG_VERIFICATION_SCRIPT_PERCENTAGE(
    key = "ads_debug_verification_script_percentage",
    description = "a url for a debug verification script to verify the om sdk integration"
  ),
  /**
   * A seconds-based NUMBER. Other NUMBER settings, such as the squad stream heartbeat, use
   * milliseconds, so units must be taken from each key or description.
   */
  PREROLL_FREQUENCY_IN_SECONDS(
    key = "preroll_frequency_in_seconds",
    description = "The minimum number of seconds that must elapse before showing another preroll"
  ),
  SOL_TAG_ID_LIST(key = "sol_sticker_ids", description = "List of subscriber stream tag ids"),
  /**
   * Described as a list, but valueType gives STRING, not STRING_ARRAY. The value arrives as one
   * comma-separated string for readers to split, so "a,b" yields two entries.
   */
  ENABLED_COPO_REWARDS(
    key = "enabled_copo_rewards",
    description = "Comma-separated list of automatic Channel Points rewards that are enabled"
  ),
  GOOGLE_IAP_SUBS(key = "google_iap_subs", description = "Whether Google IAP for subs is enabled"),
  /**
   * The key carries an _ms suffix that the constant name lacks, so the millisecond unit is visible
   * only in the key string.
   */
  SQUAD_STREAM_HEARTBEAT_INTERVAL(
    key = "squad_stream_heartbeat_interval_ms",
    description = "How often should we send the primary player heartbeat in squad streams"
  ),
  UPDATE_PROMPT_VERSION_CODE(
    key = "update_prompt_version_code",
    description = "The version code for which we should prompt users to update"
  ),
  UPDATE_PROMPT_DISPLAY_PERIOD_SECONDS(
    key = "update_prompt_display_period_seconds",
    description = "The number of seconds that must pass before showing the update prompt a second time"
  ),
  /**
   * Also milliseconds per its key. Its description makes it an upper bound on a wait before
   * heartbeats start, not a fixed delay.
   */
  SQUAD_STREAM_HEARTBEAT_JITTER(
    key = "squad_stream_heartbeat_max_jitter_ms",
    description = "Maximum time (ms) to wait before starting setPrimaryPlayer heartbeat calls"
  ),
  /**
   * The key differs entirely in style from the name: id becomes "localizedStreams" while
   * displayName stays "MGST_LOCALE_STREAM_REDIRECT". Typed STRING, so the redirect settings arrive
   * as one string.
   */
  MGST_LOCALE_STREAM_REDIRECT(key = "localizedStreams", description = "Settings for locale redirection"),
  TWO_FACTOR_AUTH_ENABLED(
    key = "two_factor_authentication_enabled",
    description = "Feature flag for Two Factor Authentication feature"
  ),
  /**
   * The high and low bitrates are separate NUMBER keys in bits per second. Nothing in this enum
   * checks that the low value stays below the high one.
   */
  MAX_AUTO_BITRATE_HIGH(
    key = "auto_max_bitrate_high",
    description = "High value for auto quality max bitrate, in bits per second"
  ),
  MAX_AUTO_BITRATE_LOW(
    key = "auto_max_bitrate_low",
    description = "Low value for auto max bitrate, in bits per second"
  ),
  OMSDK_JS_URL(key = "omsdk_js_url", description = "The url for where to get the js file for omsdk"),
  /**
   * Typed STRING. It holds a base URL used for replacement, distinct from the domain list below,
   * which is a STRING_ARRAY.
   */
  OMSDK_VERIFICATION_JS_RELACEMENT(
    key = "omsdk_verfication_js_replacement",
    description = "The base URL to replace OM verification Javascript resouce URL"
  ),
  /**
   * STRING_ARRAY, whereas OMSDK_JS_URL and the replacement base URL are single STRING values.
   */
  OMSDK_DOMAIN_ALLOW_LIST(
    key = "omsdk_domain_allowlist",
    description = "an array of domain names that don't need to be replaced when accessing OM SDK resources"
  ),
  DTVR_AUDIT_PING_CHANNELS(
    key = "dtvr_audit_ping_channels",
    description = "Audit pings from these channels are used for the Nielsen DTVR integration"
  ),
  COPO_APRIL_FOOLS_ENABLED(
    key = "copo_april_fools_enabled",
    description = "Feature flag for channel points april fools feature"
  ),
  /**
   * The key contains a year that the constant name omits. Lookups use the key text, so the name
   * can be read without it.
   */
  OWL_EMOTE_IDS(key = "owl2019_emote_ids", description = "This is the list of OWL emote ids"),
  /**
   * Read as a STRING_ARRAY of path segments. The description contains an example path showing the
   * single-segment form it covers.
   */
  DEEPLINK_DISALLOWED_SEGMENTS(
    key = "android_deeplink_disallowed_segments",
    description = "List of url segments that are disallowed for the format twitch.tv/{segment} ex: twitch.tv/creatorcamp as mobile defaults to navigating to profile."
  ),
  ALLOWED_LOCALIZABLE_PARAMETRIZED_NOTICE_IDS(
    key = "android_localizable_parametrized_notices",
    description = "Chat notices with parameters that support client-side localization"
  ),
  BROWSE_CATEGORY_RESTRICTED_SORT_OPTIONS(
    key = "limit_category_sort_options",
    description = "Hide sort options Viewers (Low to High) and Recently Started for the categories whose ids match"
  ),
  PIP_SURFACE_FIX_MANUFACTURERS(
    key = "pip_surface_fix_manufacturers",
    description = "List of manufacturers (ie. Xiaomi, Huawei, etc) to apply the surface creation fix related to PiP."
  ),
  /**
   * Described as a list, but valueType gives STRING, so all the mappings arrive packed into one
   * string for the reader to parse.
   */
  TOP_MOBILE_GAME_PACKAGE_NAME_MAPPINGS(
    key = "android_top_mobile_game_package_name_mappings",
    description = "List of top mobile games with their category matched to Android app package name"
  ),
  IVS_BROADCAST_MICROPHONE_GAIN(
    key = "ivs_broadcast_microphone_gain",
    description = "Default value for IVS broadcasting microphone device gain"
  ),
  SEARCH_BOTTOM_SHEET_EMOTES(
    key = "search_bottom_sheet_emotes",
    description = "A list of emotes IDs that can appear in a popup after a use follows someone from the search results page"
  ),
  BUG_REPORTING_ENABLED(
    key = "show_compose_bug_report",
    description = "Controls whether we allow sending bug reports for public betas from the Settings."
  ),
  LOWER_BITS_SKUS_50_BITS_NEW_LABEL_ENABLED(
    key = "lower_bits_skus_50_bits_new_label_enabled",
    description = "Controls if we want to show a new label for lower bits products of 50-bits."
  ),
  /**
   * Dates here are typed STRING, except RECAP_23_DATES, which is NUMBER_ARRAY. This cut-off
   * therefore arrives as text that readers must parse.
   */
  CHAT_FILTERS_ACCOUNT_CREATION_DATE(
    key = "chat_filters_account_creation_date",
    description = "The cut-off date for what is considered a new user for the chat filters experiment."
  ),
  /**
   * The key names an age limit that the constant name leaves out. The value is a NUMBER of
   * seconds.
   */
  UNDER_AGE_SIGNUP_LOCK_OUT_DURATION(
    key = "under_13_signup_lock_out_duration",
    description = "The duration, in seconds, for locking the signup form if a user under 13 years of age tries to sign up."
  ),
  SHOUTOUTS_CCV_CAP_SETTING(
    key = "shoutouts_ccv_cap_setting",
    description = "Maximum number of viewers that can see a shoutout highlight in a channel."
  ),
  SHOUTOUTS_JITTER_SETTING(
    key = "shoutouts_jitter_setting",
    description = "Maximum RPS allowed for Shoutouts request Following and Banned/Blocked status of viewers"
  ),
  DISALLOWED_NOTIFICATION_TYPES(
    key = "disallowed_notification_types",
    description = "List of onsite/push notification types that are disallowed from being delivered to the user"
  ),
  /**
   * Typed NUMBER, like UPDATE_PROMPT_VERSION_CODE and the two feed ingress launch versions, so all
   * version values here are numeric rather than dotted strings.
   */
  GUEST_STAR_MIN_APP_VERSION(
    key = "guest_star_min_app_version",
    description = "Minimum version app version required to use Guest Star"
  ),
  /**
   * The only NUMBER_ARRAY setting. Per its description, it carries a start and an end date as two
   * numbers in one JSON array.
   */
  RECAP_23_DATES(key = "recap_23_dates", description = "JSON Array for the Start and End date of Twitch Recaps eligibility"),
  RECAP_DEBUG_DOMAIN(key = "recap_debug_domain", description = "Debug domain for Annual Recap"),
  /**
   * STRING_ARRAY, so allowed years arrive as strings, not numbers, unlike the dates just above.
   */
  RECAP_YEARS(key = "recap_years", description = "Allowed years for the Annual Recap URL"),
  NEW_GAMES_PILL_DAYS(
    key = "new_games_pill_days",
    description = "Integer for how many days past release we show new game pill for a game"
  ),
  /**
   * Typed STRING. The value is regular-expression text that readers compile before matching.
   */
  AD_ID_REGEX(
    key = "android_ad_identifier_vast_regular_expression",
    description = "Regex to retrieve ad ID from VAST file"
  ),
  MULTI_MONTH_SUBS(
    key = "android_enable_multi_month_subs",
    description = "whether multi month subs are enabled on android"
  ),
  /**
   * These bundle settings are NUMBER values naming a quantity, per their keys, rather than
   * booleans.
   */
  POPULAR_COMMUNITY_GIFT_BUNDLE(
    key = "android_most_popular_gift_bundle_quantity",
    description = "specifies which community gift bundle should have a popular tag"
  ),
  POPULAR_COMMUNITY_SUB_BUNDLE(
    key = "android_most_popular_sub_bundle_quantity",
    description = "specifies which sub bundle should have a popular tag"
  ),
  POPULAR_BITS_BUNDLE(
    key = "android_most_popular_bits_bundle_quantity",
    description = "Flag to determine which bits bundle to show the popular label"
  ),
  BEST_DEAL_BITS_BUNDLE(
    key = "android_best_deal_bits_quantity",
    description = "Flag to determine which bits bundle to show the best deal label"
  ),
  /**
   * Typed STRING even though described as a JSON blob: the whole JSON document travels as one
   * string and is parsed by the reader.
   */
  FORCED_UPDATE_SETTING(
    key = "forced_updates_setting",
    description = "JSON blob for mobile forced updates"
  ),
  MDF_VARIANT_OVERRIDE(
    key = "mdf_variant_override",
    description = "Default Str value for MDF Variant Override"
  ),
  MDF_DISABLED_COUNTRIES(
    key = "mdf_disabled_countries",
    description = "List of MDF disabled countries for legal"
  ),
  STORIES_DISABLED_COUNTRIES(
    key = "stories_disabled_countries",
    description = "List of Stories disabled countries for legal"
  ),
  /**
   * A count, while the next setting is milliseconds. Per their descriptions, a batch is sent on
   * reaching this many items or after that interval.
   */
  MDF_INTERACTION_BATCH_CAPACITY(
    key = "mdf_interaction_batch_capacity",
    description = "The number of enqueued interactions before sending a batch"
  ),
  MDF_INTERACTION_BATCH_INTERVAL(
    key = "mdf_interaction_batch_interval",
    description = "The interval in ms before sending a batch of interactions"
  ),
  /**
   * The key has no mdf_ prefix, unlike its neighbours. The unit is seconds, per the description.
   */
  MDF_INACTIVITY_REFRESH_INTERVAL(
    key = "inactivity_feed_refresh_interval",
    description = "The minimum amount of time (in seconds) the app has to be inactive before refreshing the feed"
  ),
  /**
   * The three nudge settings are NUMBER values in seconds: an initial delay, a repeat interval and
   * a display duration.
   */
  MDF_NUDGE_INITIAL_INTERVAL_S(
    key = "mdf_nudge_initial_interval_s",
    description = "The duration (in seconds) before showing the initial tap to enter livestream CTA in the feed."
  ),
  MDF_NUDGE_INTERVAL_S(
    key = "mdf_nudge_interval_s",
    description = "The number of seconds before showing the tap to enter livestream CTA in the feed."
  ),
  MDF_NUDGE_DURATION_S(
    key = "mdf_nudge_duration_s",
    description = "The duration (in seconds) that the 'tap to enter livestream' CTA will appear on the feed."
  ),
  /**
   * STRING_ARRAY of country values. Per its description, it applies only while a separate logging
   * flag is on.
   */
  MOBILE_SHIELD_LOGGING_COUNTRIES(key = "mobile_shield_logging_countries", description = "Countries to forward Mobile Shield logs to Spade if the android_mobile_shield_logging is enabled"),
  /**
   * The key has no _ms suffix; the millisecond unit appears only in the constant name and the
   * description.
   */
  MOBILE_SHIELD_SDK_TIMEOUT_MS(
    key = "mobile_shield_sdk_timeout",
    description = "Timeout for Integrity SDK in milliseconds"
  ),
  /**
   * Neither the key nor the description states a unit for this interval, unlike the heartbeat
   * below, which is in milliseconds.
   */
  TWITCH_SDK_PUB_SUB_SUBSCRIBE_INTERVAL(
    key = "twitch_sdk_pub_sub_subscribe_interval",
    description = "The interval to avoid subscribe topic to twitch SDK PubSub too frequently"
  ),
  PUB_SUB_HEARTBEAT_INTERVAL(
    key = "pub_sub_heartbeat_interval",
    description = "The interval in millis to send the heartbeat ping message"
  ),
  /**
   * Together with the per-connection topic limit below, this bounds total subscriptions: for
   * example, 10 connections with 50 topics each allow 500 topics.
   */
  PUB_SUB_MAX_CONNECTIONS(
    key = "pub_sub_max_connections",
    description = "The max of connections the PubSub client can have"
  ),
  PUB_SUB_MAX_TOPICS_PER_CONNECTION(
    key = "pub_sub_max_topics_per_connection",
    description = "The max of topics a connection can subscribe to in the PubSub client"
  ),
  ANIMATION_LOG_ENABLED(
    key = "android_animation_log_enabled",
    description = "Enables animation logging into Crashlytics logs"
  ),
  FEED_INGRESS_DEFAULT_TAB_LAUNCH_VERSION(
    key = "feed_ingress_default_tab_launch_version",
    description = "Default tab launch version used to determine feed ingress value"
  ),
  FEED_INGRESS_FIREFLY_LAUNCH_VERSION(
    key = "feed_ingress_firefly_launch_version",
    description = "Firefly tab launch version used to determine feed ingress value"
  ),
  DISCOVERY_CONTROL_BANNER_CATEGORY_IDS(
    key = "discovery_control_banner_category_ids",
    description = "List of Category IDs on which to display the Discovery Control filtered content warning banner"
  ),
  /**
   * The key text differs from the constant name. The value is a NUMBER of seconds, per its
   * description.
   */
  FIRST_FEED_AD_TIMEOUT_SECONDS (
    key = "ads_first_feed_ad_timeout",
    description = "Maximum amount of time, in seconds, a first feed ad can take to request and render"
  ),
  FIRST_FEED_AD_FTUE_SECONDS (
    key = "ads_ffa_ftue_interval",
    description = "How long until we show the first feed ad first time user experience in the mobile discovery feed"
  ),
  /**
   * Milliseconds, per both the key and the name, unlike the two feed ad settings above, which are
   * in seconds.
   */
  ADS_IN_FEED_AD_OMSDK_IMPRESSION_DELAY_MILLIS(
    key = "ads_in_feed_ad_omsdk_impression_delay_millis",
    description = "How long to wait until registering an OM SDK impression when the in feed ad becomes active"
  ),
  /**
   * STRING_ARRAY of countries in which the notice timed by the next setting is suppressed.
   */
  SUB_PRICE_INCREASE_NOTICE_DISABLED_COUNTRIES(
    key = "sub_notice_disabled_countries",
    description = "Prevents users in these countries from seeing sub price increase notice"
  ),
  /**
   * Typed STRING, so the start time arrives as text for readers to parse.
   */
  SUB_PRICE_INCREASE_NOTICE_TIME(
    key = "sub_price_increase_notice_time",
    description = "When the sub price increase notice starts showing"
  ),
  SUBTEMBER_GIFT_MATCHING_ENABLED(
    key = "subtember_gift_matching_enabled",
    description = "Enables the gift sub matching banner"
  ),
  /**
   * End dates are STRING values, like SUB_PRICE_INCREASE_NOTICE_TIME. Each pairs with the boolean
   * ENABLED setting just before it.
   */
  SUBTEMBER_GIFT_MATCHING_END_DATE(
    key = "subtember_gift_matching_end_date",
    description = "When gift sub matching ends"
  ),
  SUBTEMBER_BITS_MATCHING_ENABLED(
    key = "subtember_bits_matching_enabled",
    description = "Enables the bits matching banner"
  ),
  SUBTEMBER_BITS_MATCHING_END_DATE(
    key = "subtember_bits_matching_end_date",
    description = "When bits matching ends"
  )
  /**
   * Kotlin requires this semicolon to end the constant list before the enum declares members.
   */
  ;

  /**
   * id is the remote key text: for example, SOL_TAG_ID_LIST has id "sol_sticker_ids".
   */
  override val id: String = key
  /**
   * displayName comes from the enum's name, so it follows the Kotlin identifier, not the key.
   */
  override val displayName: String = name

  /**
   * The JSON type of the setting's value: the type MiniExperimentFetcher reads the key as (numbers and
   * strings, their arrays, booleans).
   */
  val valueType: SavantSettingType
    get() = when (this) {
      // This when is an expression over the enum with no else branch, so the compiler rejects any
      // new constant until it is added to one of these groups. This group is the boolean feature
      // flags.
      GOOGLE_IAP_SUBS, TWO_FACTOR_AUTH_ENABLED, COPO_APRIL_FOOLS_ENABLED, BUG_REPORTING_ENABLED,
      LOWER_BITS_SKUS_50_BITS_NEW_LABEL_ENABLED, MULTI_MONTH_SUBS, ANIMATION_LOG_ENABLED,
      SUBTEMBER_GIFT_MATCHING_ENABLED, SUBTEMBER_BITS_MATCHING_ENABLED -> SavantSettingType.BOOLEAN
      // All numeric settings, whatever their unit. Seconds, milliseconds, counts, bits per second
      // and version codes share this one type.
      BRANDED_CONTENT_DISCLOSURE_DURATION, ADS_DEBUG_VERIFICATION_SCRIPT_PERCENTAGE,
      PREROLL_FREQUENCY_IN_SECONDS, SQUAD_STREAM_HEARTBEAT_INTERVAL, UPDATE_PROMPT_VERSION_CODE,
      UPDATE_PROMPT_DISPLAY_PERIOD_SECONDS, SQUAD_STREAM_HEARTBEAT_JITTER, MAX_AUTO_BITRATE_HIGH,
      MAX_AUTO_BITRATE_LOW, IVS_BROADCAST_MICROPHONE_GAIN, UNDER_AGE_SIGNUP_LOCK_OUT_DURATION,
      SHOUTOUTS_CCV_CAP_SETTING, SHOUTOUTS_JITTER_SETTING, GUEST_STAR_MIN_APP_VERSION,
      NEW_GAMES_PILL_DAYS, POPULAR_COMMUNITY_GIFT_BUNDLE, POPULAR_COMMUNITY_SUB_BUNDLE,
      POPULAR_BITS_BUNDLE, BEST_DEAL_BITS_BUNDLE, MDF_INTERACTION_BATCH_CAPACITY,
      MDF_INTERACTION_BATCH_INTERVAL, MDF_INACTIVITY_REFRESH_INTERVAL, MDF_NUDGE_INITIAL_INTERVAL_S,
      MDF_NUDGE_INTERVAL_S, MDF_NUDGE_DURATION_S, MOBILE_SHIELD_SDK_TIMEOUT_MS,
      TWITCH_SDK_PUB_SUB_SUBSCRIBE_INTERVAL, PUB_SUB_HEARTBEAT_INTERVAL, PUB_SUB_MAX_CONNECTIONS,
      PUB_SUB_MAX_TOPICS_PER_CONNECTION, FEED_INGRESS_DEFAULT_TAB_LAUNCH_VERSION,
      FEED_INGRESS_FIREFLY_LAUNCH_VERSION, FIRST_FEED_AD_TIMEOUT_SECONDS, FIRST_FEED_AD_FTUE_SECONDS,
      ADS_IN_FEED_AD_OMSDK_IMPRESSION_DELAY_MILLIS -> SavantSettingType.NUMBER
      // Single strings, including URLs, date text, JSON text, a regular expression and
      // comma-separated values.
      SPADE_URL, BRANDED_CONTENT_DISCLOSURE_URL, BRANDED_CONTENT_HELP_CENTER_URL,
      ADS_DEBUG_VERIFICATION_SCRIPT_URL, ENABLED_COPO_REWARDS, MGST_LOCALE_STREAM_REDIRECT, OMSDK_JS_URL,
      OMSDK_VERIFICATION_JS_RELACEMENT, TOP_MOBILE_GAME_PACKAGE_NAME_MAPPINGS,
      CHAT_FILTERS_ACCOUNT_CREATION_DATE, RECAP_DEBUG_DOMAIN, AD_ID_REGEX, FORCED_UPDATE_SETTING,
      MDF_VARIANT_OVERRIDE, SUB_PRICE_INCREASE_NOTICE_TIME, SUBTEMBER_GIFT_MATCHING_END_DATE,
      SUBTEMBER_BITS_MATCHING_END_DATE -> SavantSettingType.STRING
      // Arrays of strings: ids, countries, segments, manufacturers, notification types and years.
      SOL_TAG_ID_LIST, OMSDK_DOMAIN_ALLOW_LIST, DTVR_AUDIT_PING_CHANNELS, OWL_EMOTE_IDS,
      DEEPLINK_DISALLOWED_SEGMENTS, ALLOWED_LOCALIZABLE_PARAMETRIZED_NOTICE_IDS,
      BROWSE_CATEGORY_RESTRICTED_SORT_OPTIONS, PIP_SURFACE_FIX_MANUFACTURERS, SEARCH_BOTTOM_SHEET_EMOTES,
      DISALLOWED_NOTIFICATION_TYPES, RECAP_YEARS, MDF_DISABLED_COUNTRIES, STORIES_DISABLED_COUNTRIES,
      MOBILE_SHIELD_LOGGING_COUNTRIES, DISCOVERY_CONTROL_BANNER_CATEGORY_IDS,
      SUB_PRICE_INCREASE_NOTICE_DISABLED_COUNTRIES -> SavantSettingType.STRING_ARRAY
      // The only numeric array: a start and end pair.
      RECAP_23_DATES -> SavantSettingType.NUMBER_ARRAY
    }
}
