/*
 * Describes the client's playback setup for an ad request as a value object. It has two Optional
 * strings and four required flags, and is compared, hashed and printed field by field.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

class AdRequestClientContext(
  val appVersion: Optional<String?>,
  val clientApp: Optional<String?>,
  val isAudioOnly: Boolean,
  val isMiniTheater: Boolean,
  val isPIP: Boolean,
  val isUsingExternalPlayback: Boolean,
) {
  /**
   * Equal only when both Optional strings and all four flags match.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AdRequestClientContext) return false

    val context = other
    if (appVersion != context.appVersion) return false
    if (clientApp != context.clientApp) return false
    if (isAudioOnly != context.isAudioOnly) return false
    if (isMiniTheater != context.isMiniTheater) return false
    if (isPIP != context.isPIP) return false
    if (isUsingExternalPlayback != context.isUsingExternalPlayback) return false

    return true
  }

  /**
   * Boolean hashes are 1231 for true and 1237 for false. Flipping isPIP from false to true
   * therefore lowers its step by 6 and the final result by 31 * 6 = 186, with wrapping on Int
   * overflow.
   */
  override fun hashCode(): Int {
    var result = appVersion.hashCode()
    result = 31 * result + clientApp.hashCode()
    result = 31 * result + isAudioOnly.hashCode()
    result = 31 * result + isMiniTheater.hashCode()
    result = 31 * result + isPIP.hashCode()
    result = 31 * result + isUsingExternalPlayback.hashCode()
    return result
  }

  override fun toString(): String {
    return "AdRequestClientContext(appVersion=$appVersion, clientApp=$clientApp, isAudioOnly=$isAudioOnly, isMiniTheater=$isMiniTheater, isPIP=$isPIP, isUsingExternalPlayback=$isUsingExternalPlayback)"
  }
}
