/*
 * Writes a FeedInteractionInput into the JSON body of a GraphQL request, and deserializing one
 * throws because the type is input only. Most fields are optional nested objects, each handled by
 * its own input adapter and wrapped so that it gets its own braces and may be null. Only
 * feedInteractionType and interactionID are written unconditionally. Keys are emitted in
 * alphabetical order, which is why the required type sits between the impression and like fields.
 * Nothing here ties which payload fields are present to feedInteractionType, so every combination
 * the caller sets is written as given.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.FeedInteractionInput
import tv.twitch.gql.type.Time

object FeedInteractionInput_InputAdapter : Adapter<FeedInteractionInput> {
  /**
   * Input objects are only sent and never parsed from responses, so any read attempt fails at once
   * with IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeedInteractionInput = throw IllegalStateException("Input type used in output position")

  /**
   * This method writes only name/value pairs, so the caller must have called beginObject
   * beforehand and must close the object afterwards.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FeedInteractionInput,
  ) {
    // Every optional payload follows the same pattern: it is skipped when Absent, and otherwise
    // the key is written and obj().nullable().present() unwraps the Optional. Then either a nested
    // object holding the payload is written, or null is written for Present(null). For example,
    // feedBlockInput = Present(x) yields "feedBlockInput": { ...fields of x... }.
    if (value.feedBlockInput is Optional.Present) {
      writer.name("feedBlockInput")
      FeedBlockInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.feedBlockInput)
    }
    if (value.feedCompletionInput is Optional.Present) {
      writer.name("feedCompletionInput")
      FeedCompletionInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.feedCompletionInput)
    }
    if (value.feedDisableNotificationInput is Optional.Present) {
      writer.name("feedDisableNotificationInput")
      FeedDisableNotificationInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.feedDisableNotificationInput)
    }
    if (value.feedDislikeInput is Optional.Present) {
      writer.name("feedDislikeInput")
      FeedDislikeInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.feedDislikeInput)
    }
    if (value.feedEnableNotificationInput is Optional.Present) {
      writer.name("feedEnableNotificationInput")
      FeedEnableNotificationInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.feedEnableNotificationInput)
    }
    if (value.feedFollowInput is Optional.Present) {
      writer.name("feedFollowInput")
      FeedFollowInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.feedFollowInput)
    }
    if (value.feedImpressionInput is Optional.Present) {
      writer.name("feedImpressionInput")
      FeedImpressionInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.feedImpressionInput)
    }
    // This enum is required, so there is no Optional check and it is always written, through the
    // enum's response-side adapter.
    writer.name("feedInteractionType")
    FeedInteractionType_ResponseAdapter.toJson(writer, customScalarAdapters, value.feedInteractionType)
    if (value.feedLikeInput is Optional.Present) {
      writer.name("feedLikeInput")
      FeedLikeInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.feedLikeInput)
    }
    if (value.feedNavChannelInput is Optional.Present) {
      writer.name("feedNavChannelInput")
      FeedNavChannelInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.feedNavChannelInput)
    }
    if (value.feedNavLivestreamInput is Optional.Present) {
      writer.name("feedNavLivestreamInput")
      FeedNavLivestreamInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.feedNavLivestreamInput)
    }
    if (value.feedNotInterestedInput is Optional.Present) {
      writer.name("feedNotInterestedInput")
      FeedNotInterestedInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.feedNotInterestedInput)
    }
    if (value.feedPauseInput is Optional.Present) {
      writer.name("feedPauseInput")
      FeedPauseInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.feedPauseInput)
    }
    if (value.feedReportInput is Optional.Present) {
      writer.name("feedReportInput")
      FeedReportInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.feedReportInput)
    }
    if (value.feedShareInput is Optional.Present) {
      writer.name("feedShareInput")
      FeedShareInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.feedShareInput)
    }
    if (value.feedSwitchLocationInput is Optional.Present) {
      writer.name("feedSwitchLocationInput")
      FeedSwitchLocationInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.feedSwitchLocationInput)
    }
    if (value.feedUndislikeInput is Optional.Present) {
      writer.name("feedUndislikeInput")
      FeedUndislikeInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.feedUndislikeInput)
    }
    if (value.feedUnfollowInput is Optional.Present) {
      writer.name("feedUnfollowInput")
      FeedUnfollowInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.feedUnfollowInput)
    }
    if (value.feedUnlikeInput is Optional.Present) {
      writer.name("feedUnlikeInput")
      FeedUnlikeInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.feedUnlikeInput)
    }
    if (value.feedUnpauseInput is Optional.Present) {
      writer.name("feedUnpauseInput")
      FeedUnpauseInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.feedUnpauseInput)
    }
    if (value.feedWatchInput is Optional.Present) {
      writer.name("feedWatchInput")
      FeedWatchInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.feedWatchInput)
    }
    // This string is required and written every time. With all optional fields Absent, the object
    // holds only feedInteractionType and interactionID.
    writer.name("interactionID")
    StringAdapter.toJson(writer, customScalarAdapters, value.interactionID)
    // This is a nullable Int: Present(3) writes 3, Present(null) writes null, and Absent writes
    // nothing.
    if (value.sessionSequenceNumber is Optional.Present) {
      writer.name("sessionSequenceNumber")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.sessionSequenceNumber)
    }
    if (value.timestamp is Optional.Present) {
      writer.name("timestamp")
      // Time is a custom scalar, so its adapter is looked up on every call from the
      // customScalarAdapters registry the caller passes in. The adapter is typed as String and
      // then wrapped for null and Optional like the other fields.
      customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().present().toJson(writer, customScalarAdapters, value.timestamp)
    }
  }
}
