/*
 * Names each kind of discovery preference toggle, together with the string it reports under for
 * tracking.
 */
package tv.twitch.android.shared.discovery.preferences.pub.models

enum class ContentDiscoveryPreferenceType(val tracking: String?) {
    BlurSexualThemesThumbnail(tracking = "blur_sexual_themes"),
    FilterDrugsIntoxication(tracking = "filter_drugs_intoxication"),
    FilterGambling(tracking = "filter_gambling"),
    FilterMatureGame(tracking = "filter_mature_game"),
    FilterProfanityVulgarity(tracking = "filter_profanity_vulgarity"),
    FilterSexualThemes(tracking = "filter_sexual_themes"),
    FilterViolentGraphic(tracking = "filter_violent_graphic"),
    /**
     * Only Unknown has a null tracking value, so any code reading tracking must handle null.
     */
    Unknown(tracking = null),
}
