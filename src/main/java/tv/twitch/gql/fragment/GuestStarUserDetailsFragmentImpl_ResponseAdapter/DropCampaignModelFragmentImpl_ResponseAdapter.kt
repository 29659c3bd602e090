/*
 * Parses and writes a drop campaign's JSON as DropCampaignModelFragment. The main adapter reads
 * twelve keys by their index in RESPONSE_NAMES, handing game, owner, self and summary to the small
 * adapters below and status to the generated enum adapter. Required fields are enforced only at
 * construction through !!, so a missing key surfaces as NullPointerException after the whole
 * object has been read. game, owner and summary may be absent or null. toJson writes the same keys
 * in list order into an object its caller opens.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.type.DropCampaignStatus
import tv.twitch.gql.type.adapter.DropCampaignStatus_ResponseAdapter

object DropCampaignModelFragmentImpl_ResponseAdapter {
  object DropCampaignModelFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.DropCampaignModelFragment> {
    /**
     * Order fixes the index for each key: "id" is 0 and "summary" is 11, matching the when
     * branches. Adding a key means adding both a name here and a branch at the same position.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "game", "owner", "imageURL", "accountLinkURL", "detailsURL", "startAt", "endAt", "status", "self", "summary")

    /**
     * Each local starts null and is set when its key appears. A key seen twice keeps its later
     * value, since each branch simply reassigns.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.DropCampaignModelFragment {
      var _id: String? = null
      var _name: String? = null
      var _game: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.DropCampaignModelFragment.Game? = null
      var _owner: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.DropCampaignModelFragment.Owner? = null
      var _imageURL: String? = null
      var _accountLinkURL: String? = null
      var _detailsURL: String? = null
      var _startAt: String? = null
      var _endAt: String? = null
      var _status: DropCampaignStatus? = null
      var _self: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.DropCampaignModelFragment.Self? = null
      var _summary: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.DropCampaignModelFragment.Summary? = null

      // The loop stops when selectName returns an index outside 0 to 11. Only then are the
      // collected values checked.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          // game and owner use nullable(), so JSON null for either leaves the local null instead
          // of failing.
          2 -> _game = Game.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> _owner = Owner.obj().nullable().fromJson(reader, customScalarAdapters)
          // The three URL fields use StringAdapter rather than NullableStringAdapter, and the
          // constructor applies !! to each, so all three are required.
          4 -> _imageURL = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _accountLinkURL = StringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _detailsURL = StringAdapter.fromJson(reader, customScalarAdapters)
          // startAt and endAt are read as plain strings, and no date parsing happens in this
          // adapter.
          7 -> _startAt = StringAdapter.fromJson(reader, customScalarAdapters)
          8 -> _endAt = StringAdapter.fromJson(reader, customScalarAdapters)
          // The status value is turned into a DropCampaignStatus by the generated enum adapter,
          // and toJson writes it back through the same adapter.
          9 -> _status = DropCampaignStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // self uses obj() without nullable(), unlike summary on the next line, so it must be a
          // JSON object and is required at construction.
          10 -> _self = Self.obj().fromJson(reader, customScalarAdapters)
          11 -> _summary = Summary.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Nine of the twelve fields take !!. For example, JSON with every key except self reads fine
      // through the loop, then throws NullPointerException on _self!!.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.DropCampaignModelFragment(
        id = _id!!,
        name = _name!!,
        game = _game,
        owner = _owner,
        imageURL = _imageURL!!,
        accountLinkURL = _accountLinkURL!!,
        detailsURL = _detailsURL!!,
        startAt = _startAt!!,
        endAt = _endAt!!,
        status = _status!!,
        self = _self!!,
        summary = _summary
      )
    }

    /**
     * Writes all twelve keys whatever their values. A null game, owner or summary is emitted as
     * JSON null through nullable().
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.DropCampaignModelFragment
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("game")
      Game.obj().nullable().toJson(writer, customScalarAdapters, value.game)
      writer.name("owner")
      Owner.obj().nullable().toJson(writer, customScalarAdapters, value.owner)
      writer.name("imageURL")
      StringAdapter.toJson(writer, customScalarAdapters, value.imageURL)
      writer.name("accountLinkURL")
      StringAdapter.toJson(writer, customScalarAdapters, value.accountLinkURL)
      writer.name("detailsURL")
      StringAdapter.toJson(writer, customScalarAdapters, value.detailsURL)
      writer.name("startAt")
      StringAdapter.toJson(writer, customScalarAdapters, value.startAt)
      writer.name("endAt")
      StringAdapter.toJson(writer, customScalarAdapters, value.endAt)
      writer.name("status")
      DropCampaignStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
      writer.name("self")
      // self is written with obj(), which wraps Self's single field in its own braces.
      Self.obj().toJson(writer, customScalarAdapters, value.self)
      writer.name("summary")
      Summary.obj().nullable().toJson(writer, customScalarAdapters, value.summary)
    }
  }

  /**
   * Game needs id and name, while boxArtURL may be missing or null.
   */
  object Game : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.DropCampaignModelFragment.Game> {
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "boxArtURL")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.DropCampaignModelFragment.Game {
      var _id: String? = null
      var _name: String? = null
      var _boxArtURL: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          // NullableStringAdapter accepts JSON null, so {"id":"1","name":"n","boxArtURL":null}
          // yields a Game whose boxArtURL is null.
          2 -> _boxArtURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.DropCampaignModelFragment.Game(
        id = _id!!,
        name = _name!!,
        boxArtURL = _boxArtURL
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.DropCampaignModelFragment.Game
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("boxArtURL")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.boxArtURL)
    }
  }

  /**
   * Owner carries only a required name, so {} throws NullPointerException at _name!!.
   */
  object Owner : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.DropCampaignModelFragment.Owner> {
    val RESPONSE_NAMES: List<String> = listOf("name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.DropCampaignModelFragment.Owner {
      var _name: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.DropCampaignModelFragment.Owner(
        name = _name!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.DropCampaignModelFragment.Owner
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Self has one required Boolean. {"isAccountConnected":false} gives Self(false), while an empty
   * object throws at construction.
   */
  object Self : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.DropCampaignModelFragment.Self> {
    val RESPONSE_NAMES: List<String> = listOf("isAccountConnected")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.DropCampaignModelFragment.Self {
      var _isAccountConnected: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _isAccountConnected = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.DropCampaignModelFragment.Self(
        isAccountConnected = _isAccountConnected!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.DropCampaignModelFragment.Self
    ) {
      writer.name("isAccountConnected")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isAccountConnected)
    }
  }

  /**
   * Summary is optional on the campaign, but once present, its isPermanentlyDismissible flag is
   * required.
   */
  object Summary : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.DropCampaignModelFragment.Summary> {
    val RESPONSE_NAMES: List<String> = listOf("isPermanentlyDismissible")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.DropCampaignModelFragment.Summary {
      var _isPermanentlyDismissible: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _isPermanentlyDismissible = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.DropCampaignModelFragment.Summary(
        isPermanentlyDismissible = _isPermanentlyDismissible!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.DropCampaignModelFragment.Summary
    ) {
      writer.name("isPermanentlyDismissible")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isPermanentlyDismissible)
    }
  }
}
