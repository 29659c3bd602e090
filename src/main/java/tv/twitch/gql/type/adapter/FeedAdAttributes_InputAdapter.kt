/*
 * Writes FeedAdAttributes, whose two fields are Optional. Each field is emitted only when it is
 * Optional.Present, so an absent field produces no key at all. The adapter only serializes, and
 * fromJson throws.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.FeedAdAttributes

object FeedAdAttributes_InputAdapter : Adapter<FeedAdAttributes> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeedAdAttributes =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FeedAdAttributes,
  ) {
    // StringAdapter.present() expects a non-null String inside Present, so this field is either
    // left out or sent as a string, never as null.
    if (value.firstFeedAdSessionID is Optional.Present) {
      writer.name("firstFeedAdSessionID")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.firstFeedAdSessionID)
    }
    if (value.isFireflyOnboardingRequest is Optional.Present) {
      writer.name("isFireflyOnboardingRequest")
      // Example: Optional.Present(true) writes "isFireflyOnboardingRequest": true, while
      // Optional.Absent skips both the name and the value.
      BooleanAdapter.present().toJson(writer, customScalarAdapters, value.isFireflyOnboardingRequest)
    }
  }
}
