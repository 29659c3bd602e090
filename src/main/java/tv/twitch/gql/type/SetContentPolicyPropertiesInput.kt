package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

/**
 *  Input type for the setContentPolicyProperties mutation.
 */
data class SetContentPolicyPropertiesInput(
  val contentID: String,
  val contentType: ContentPolicyPropertiesContentType,
  val hasBrandedContent: Optional<Boolean?> = Optional.Absent,
  val ownerID: Optional<String?> = Optional.Absent,
  val userID: String,
)
