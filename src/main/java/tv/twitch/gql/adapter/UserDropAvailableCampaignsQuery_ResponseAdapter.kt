/*
 * Converts the JSON response of the user drop campaigns query into its Kotlin model and back. Data
 * reads currentUser through CurrentUser, which reads an id and an optional list of campaigns, each
 * parsed by DropCampaign. DropCampaign first picks out __typename, then rewinds and hands the same
 * object to the shared campaign fragment adapter. The list wraps DropCampaign with obj(true),
 * which buffers each element so that rewind is possible. toJson writes the same keys in the same
 * order, and the obj() wrappers open and close each object around these field writes.
 */
package tv.twitch.gql.adapter

import tv.twitch.gql.UserDropAvailableCampaignsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.DropCampaignModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.DropCampaignModelFragmentImpl_ResponseAdapter
object UserDropAvailableCampaignsQuery_ResponseAdapter {
object CurrentUser : Adapter<UserDropAvailableCampaignsQuery.CurrentUser> {
  /**
   * selectName returns an index into this list, so index 0 is id and index 1 is dropCampaigns;
   * reordering the list means reordering the when branches too.
   */
  private val RESPONSE_NAMES = listOf("id", "dropCampaigns")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserDropAvailableCampaignsQuery.CurrentUser {
    var id: String? = null
    var dropCampaigns: List<UserDropAvailableCampaignsQuery.DropCampaign>? = null
    // The loop keeps reading while selectName finds a listed key and stops at any other result, so
    // a key that never appears leaves its variable null.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers every campaign object because DropCampaign.fromJson rewinds the
        // reader. A JSON null list gives null here, not an empty list.
        1 -> dropCampaigns = DropCampaign.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // id is required, so a response without it throws NullPointerException at the !!, while
    // dropCampaigns may stay null.
    return UserDropAvailableCampaignsQuery.CurrentUser(
      id = id!!,
      dropCampaigns = dropCampaigns
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserDropAvailableCampaignsQuery.CurrentUser) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("dropCampaigns")
    DropCampaign.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.dropCampaigns)
  }
}

object Data : Adapter<UserDropAvailableCampaignsQuery.Data> {
  private val RESPONSE_NAMES = listOf("currentUser")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserDropAvailableCampaignsQuery.Data {
    var currentUser: UserDropAvailableCampaignsQuery.CurrentUser? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> currentUser = CurrentUser.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return UserDropAvailableCampaignsQuery.Data(
      currentUser = currentUser
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserDropAvailableCampaignsQuery.Data) {
    writer.name("currentUser")
    CurrentUser.obj().nullable().toJson(writer, customScalarAdapters, value.currentUser)
  }
}

object DropCampaign : Adapter<UserDropAvailableCampaignsQuery.DropCampaign> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserDropAvailableCampaignsQuery.DropCampaign {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment adapter reads the same object again from its start
    reader.rewind()
    val dropCampaignModelFragment = DropCampaignModelFragmentImpl_ResponseAdapter.DropCampaignModelFragment.fromJson(reader, customScalarAdapters)

    return UserDropAvailableCampaignsQuery.DropCampaign(
        __typename = __typename!!,
      dropCampaignModelFragment = dropCampaignModelFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserDropAvailableCampaignsQuery.DropCampaign) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment writes its own fields into the same JSON object right after __typename, so the
    // output stays one flat object rather than a nested one.
    DropCampaignModelFragmentImpl_ResponseAdapter.DropCampaignModelFragment.toJson(writer, customScalarAdapters, value.dropCampaignModelFragment)
  }
}
}
