package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

/**
 * Input used for passing contextual information to inform recommendations.
 */
data class RecommendationsContext(
  val appVersion: Optional<String?> = Optional.Absent,
  val appWindowHeight: Optional<Int?> = Optional.Absent,
  val appWindowWidth: Optional<Int?> = Optional.Absent,
  val categoryID: Optional<String?> = Optional.Absent,
  val categoryName: Optional<String?> = Optional.Absent,
  val categorySlug: Optional<String?> = Optional.Absent,
  val channelID: Optional<String?> = Optional.Absent,
  val channelLanguage: Optional<String?> = Optional.Absent,
  val channelName: Optional<String?> = Optional.Absent,
  val channelUptime: Optional<Int?> = Optional.Absent,
  val clientApp: Optional<String?> = Optional.Absent,
  val country: Optional<String?> = Optional.Absent,
  val deviceModel: Optional<String?> = Optional.Absent,
  val deviceOsVersion: Optional<String?> = Optional.Absent,
  val isChannelLive: Optional<Boolean?> = Optional.Absent,
  val lastCategoryID: Optional<String?> = Optional.Absent,
  val lastCategoryName: Optional<String?> = Optional.Absent,
  val lastCategorySlug: Optional<String?> = Optional.Absent,
  val lastChannelID: Optional<String?> = Optional.Absent,
  val lastChannelLanguage: Optional<String?> = Optional.Absent,
  val lastChannelName: Optional<String?> = Optional.Absent,
  val location: Optional<String?> = Optional.Absent,
  val pageviewContent: Optional<String?> = Optional.Absent,
  val pageviewContentType: Optional<String?> = Optional.Absent,
  val pageviewLocation: Optional<String?> = Optional.Absent,
  val pageviewMedium: Optional<String?> = Optional.Absent,
  val platform: Optional<String?> = Optional.Absent,
  val previousPageviewContent: Optional<String?> = Optional.Absent,
  val previousPageviewContentType: Optional<String?> = Optional.Absent,
  val previousPageviewLocation: Optional<String?> = Optional.Absent,
  val previousPageviewMedium: Optional<String?> = Optional.Absent,
  val referrerDomain: Optional<String?> = Optional.Absent,
  val userAgent: Optional<String?> = Optional.Absent,
  val utcOffsetMinutes: Optional<Int?> = Optional.Absent,
  val viewportHeight: Optional<Int?> = Optional.Absent,
  val viewportWidth: Optional<Int?> = Optional.Absent,
)
