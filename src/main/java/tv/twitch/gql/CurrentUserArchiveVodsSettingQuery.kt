/*
 * Defines a query with no variables that reads whether the signed-in user's channel archives its
 * streams as VODs. serializeVariables writes nothing. The reply is parsed into Data, then
 * CurrentUser, Channel, VideoStreamSettings. Every level is nullable except the final Boolean.
 * Since the query carries no state, equals and hashCode are based only on the class, so all
 * instances are interchangeable.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.CurrentUserArchiveVodsSettingQuery_ResponseAdapter
import tv.twitch.gql.selections.CurrentUserArchiveVodsSettingQuerySelections

/**
 * This is a plain class rather than a data class because it has no constructor properties to
 * compare.
 */
public class CurrentUserArchiveVodsSettingQuery : Query<CurrentUserArchiveVodsSettingQuery.Data> {
  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = "CurrentUserArchiveVodsSetting"

  public override fun adapter(): Adapter<Data> = CurrentUserArchiveVodsSettingQuery_ResponseAdapter.Data.obj()

  public override fun id(): String = "6fb6c26fa03bf68469e56d6b2ebc1405c1f56aa37cac713e2265e0ed0de75bb6"

  /**
   * The body is empty because the operation declares no variables.
   */
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
  }

  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  ).selections(CurrentUserArchiveVodsSettingQuerySelections.__root).build()

  /**
   * Returns true for any instance of exactly this class. hashCode uses the class as well, which
   * keeps it consistent with equals, so any instance can act as the same map or cache key.
   */
  public override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  public override fun hashCode(): Int = this::class.hashCode()

  public data class Data(
    /**
     * Information about the currently authenticated user.
     */
    public val currentUser: CurrentUser?,
  ) : Query.Data

  public data class CurrentUser(
    /**
     * Get the currently authenticated user's channel
     */
    public val channel: Channel?,
  )

  public data class Channel(
    /**
     * Video-related settings for this channel
     */
    public val videoStreamSettings: VideoStreamSettings?,
  )

  /**
   * To reach shouldArchiveVODs, a caller must pass through currentUser, channel and
   * videoStreamSettings, each of which may be null.
   */
  public data class VideoStreamSettings(
    public val shouldArchiveVODs: Boolean,
  )

  public companion object {
    public val OPERATION_DOCUMENT: String
      get() = "query CurrentUserArchiveVodsSetting { currentUser { channel { videoStreamSettings { shouldArchiveVODs } } } }"
  }
}
