/*
 * Maps the drops campaigns query response from the user down to each campaign and its time-based
 * drops, and writes the tree back. Data leads to User, whose required id and optional channel are
 * read in any order, and Channel holds a nullable list of campaigns. Campaign and drop objects are
 * buffered with obj(true), because their adapters read __typename and their own fields, then
 * rewind and hand the same object to fragment adapters. On writing, fragment fields are merged
 * into the parent object after the adapter's own keys.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ViewerDropsCampaignsQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.DropCampaignModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.DropCampaignModelFragmentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.TimeBasedDropModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.TimeBasedDropModelFragmentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.TimeBasedDropSelfEdgeFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.TimeBasedDropSelfEdgeFragmentImpl_ResponseAdapter
object ViewerDropsCampaignsQuery_ResponseAdapter {
  object Data : Adapter<ViewerDropsCampaignsQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ViewerDropsCampaignsQuery.Data {
      var _user: ViewerDropsCampaignsQuery.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ViewerDropsCampaignsQuery.Data(
        user = _user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ViewerDropsCampaignsQuery.Data) {
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : Adapter<ViewerDropsCampaignsQuery.User> {
    /**
     * id is required and channel is optional. The branch indices 0 and 1 follow this list's order.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "channel")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ViewerDropsCampaignsQuery.User {
      var _id: String? = null
      var _channel: ViewerDropsCampaignsQuery.Channel? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _channel = Channel.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ViewerDropsCampaignsQuery.User(
        id = _id!!,
        channel = _channel
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ViewerDropsCampaignsQuery.User) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("channel")
      Channel.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
    }
  }

  object Channel : Adapter<ViewerDropsCampaignsQuery.Channel> {
    private val RESPONSE_NAMES: List<String> = listOf("viewerDropCampaigns")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ViewerDropsCampaignsQuery.Channel {
      var _viewerDropCampaigns: List<ViewerDropsCampaignsQuery.ViewerDropCampaign>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The list may be null but its entries may not, because the element adapter has no
          // nullable() wrapper. obj(true) buffers each campaign so its adapter can rewind.
          0 -> _viewerDropCampaigns = ViewerDropCampaign.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ViewerDropsCampaignsQuery.Channel(
        viewerDropCampaigns = _viewerDropCampaigns
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ViewerDropsCampaignsQuery.Channel) {
      writer.name("viewerDropCampaigns")
      ViewerDropCampaign.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.viewerDropCampaigns)
    }
  }

  object ViewerDropCampaign : Adapter<ViewerDropsCampaignsQuery.ViewerDropCampaign> {
    /**
     * Index 0 is __typename and 1 is timeBasedDrops. The campaign's other keys are left for the
     * fragment adapter to read after the rewind.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "timeBasedDrops")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ViewerDropsCampaignsQuery.ViewerDropCampaign {
      var __typename: String? = null
      var _timeBasedDrops: List<ViewerDropsCampaignsQuery.TimeBasedDrop>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _timeBasedDrops = TimeBasedDrop.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The field loop has consumed the campaign's fields, so the reader is moved back to the
      // start of the buffered object before the fragment adapter parses it.
      reader.rewind()
      val _dropCampaignModelFragment = DropCampaignModelFragmentImpl_ResponseAdapter.DropCampaignModelFragment.fromJson(reader, customScalarAdapters)

      // __typename is required. timeBasedDrops stays null when the key is missing or null.
      return ViewerDropsCampaignsQuery.ViewerDropCampaign(
        __typename = __typename!!,
        timeBasedDrops = _timeBasedDrops,
        dropCampaignModelFragment = _dropCampaignModelFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ViewerDropsCampaignsQuery.ViewerDropCampaign) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("timeBasedDrops")
      TimeBasedDrop.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.timeBasedDrops)
      // The fragment writes its fields into the same campaign object, after __typename and
      // timeBasedDrops, without opening a nested key.
      DropCampaignModelFragmentImpl_ResponseAdapter.DropCampaignModelFragment.toJson(writer, customScalarAdapters, value.dropCampaignModelFragment)
    }
  }

  object TimeBasedDrop : Adapter<ViewerDropsCampaignsQuery.TimeBasedDrop> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ViewerDropsCampaignsQuery.TimeBasedDrop {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The first rewind gives the model fragment a fresh pass over the drop's fields.
      reader.rewind()
      val _timeBasedDropModelFragment = TimeBasedDropModelFragmentImpl_ResponseAdapter.TimeBasedDropModelFragment.fromJson(reader, customScalarAdapters)

      // The model fragment consumed the object again, so a second rewind is needed before the
      // self-edge fragment can read it. Without it, that adapter would start at the end of the
      // object.
      reader.rewind()
      val _timeBasedDropSelfEdgeFragment = TimeBasedDropSelfEdgeFragmentImpl_ResponseAdapter.TimeBasedDropSelfEdgeFragment.fromJson(reader, customScalarAdapters)

      // Both fragment results are stored beside the required __typename, which throws through !!
      // when absent.
      return ViewerDropsCampaignsQuery.TimeBasedDrop(
        __typename = __typename!!,
        timeBasedDropModelFragment = _timeBasedDropModelFragment,
        timeBasedDropSelfEdgeFragment = _timeBasedDropSelfEdgeFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ViewerDropsCampaignsQuery.TimeBasedDrop) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      TimeBasedDropModelFragmentImpl_ResponseAdapter.TimeBasedDropModelFragment.toJson(writer, customScalarAdapters, value.timeBasedDropModelFragment)
      TimeBasedDropSelfEdgeFragmentImpl_ResponseAdapter.TimeBasedDropSelfEdgeFragment.toJson(writer, customScalarAdapters, value.timeBasedDropSelfEdgeFragment)
    }
  }
}

