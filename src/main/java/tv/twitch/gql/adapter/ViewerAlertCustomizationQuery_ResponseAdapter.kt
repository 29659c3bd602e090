/*
 * Converts the JSON response of the viewer alert customization query to and from the query's
 * Kotlin model classes, with one Adapter object per nested type. Data reads "user" through User,
 * User reads "self" through Self, Self reads "alertViewerCustomizations" through
 * AlertViewerCustomizations, and that object reads lists of Image and Sound. Every fromJson loops
 * on reader.selectName against its own RESPONSE_NAMES and hands each matched index to a field
 * adapter. It then builds the model, forcing required fields with !!. Every toJson writes each
 * field name followed by its value, and nested objects are wrapped with obj(), which opens and
 * closes the JSON object around them.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ViewerAlertCustomizationQuery
import tv.twitch.gql.type.AlertAssetType
import tv.twitch.gql.type.adapter.AlertAssetType_ResponseAdapter

object ViewerAlertCustomizationQuery_ResponseAdapter {
  object AlertViewerCustomizations : Adapter<ViewerAlertCustomizationQuery.AlertViewerCustomizations> {
    /**
     * The position of each name here is the index the when branches below match on, so reordering
     * or inserting a name means renumbering those branches.
     */
    private val RESPONSE_NAMES: List<String> = listOf("alertSetID", "viewerCustomizationID",
        "images", "sounds")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ViewerAlertCustomizationQuery.AlertViewerCustomizations {
      // Locals start as null so the code can tell after the loop which fields were absent; JSON
      // key order does not matter because each key is matched by name.
      var alertSetID: String? = null
      var viewerCustomizationID: String? = null
      var images: List<ViewerAlertCustomizationQuery.Image>? = null
      var sounds: List<ViewerAlertCustomizationQuery.Sound>? = null
      // The loop ends on any selectName result without a branch, for example when no names remain
      // in the current object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> alertSetID = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> viewerCustomizationID = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj() wraps the Image adapter so each array element is read as its own JSON object,
          // and list() applies that to every element of the "images" array.
          2 -> images = Image.obj().list().fromJson(reader,
              customScalarAdapters)
          3 -> sounds = Sound.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All four fields are required: if any key never appeared, the matching local is still null
      // and !! throws a NullPointerException instead of returning a partial object.
      return ViewerAlertCustomizationQuery.AlertViewerCustomizations(
        alertSetID = alertSetID!!,
        viewerCustomizationID = viewerCustomizationID!!,
        images = images!!,
        sounds = sounds!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ViewerAlertCustomizationQuery.AlertViewerCustomizations
    ) {
      // Only names and values are written here; the enclosing object is opened and closed by the
      // obj() wrapper that Self uses around this adapter.
      writer.name("alertSetID")
      StringAdapter.toJson(writer, customScalarAdapters, value.alertSetID)
      writer.name("viewerCustomizationID")
      StringAdapter.toJson(writer, customScalarAdapters, value.viewerCustomizationID)
      writer.name("images")
      Image.obj().list().toJson(writer, customScalarAdapters, value.images)
      writer.name("sounds")
      Sound.obj().list().toJson(writer, customScalarAdapters, value.sounds)
    }
  }

  /**
   * Root of the chain; a response whose "user" is missing or null still produces Data with a null
   * user.
   */
  object Data : Adapter<ViewerAlertCustomizationQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ViewerAlertCustomizationQuery.Data {
      var user: ViewerAlertCustomizationQuery.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() lets a JSON null yield null instead of passing it to User.
          0 -> user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ViewerAlertCustomizationQuery.Data(
        user = user
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ViewerAlertCustomizationQuery.Data
    ) {
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  /**
   * Of Image's five fields, only volume is optional.
   */
  object Image : Adapter<ViewerAlertCustomizationQuery.Image> {
    private val RESPONSE_NAMES: List<String> = listOf("assetMimeType", "assetType", "id", "url",
        "volume")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ViewerAlertCustomizationQuery.Image {
      var assetMimeType: String? = null
      var assetType: AlertAssetType? = null
      var id: String? = null
      var url: String? = null
      var volume: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> assetMimeType = StringAdapter.fromJson(reader, customScalarAdapters)
          // assetType is converted by AlertAssetType_ResponseAdapter rather than read as a plain
          // string.
          1 -> assetType = AlertAssetType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          // NullableIntAdapter accepts a null volume, unlike the IntAdapter used for Sound below.
          4 -> volume = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // volume is passed without !!, so an image with no "volume" key or a null volume still
      // builds.
      return ViewerAlertCustomizationQuery.Image(
        assetMimeType = assetMimeType!!,
        assetType = assetType!!,
        id = id!!,
        url = url!!,
        volume = volume
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ViewerAlertCustomizationQuery.Image
    ) {
      writer.name("assetMimeType")
      StringAdapter.toJson(writer, customScalarAdapters, value.assetMimeType)
      writer.name("assetType")
      AlertAssetType_ResponseAdapter.toJson(writer, customScalarAdapters, value.assetType)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("volume")
      // A null volume is written back out through the same NullableIntAdapter used for reading.
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.volume)
    }
  }

  /**
   * Holds just the customization block; if it is missing or null, alertViewerCustomizations stays
   * null.
   */
  object Self : Adapter<ViewerAlertCustomizationQuery.Self> {
    private val RESPONSE_NAMES: List<String> = listOf("alertViewerCustomizations")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ViewerAlertCustomizationQuery.Self {
      var alertViewerCustomizations: ViewerAlertCustomizationQuery.AlertViewerCustomizations? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The nested object goes through obj() to open the JSON object and nullable() to accept
          // null before AlertViewerCustomizations reads its fields.
          0 -> alertViewerCustomizations =
              AlertViewerCustomizations.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ViewerAlertCustomizationQuery.Self(
        alertViewerCustomizations = alertViewerCustomizations
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ViewerAlertCustomizationQuery.Self
    ) {
      writer.name("alertViewerCustomizations")
      AlertViewerCustomizations.obj().nullable().toJson(writer, customScalarAdapters,
          value.alertViewerCustomizations)
    }
  }

  /**
   * Unlike Image, every field of Sound is required, and its names are in a different order, so its
   * indices apply only within this adapter.
   */
  object Sound : Adapter<ViewerAlertCustomizationQuery.Sound> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "assetMimeType", "assetType", "isMuted",
        "url", "volume", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ViewerAlertCustomizationQuery.Sound {
      var id: String? = null
      var assetMimeType: String? = null
      var assetType: AlertAssetType? = null
      var isMuted: Boolean? = null
      var url: String? = null
      var volume: Int? = null
      var name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> assetMimeType = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> assetType = AlertAssetType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          3 -> isMuted = BooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          // volume is read with the non-nullable IntAdapter and forced with !! below, so a sound
          // needs a volume even though an image does not.
          5 -> volume = IntAdapter.fromJson(reader, customScalarAdapters)
          6 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing key among the seven leaves its local null, and the !! on it throws.
      return ViewerAlertCustomizationQuery.Sound(
        id = id!!,
        assetMimeType = assetMimeType!!,
        assetType = assetType!!,
        isMuted = isMuted!!,
        url = url!!,
        volume = volume!!,
        name = name!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ViewerAlertCustomizationQuery.Sound
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("assetMimeType")
      StringAdapter.toJson(writer, customScalarAdapters, value.assetMimeType)
      writer.name("assetType")
      // Writes assetType through the same enum adapter used for reading, so the value round-trips.
      AlertAssetType_ResponseAdapter.toJson(writer, customScalarAdapters, value.assetType)
      writer.name("isMuted")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isMuted)
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("volume")
      IntAdapter.toJson(writer, customScalarAdapters, value.volume)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * id and login are required; self may be absent or null.
   */
  object User : Adapter<ViewerAlertCustomizationQuery.User> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "login", "self")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ViewerAlertCustomizationQuery.User {
      var id: String? = null
      var login: String? = null
      var self: ViewerAlertCustomizationQuery.Self? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> login = StringAdapter.fromJson(reader, customScalarAdapters)
          // A missing or null "self" leaves self as null; otherwise the nested object is read
          // through Self.
          2 -> self = Self.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ViewerAlertCustomizationQuery.User(
        id = id!!,
        login = login!!,
        self = self
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ViewerAlertCustomizationQuery.User
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("login")
      StringAdapter.toJson(writer, customScalarAdapters, value.login)
      writer.name("self")
      // nullable() writes a JSON null when self is null, so the "self" key is always present in
      // the output.
      Self.obj().nullable().toJson(writer, customScalarAdapters, value.self)
    }
  }
}
