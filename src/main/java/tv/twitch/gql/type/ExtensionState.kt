package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Defines the state of an extension.
 */
enum class ExtensionState(rawValue: String) {
  /**
   * We've finished reviewing and approved the extension.
   */
  APPROVED("APPROVED"),

  /**
   * The extension has been inserted, a reviewer has not yet started looking at it.
   */
  ASSETS_UPLOADED("ASSETS_UPLOADED"),

  /**
   * This extension has been deleted and not accessible via the extension pipeline.
   */
  DELETED("DELETED"),

  /**
   * This extension is currently released but deprecated and will be removed after a scheduled wind
   * down period.
   */
  DEPRECATED("DEPRECATED"),

  /**
   * We've started reviewing the extension.
   */
  IN_REVIEW("IN_REVIEW"),

  /**
   * The extension was uploaded to staging and is available for developer testing.
   */
  IN_TEST("IN_TEST"),

  /**
   * This extension is waiting on action from a user before entering the extension pipeline.
   */
  PENDING_ACTION("PENDING_ACTION"),

  /**
   * Developer has submitted the extension for review.
   */
  READY_FOR_REVIEW("READY_FOR_REVIEW"),

  /**
   * This extension has been rejected by the reviewer.
   */
  REJECTED("REJECTED"),

  /**
   * This extension is released and published.
   */
  RELEASED("RELEASED"),

  /**
   * The assets are currently being uploaded.
   */
  UPLOADING("UPLOADING"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__")
  ;

  val rawValue: String

  init {
    this.rawValue = rawValue
  }

  companion object {
    /**
     * Lists every server value except UNKNOWN__, which is a client-side fallback and never sent or
     * received.
     */
    val type: EnumType = EnumType("ExtensionState", listOf("APPROVED", "ASSETS_UPLOADED", "DELETED",
        "DEPRECATED", "IN_REVIEW", "IN_TEST", "PENDING_ACTION", "READY_FOR_REVIEW", "REJECTED",
        "RELEASED", "UPLOADING"))

    /**
     * Linear scan over values(); any unrecognised string, including one added to the schema later,
     * maps to UNKNOWN__ instead of throwing as valueOf would.
     */
    fun safeValueOf(rawValue: String): ExtensionState {
      for (v in values()) {
        if (v.rawValue == rawValue) {
          return v
        }
      }
      return UNKNOWN__
    }
  }
}
