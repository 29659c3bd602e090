/*
 * Converts the user profile query's JSON response to and from its model classes, with one nested
 * adapter per object level. Data reads "user" through User, which reads "channel" through Channel,
 * then "home" through Home, then "preferences" through Preferences, which ends in the heroPreset
 * enum. Each fromJson loops over selectName, stores each field it matches, and stops at the first
 * index outside its name list before building the model. Each toJson writes the same names in the
 * same order. User alone rewinds the reader so that a fragment adapter can read the same object a
 * second time.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.GetUserProfileQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CurrentUserModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CurrentUserModelFragmentImpl_ResponseAdapter
import tv.twitch.gql.type.adapter.HeroPreset_ResponseAdapter

public object GetUserProfileQuery_ResponseAdapter {
  public object Channel : Adapter<GetUserProfileQuery.Channel> {
    /**
     * The position of each name is the index that selectName returns, so index 0 here means
     * "home".
     */
    private val RESPONSE_NAMES: List<String> = listOf("home")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetUserProfileQuery.Channel {
      var home: GetUserProfileQuery.Home? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() reads a nested JSON object with the Home adapter, and nullable() turns a JSON
          // null into a null home.
          0 -> home = Home.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return GetUserProfileQuery.Channel(
        home = home
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetUserProfileQuery.Channel,
    ) {
      writer.name("home")
      // When value.home is null, a JSON null is written under "home" rather than leaving the name
      // out.
      Home.obj().nullable().toJson(writer, customScalarAdapters, value.home)
    }
  }

  public object Data : Adapter<GetUserProfileQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("user")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetUserProfileQuery.Data {
      var user: GetUserProfileQuery.User? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffering is enabled only here, because User.fromJson calls reader.rewind() and the
          // object has to be replayable for that to work.
          0 -> user = User.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return GetUserProfileQuery.Data(
        user = user
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetUserProfileQuery.Data,
    ) {
      writer.name("user")
      User.obj(true).nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  public object Home : Adapter<GetUserProfileQuery.Home> {
    private val RESPONSE_NAMES: List<String> = listOf("preferences")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetUserProfileQuery.Home {
      var preferences: GetUserProfileQuery.Preferences? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A missing or null "preferences" gives a Home whose preferences is null.
          0 -> preferences = Preferences.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return GetUserProfileQuery.Home(
        preferences = preferences
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetUserProfileQuery.Home,
    ) {
      writer.name("preferences")
      Preferences.obj().nullable().toJson(writer, customScalarAdapters, value.preferences)
    }
  }

  public object Preferences : Adapter<GetUserProfileQuery.Preferences> {
    private val RESPONSE_NAMES: List<String> = listOf("heroPreset")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetUserProfileQuery.Preferences {
      // This stays null until "heroPreset" is read, and the enum adapter does the decoding.
      var heroPreset: tv.twitch.gql.type.HeroPreset? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> heroPreset = HeroPreset_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // heroPreset is required, so a response without it throws NullPointerException here.
      return GetUserProfileQuery.Preferences(
        heroPreset = heroPreset!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetUserProfileQuery.Preferences,
    ) {
      writer.name("heroPreset")
      HeroPreset_ResponseAdapter.toJson(writer, customScalarAdapters, value.heroPreset)
    }
  }

  public object User : Adapter<GetUserProfileQuery.User> {
    /**
     * Index 0 maps to __typename, 1 to channel and 2 to primaryColorHex, matching the when
     * branches below.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "channel", "primaryColorHex")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetUserProfileQuery.User {
      var __typename: String? = null
      var channel: GetUserProfileQuery.Channel? = null
      var primaryColorHex: String? = null
      var currentUserModelFragment: CurrentUserModelFragment? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter is the non-null adapter, so __typename must be present as a string.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> channel = Channel.obj().nullable().fromJson(reader, customScalarAdapters)
          // primaryColorHex may be absent or null; either case leaves it null.
          2 -> primaryColorHex = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The fragment reads its fields from the same object, so start over
      reader.rewind()
      // After the rewind, the fragment adapter reads its own fields from the start of this same
      // user object, so a field can be read by both passes.
      currentUserModelFragment =
          CurrentUserModelFragmentImpl_ResponseAdapter.CurrentUserModelFragment.fromJson(reader,
              customScalarAdapters)

      return GetUserProfileQuery.User(
        __typename = __typename!!,
        channel = channel,
        primaryColorHex = primaryColorHex,
        currentUserModelFragment = currentUserModelFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetUserProfileQuery.User,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("channel")
      Channel.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
      writer.name("primaryColorHex")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.primaryColorHex)
      // The fragment's fields are written into the same JSON object after the three names above,
      // with no name of their own.
      CurrentUserModelFragmentImpl_ResponseAdapter.CurrentUserModelFragment.toJson(writer,
          customScalarAdapters, value.currentUserModelFragment)
    }
  }
}
