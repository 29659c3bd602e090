/*
 * Turns the variables of ViewsForStoryQuery into JSON by writing one "stories" entry. fromJson
 * always throws, because these variables are only ever written out.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ViewsForStoryQuery
import tv.twitch.gql.type.adapter.BatchStoriesByIdInput_InputAdapter

object ViewsForStoryQuery_VariablesAdapter : Adapter<ViewsForStoryQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ViewsForStoryQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ViewsForStoryQuery) {
    writer.name("stories")
    // obj() makes each input element write its own JSON object, and list() wraps them in an array,
    // so an empty stories list is written as [].
    BatchStoriesByIdInput_InputAdapter.obj().list().toJson(writer, customScalarAdapters, value.stories)
  }
}

