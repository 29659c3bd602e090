/*
 * Maps ShareViewerMilestoneErrorCode between the enum and a JSON string: fromJson delegates the
 * parsed text to safeValueOf, and toJson writes rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.ShareViewerMilestoneErrorCode

object ShareViewerMilestoneErrorCode_ResponseAdapter : Adapter<ShareViewerMilestoneErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareViewerMilestoneErrorCode {
    // The !! means a null token throws rather than yielding a missing code.
    val rawValue = reader.nextString()!!
    return ShareViewerMilestoneErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ShareViewerMilestoneErrorCode,
  ) {
    writer.value(value.rawValue)
  }
}
