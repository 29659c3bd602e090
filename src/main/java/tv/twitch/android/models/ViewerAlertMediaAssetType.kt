/*
 * Enumerates the alert media asset kinds and maps raw strings onto them.
 */
package tv.twitch.android.models

enum class ViewerAlertMediaAssetType(val value: String) {
    NONE("NONE"),
    VIDEO("VIDEO"),
    IMAGE("IMAGE"),
    AUDIO("AUDIO"),
    DEFAULT_IMAGE("DEFAULT_IMAGE"),
    DEFAULT_AUDIO("DEFAULT_AUDIO");

    companion object {
        /**
         * Compares the input against each name; an unmatched string such as "GIF" yields NONE
         * instead of throwing.
         */
        fun getViewerAlertMediaAssetType(value: String): ViewerAlertMediaAssetType {
            return values().firstOrNull {
                it.name == value
            } ?: NONE
        }
    }
}
