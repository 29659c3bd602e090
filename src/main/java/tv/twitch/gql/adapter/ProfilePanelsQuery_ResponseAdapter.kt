/*
 * Converts the JSON response of the profile panels query into ProfilePanelsQuery models and back.
 * Data holds an optional user, User holds a required list of panels, and each Panel carries a
 * typename, id and type, plus an OnDefaultPanel with the inline fragment fields when its typename
 * is DefaultPanel. Each fromJson reads fields by name, in any order, until selectName reports no
 * further listed field, and then builds the model. Each toJson writes its fields in a fixed order
 * into an object that the caller's obj() wrapper opens and closes.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import tv.twitch.gql.ProfilePanelsQuery
import tv.twitch.gql.type.PanelType
import tv.twitch.gql.type.adapter.PanelType_ResponseAdapter

object ProfilePanelsQuery_ResponseAdapter {
  object Data : Adapter<ProfilePanelsQuery.Data> {
    /**
     * selectName returns the position of the matched name in this list, so the when branches below
     * must keep the same order as the names.
     */
    private val RESPONSE_NAMES: List<String> = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfilePanelsQuery.Data {
      var _user: ProfilePanelsQuery.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Because of nullable(), a JSON null user gives a null user instead of an error.
          0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ProfilePanelsQuery.Data(
        user = _user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfilePanelsQuery.Data) {
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : Adapter<ProfilePanelsQuery.User> {
    private val RESPONSE_NAMES: List<String> = listOf("panels")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfilePanelsQuery.User {
      var _panels: List<ProfilePanelsQuery.Panel?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each panel object, which Panel.fromJson needs so it can rewind and
          // read that object a second time; single panels may be null but the list itself may not.
          0 -> _panels = Panel.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Throws if the panels field never appeared, because the model field is not nullable.
      return ProfilePanelsQuery.User(
        panels = _panels!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfilePanelsQuery.User) {
      writer.name("panels")
      Panel.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.panels)
    }
  }

  object Panel : Adapter<ProfilePanelsQuery.Panel> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "type")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfilePanelsQuery.Panel {
      var __typename: String? = null
      var _id: String? = null
      var _type: PanelType? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _type = PanelType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment check runs only after the whole object has been read, since __typename may
      // come after the other fields.
      var _onDefaultPanel: ProfilePanelsQuery.OnDefaultPanel? = null
      // Matches only the typename DefaultPanel; for any other typename onDefaultPanel stays null.
      if (possibleTypes("DefaultPanel").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // Moves the buffered reader back to the start of this panel object, so OnDefaultPanel
        // reads its own fields from the same JSON.
        reader.rewind()
        _onDefaultPanel = OnDefaultPanel.fromJson(reader, customScalarAdapters)
      }

      // If __typename, id or type is missing, the matching !! throws a NullPointerException.
      return ProfilePanelsQuery.Panel(
        __typename = __typename!!,
        id = _id!!,
        type = _type!!,
        onDefaultPanel = _onDefaultPanel
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfilePanelsQuery.Panel) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("type")
      PanelType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
      // Fragment fields are written flat into the same panel object, not nested, which matches how
      // fromJson reads them back after rewinding.
      if (value.onDefaultPanel != null) {
        OnDefaultPanel.toJson(writer, customScalarAdapters, value.onDefaultPanel)
      }
    }
  }

  object OnDefaultPanel : Adapter<ProfilePanelsQuery.OnDefaultPanel> {
    private val RESPONSE_NAMES: List<String> = listOf("description", "imageURL", "linkURL", "title")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfilePanelsQuery.OnDefaultPanel {
      var _description: String? = null
      var _imageURL: String? = null
      var _linkURL: String? = null
      var _title: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Every fragment field is nullable, so a missing or null value leaves the property null.
          0 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _imageURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _linkURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ProfilePanelsQuery.OnDefaultPanel(
        description = _description,
        imageURL = _imageURL,
        linkURL = _linkURL,
        title = _title
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfilePanelsQuery.OnDefaultPanel) {
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("imageURL")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageURL)
      writer.name("linkURL")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.linkURL)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
  }
}

