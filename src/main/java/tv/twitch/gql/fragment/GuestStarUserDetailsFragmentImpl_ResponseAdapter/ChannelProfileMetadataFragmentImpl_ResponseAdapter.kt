/*
 * Converts the profile fragment between Apollo JSON streams and the nested data classes, with one
 * adapter object per level: the outer adapter hands home to Home, which hands preferences to
 * Preferences. The outer object's keys are read twice: first for its own listed names, then again
 * by the social-media fragment adapter after a rewind, so both views come from one JSON object.
 * Writing mirrors this by putting the fragment's fields straight into the same object with no key
 * of their own. Required fields are checked with !! only after the whole object has been read.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.type.HeroPreset
import tv.twitch.gql.type.adapter.HeroPreset_ResponseAdapter

object ChannelProfileMetadataFragmentImpl_ResponseAdapter {
  object ChannelProfileMetadataFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelProfileMetadataFragment> {
    /**
     * Order matters: selectName returns the index in this list, so 0 means __typename and 1 means
     * home in the when below.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "home")

    /**
     * Fully qualified types are needed because this adapter object has the same name as the data
     * class it builds.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelProfileMetadataFragment {
      var __typename: String? = null
      var home: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelProfileMetadataFragment.Home? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj() wraps Home's reading in begin and end object calls, and nullable() turns a JSON
          // null into null; a key that never appears also leaves home null.
          1 -> home = Home.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment's fields live in the same object, so read it again from the start
      reader.rewind()
      val socialMediasFragment =
          SocialMediasFragmentImpl_ResponseAdapter.SocialMediasFragment.fromJson(reader, customScalarAdapters)
      // __typename!! throws a NullPointerException when the object lacked that key, while home may
      // stay null.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelProfileMetadataFragment(
        __typename = __typename!!,
        home = home,
        socialMediasFragment = socialMediasFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelProfileMetadataFragment
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("home")
      Home.obj().nullable().toJson(writer, customScalarAdapters, value.home)
      // No name is written here, so the fragment adapter writes its fields into the current
      // object, matching the rewind in fromJson.
      SocialMediasFragmentImpl_ResponseAdapter.SocialMediasFragment.toJson(writer, customScalarAdapters,
          value.socialMediasFragment
      )
    }
  }

  object Home : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelProfileMetadataFragment.Home> {
    private val RESPONSE_NAMES: List<String> = listOf("preferences")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelProfileMetadataFragment.Home {
      var preferences: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelProfileMetadataFragment.Preferences? = null
      while (true) {
        // The loop stops on selectName's no-match result; for {"preferences": null} the nullable
        // adapter yields null, giving Home(preferences = null).
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> preferences = Preferences.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelProfileMetadataFragment.Home(
        preferences = preferences
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelProfileMetadataFragment.Home
    ) {
      writer.name("preferences")
      Preferences.obj().nullable().toJson(writer, customScalarAdapters,
          value.preferences)
    }
  }

  object Preferences : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelProfileMetadataFragment.Preferences> {
    private val RESPONSE_NAMES: List<String> = listOf("heroPreset")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelProfileMetadataFragment.Preferences {
      var heroPreset: HeroPreset? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> heroPreset = HeroPreset_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Unlike home and preferences, heroPreset is required, so a missing key makes heroPreset!!
      // throw.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelProfileMetadataFragment.Preferences(
        heroPreset = heroPreset!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelProfileMetadataFragment.Preferences
    ) {
      writer.name("heroPreset")
      // The enum value is written by HeroPreset_ResponseAdapter, the same adapter that decodes it.
      HeroPreset_ResponseAdapter.toJson(writer, customScalarAdapters, value.heroPreset)
    }
  }
}
