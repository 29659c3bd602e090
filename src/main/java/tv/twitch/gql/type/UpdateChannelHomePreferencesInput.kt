/*
 * Carries the values of a GraphQL input object as an immutable value with field-by-field equality,
 * hashing and text form. channelID is the only required argument; every other field is an Optional
 * defaulting to Absent, so callers name just the fields they send. The two category ID lists are
 * wrapped as Optional of a nullable list, so omitted, explicit null, empty list and filled list
 * are four distinct states.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

/**
 * Four parameters are plain constructor parameters stored by the property declarations below; the
 * other two are val parameters, and all six are read-only.
 */
class UpdateChannelHomePreferencesInput(
  categoryIDsToHide: Optional<List<String>?> = Optional.Absent,
  categoryIDsToUnhide: Optional<List<String>?> = Optional.Absent,
  val channelID: String,
  heroPreset: Optional<HeroPreset?> = Optional.Absent,
  val isStreamScheduleSyncDisabled: Optional<Boolean?> = Optional.Absent,
  streamerShelfType: Optional<StreamerShelfType?> = Optional.Absent,
) {
  /**
   * Compared by list contents through Optional.Present equality, so two inputs with equal but
   * separate lists are equal.
   */
  val categoryIDsToHide: Optional<List<String>?> = categoryIDsToHide

  val categoryIDsToUnhide: Optional<List<String>?> = categoryIDsToUnhide

  val heroPreset: Optional<HeroPreset?> = heroPreset

  val streamerShelfType: Optional<StreamerShelfType?> = streamerShelfType

  /**
   * Field-by-field comparison of the Optional wrappers; an Absent field never equals a Present
   * one, even Present(null).
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpdateChannelHomePreferencesInput) return false

    return categoryIDsToHide == other.categoryIDsToHide &&
        categoryIDsToUnhide == other.categoryIDsToUnhide &&
        channelID == other.channelID &&
        heroPreset == other.heroPreset &&
        isStreamScheduleSyncDisabled == other.isStreamScheduleSyncDisabled &&
        streamerShelfType == other.streamerShelfType
  }

  /**
   * Accumulates h*31+fieldHash over the six fields in declaration order, matching equals so equal
   * inputs hash alike.
   */
  override fun hashCode(): Int {
    var hash_result = 0
    hash_result = hash_result * 31 + categoryIDsToHide.hashCode()
    hash_result = hash_result * 31 + categoryIDsToUnhide.hashCode()
    hash_result = hash_result * 31 + channelID.hashCode()
    hash_result = hash_result * 31 + heroPreset.hashCode()
    hash_result = hash_result * 31 + isStreamScheduleSyncDisabled.hashCode()
    hash_result = hash_result * 31 + streamerShelfType.hashCode()
    return hash_result
  }

  /**
   * Prints each Optional's own text form, so omitted and supplied values stay distinguishable in
   * logs.
   */
  override fun toString(): String {
    return """UpdateChannelHomePreferencesInput(categoryIDsToHide=$categoryIDsToHide, categoryIDsToUnhide=$categoryIDsToUnhide, channelID=$channelID, heroPreset=$heroPreset, isStreamScheduleSyncDisabled=$isStreamScheduleSyncDisabled, streamerShelfType=$streamerShelfType)"""
  }
}
