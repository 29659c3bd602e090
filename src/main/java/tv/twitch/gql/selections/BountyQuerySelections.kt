/*
 * Describes a query for the ad properties of the user given by userId, returning the tracking
 * pixels permitted under the caller's consent choices. Each pixel has a required service and url,
 * plus an optional type, origin and time offset.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.AdProperties
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.TrackingPixel
import tv.twitch.gql.type.TrackingPixelType
import tv.twitch.gql.type.User

public object BountyQuerySelections {
  /**
   * type, origin and timeOffsetSeconds are nullable, so a pixel without them still parses.
   */
  private val __trackingPixels: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "type",
      type = TrackingPixelType.type
    ).build(),
    CompiledField.Builder(
      name = "origin",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "service",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "timeOffsetSeconds",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * consent is an input object built from five separate variables, one per flag, so the operation
   * must declare all five. Its keys must match the input field names that the server expects. The
   * trackingPixels list may be null, but no entry in it may be.
   */
  private val __adProperties: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "trackingPixels",
      type = TrackingPixel.type.notNull().list()
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "consent",
        value = mapOf<String, Any?>(
        "allowAmazon" to CompiledVariable("allowAmazon"),
        "allowGoogle" to CompiledVariable("allowGoogle"),
        "allowComscore" to CompiledVariable("allowComscore"),
        "allowSalesforce" to CompiledVariable("allowSalesforce"),
        "allowNielsen" to CompiledVariable("allowNielsen")
      )
      ).build()
    )).selections(__trackingPixels).build()
  )

  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "adProperties",
      type = AdProperties.type
    ).selections(__adProperties).build()
  )

  /**
   * Apart from the five consent flags, userId is the only variable this query needs.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "id",
        value = CompiledVariable("userId")
      ).build()
    )).selections(__user).build()
  )
}
