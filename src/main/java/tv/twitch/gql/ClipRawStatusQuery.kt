/*
 * Describes a GraphQL query that looks up one clip by the slug passed as input and reads its
 * duration, its raw media details and an optional list of raw video qualities. The Apollo runtime
 * writes input as the $input variable through serializeVariables, sends document() or id(), and
 * decodes the reply through adapter() into the nested Data, Clip, RawMedia and RawVideoQuality
 * classes. rootField ties the response root to the Query type with the generated selection set.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import tv.twitch.gql.adapter.ClipRawStatusQuery_ResponseAdapter
import tv.twitch.gql.adapter.ClipRawStatusQuery_VariablesAdapter
import tv.twitch.gql.selections.ClipRawStatusQuerySelections

data class ClipRawStatusQuery(
  val input: String,
) : Query<ClipRawStatusQuery.Data> {
  override fun adapter(): Adapter<Data> =
    ClipRawStatusQuery_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Fixed operation identifier that Apollo can send in place of the document text, so it has to
   * stay matched to OPERATION_DOCUMENT whenever the query text changes.
   */
  override fun id(): String = "e9fec05d9ca1a53b223d57733760ca131879212d59b08d658a4ef53677371cdc"

  override fun name(): String = "ClipRawStatus"

  override fun rootField(): CompiledField =
    CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Query.type,
    )
      .selections(selections = ClipRawStatusQuerySelections.__root)
      .build()

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ClipRawStatusQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * clip is nullable, so callers must handle a reply with no clip for the given slug.
   */
  data class Data(
    val clip: Clip?,
  ) : Query.Data

  data class Clip(
    val durationSeconds: Int,
    val rawMedia: RawMedia,
    val rawVideoQualities: List<RawVideoQuality>?,
  )

  data class RawMedia(
    val spritesheetURL: String,
    val videoURL: String,
    val filmStripFrames: Int,
    val duration: Double,
    val defaultClipInitialOffset: Double,
    val frameWidth: Int,
    val frameHeight: Int,
  )

  data class RawVideoQuality(
    val quality: String,
    val sourceURL: String,
    val frameRate: Double?,
  )

  companion object {
    /**
     * Each dollar sign is written as ${'$'} so that Kotlin does not read $input as a string
     * template, and trimIndent removes the leading indentation.
     */
    val OPERATION_DOCUMENT: String = """
        query ClipRawStatus(${'$'}input: ID!) { clip(slug: ${'$'}input) { durationSeconds rawMedia { spritesheetURL videoURL filmStripFrames duration defaultClipInitialOffset frameWidth frameHeight } rawVideoQualities { quality sourceURL frameRate } } }
    """.trimIndent()
  }
}
