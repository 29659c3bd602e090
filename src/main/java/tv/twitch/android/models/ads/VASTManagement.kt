/*
 * Names the reasons the client reports when it declines a VAST ad request, each paired with the
 * string sent with the decline.
 */
package tv.twitch.android.models.ads

/**
 * Client-side VAST ad decisions.
 */
class VASTManagement {
    /**
     * Why the client declined to request an ad; reason is the value reported with the decline.
     */
    enum class AdDeclineReason(val reason: String) {
        /**
         * Each reason string is the constant's name in lower case; VAST_AD_INELIGIBLE_PIP, for
         * example, reports vast_ad_ineligible_pip, so renaming a constant leaves the reported
         * value unchanged.
         */
        LONG_TAIL("long_tail"),
        REASON_OTHER("reason_other"),
        VAST_AD_API_ERROR("vast_ad_api_error"),
        VAST_AD_INELIGIBLE_AUDIO_ONLY("vast_ad_ineligible_audio_only"),
        VAST_AD_INELIGIBLE_CHANSUB("vast_ad_ineligible_chansub"),
        VAST_AD_INELIGIBLE_CHROMECAST("vast_ad_ineligible_chromecast"),
        VAST_AD_INELIGIBLE_DISABLED("vast_ad_ineligible_disabled"),
        VAST_AD_INELIGIBLE_HOST("vast_ad_ineligible_host"),
        VAST_AD_INELIGIBLE_PIP("vast_ad_ineligible_pip"),
        VAST_AD_INELIGIBLE_RAIDS("vast_ad_ineligible_raids"),
        VAST_AD_INELIGIBLE_SPACING("vast_ad_ineligible_spacing"),
        VAST_AD_INELIGIBLE_SQUAD_SECONDARY("vast_ad_ineligible_squad_secondary"),
        VAST_AD_INELIGIBLE_TURBO("vast_ad_ineligible_turbo"),
        VAST_AD_PROPERTIES_UNAVAILABLE("vast_ad_properties_unavailable"),
        VAST_AD_VOD_ADS_DISABLED("vast_ad_vod_ads_disabled"),
    }
}
