/*
 * Writes the single input variable of PersonalSectionsQuery as a nested object through
 * PersonalSectionInput_InputAdapter. Parsing variables is refused with an exception.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.PersonalSectionsQuery
import tv.twitch.gql.type.adapter.PersonalSectionInput_InputAdapter

object PersonalSectionsQuery_VariablesAdapter : Adapter<PersonalSectionsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonalSectionsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PersonalSectionsQuery) {
    writer.name("input")
    // obj() wraps the input adapter so that the value is written as its own JSON object under the
    // "input" key.
    PersonalSectionInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

