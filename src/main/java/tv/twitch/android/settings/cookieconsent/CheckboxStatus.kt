package tv.twitch.android.settings.cookieconsent

/**
 * Enum class defining current checkbox status for checkbox for given consent
 */
enum class CheckboxStatus {
    CHECKED,
    UNCHECKED,
    /**
     * NO_CHECKBOX marks a consent that shows no checkbox at all, as distinct from an unchecked
     * one.
     */
    NO_CHECKBOX,
}
