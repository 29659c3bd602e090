package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

/**
 *
 * Definition of the type of content this label is applicable to
 */
enum class ContentClassificationLabelContentType(val rawValue: String) {
  /**
   * the label could be applied to a channel
   */
  CONTENT_TYPE_CHANNEL("CONTENT_TYPE_CHANNEL"),

  /**
   * the label could be applied to a clip
   */
  CONTENT_TYPE_CLIP("CONTENT_TYPE_CLIP"),

  /**
   * the label could be applied to a broadcast
   */
  CONTENT_TYPE_STREAM("CONTENT_TYPE_STREAM"),

  /**
   * the label could be applied to video on demand
   */
  CONTENT_TYPE_VOD("CONTENT_TYPE_VOD"),

  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * The list holds four schema values and leaves out UNKNOWN__. New content types must be added
     * both to the enum and to this list.
     */
    val type: EnumType = EnumType(
      "ContentClassificationLabelContentType",

      listOf(
          "CONTENT_TYPE_CHANNEL",

          "CONTENT_TYPE_CLIP",

          "CONTENT_TYPE_STREAM",

          "CONTENT_TYPE_VOD"
      )
    )

    /**
     * Safely return a [ContentClassificationLabelContentType] with the given raw value,
     * or [UNKNOWN__] if no [ContentClassificationLabelContentType] found
     *
     * @param rawValue The raw value of the [ContentClassificationLabelContentType] in
     * upper-case e.g. "SAMPLE_RAW_VALUE"
     *
     */
    fun safeValueOf(rawValue: String): ContentClassificationLabelContentType = values().firstOrNull {
      // The lookup is an exact, case-sensitive match; a content type this build does not know
      // becomes UNKNOWN__, which differs from every real content type.
      it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}
