/*
 * Enumerates impression kinds, each carrying a fixed snake_case string in value; blank lines split
 * the entries into three groups.
 */
package tv.twitch.android.shared.gueststar

enum class RequestImpression(val value: String) {
    RequestsImpressionMobile("requests_impression_mobile"),
    RequestsOn("requests_on"),
    Requested("requested"),
    RequestsOnPhoneVerify("requests_on_phone_verify"),
    RequestsEnded("requests_ended"),
    RequestsPaused("requests_paused"),

    RequestLineIsFull("request_line_is_full"),
    RequestsUnavailableFollowersOnly("requests_unavailable_followers_only"),
    /**
     * The value is not built from the entry name, so matching code must compare against value.
     */
    RequestsUnavailableRecentFollower("request_unavailable_followers_only_recent_follower"),
    RequestsUnavailableSubsOnly("requests_unavailable_subs_only"),
    RequestsUnavailableFollowersAndSubsOnly("requests_unavailable_followers_and_sub_only"),

    Accept("accept"),
    Join("join")
}
