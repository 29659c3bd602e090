package tv.twitch.android.shared.ads.models.sdk

/**
 * A square image companion of an audio ad, with its click and tracking urls.
 */
data class CompanionAds(
    val clickTracking: String?,
    val clickThroughUrl: String?,
    val trackingEvents: TrackingEvents,
    val resourceUrl: String,
    val height: Int,
    val width: Int
) {
    /**
     * The static image types a companion may use, by the creativeType (MIME type) of its resource.
     */
    enum class ImageResourceCreativeType(val mimeType: String) {
        PNG("image/png"),
        JPEG("image/jpeg"),
        GIF("image/gif");

        companion object {
            /**
             * Case-insensitive; null for any other type.
             */
            fun getCreativeTypeFromString(creativeType: String): ImageResourceCreativeType? =
                values().firstOrNull { it.mimeType.equals(creativeType.trim(), ignoreCase = true) }
        }
    }

    companion object {
        /**
         * Largest companion first.
         */
        val sizeComparator: Comparator<CompanionAds> =
            compareByDescending<CompanionAds> { it.width * it.height }
    }
}
