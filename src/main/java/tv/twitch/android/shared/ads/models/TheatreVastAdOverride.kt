package tv.twitch.android.shared.ads.models

/**
 * Override options for the kind of Linear ad assets shown.
 */
enum class TheatreVastAdOverride {
    /**
     * No override, so the served Linear ad assets are used unchanged.
     */
    None,
    SingleAppInstall,
    PodAppInstall,
    UiTestAd,
    UiTestAdPod,
    AudioAdPod,
    AudioAdSingle,
    CustomXml
}
