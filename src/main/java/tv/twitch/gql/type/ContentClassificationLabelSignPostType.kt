package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

/**
 *
 * Definition of the sign-post requirements
 */
enum class ContentClassificationLabelSignPostType(val rawValue: String) {
  /**
   * No sign-post is required for the content
   */
  SIGN_POST_NOT_REQUIRED("SIGN_POST_NOT_REQUIRED"),

  /**
   * The content requires a mature sign-post
   */
  SIGN_POST_TYPE_MATURE("SIGN_POST_TYPE_MATURE"),

  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * The list leaves out UNKNOWN__, which is a client-only fallback. Keep the list in step with
     * the constants above.
     */
    val type: EnumType = EnumType("ContentClassificationLabelSignPostType", listOf(
        "SIGN_POST_NOT_REQUIRED", "SIGN_POST_TYPE_MATURE"))

    /**
     * Safely return a [ContentClassificationLabelSignPostType] with the given raw value,
     * or [UNKNOWN__] if no [ContentClassificationLabelSignPostType] found
     *
     * @param rawValue The raw value of the [ContentClassificationLabelSignPostType] in
     * upper-case e.g. "SAMPLE_RAW_VALUE"
     *
     */
    fun safeValueOf(rawValue: String): ContentClassificationLabelSignPostType = values().firstOrNull {
      // An unrecognised value returns UNKNOWN__, which is distinct from SIGN_POST_NOT_REQUIRED, so
      // unknown input is never treated as needing no sign-post.
      it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}
