/*
 * Converts the JSON response of the user inventory query into UserInventoryQuery model objects,
 * and converts those objects back to JSON. Parsing starts in Data, which passes currentUser to
 * CurrentUser. CurrentUser passes inventory to Inventory, which reads the lists of GameEventDrop
 * and DropCampaignsInProgress, and DropCampaignsInProgress in turn reads its list of
 * TimeBasedDrop. The types that carry fragments read their own fields, then rewind and let
 * fragment adapters read the same object again. Each toJson writes only the field names and
 * values, in the same order as parsing; the obj() wrapper supplies the surrounding object braces.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.UserInventoryQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.DropCampaignModelFragmentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.InventoryUserDropRewardImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.TimeBasedDropModelFragmentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.TimeBasedDropSelfEdgeFragmentImpl_ResponseAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object UserInventoryQuery_ResponseAdapter {
  object CurrentUser : Adapter<UserInventoryQuery.CurrentUser> {
    /**
     * The position of each name here is the index that selectName returns, so the branches in
     * fromJson must stay in step if names are reordered or added.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "inventory")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserInventoryQuery.CurrentUser {
      var id: String? = null
      var inventory: UserInventoryQuery.Inventory? = null
      // The loop reads known fields in any order and stops at the first result that is not a
      // listed index, which marks the end of the fields this adapter handles.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> inventory = Inventory.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the response has no "id" field, id stays null and the !! throws a NullPointerException,
      // so id is effectively required while inventory may be absent.
      return UserInventoryQuery.CurrentUser(
        id = id!!,
        inventory = inventory
      )
    }

    /**
     * The field writes follow RESPONSE_NAMES order, so output from this method reads back through
     * fromJson with the same indices.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserInventoryQuery.CurrentUser) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("inventory")
      Inventory.obj().nullable().toJson(writer, customScalarAdapters, value.inventory)
    }
  }

  object Data : Adapter<UserInventoryQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("currentUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserInventoryQuery.Data {
      var currentUser: UserInventoryQuery.CurrentUser? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The nullable wrapper turns a JSON null for currentUser into a Data whose currentUser
          // is null, instead of calling CurrentUser.
          0 -> currentUser = CurrentUser.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UserInventoryQuery.Data(
        currentUser = currentUser
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserInventoryQuery.Data) {
      writer.name("currentUser")
      CurrentUser.obj().nullable().toJson(writer, customScalarAdapters, value.currentUser)
    }
  }

  object DropCampaignsInProgress : Adapter<UserInventoryQuery.DropCampaignsInProgress> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "timeBasedDrops")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserInventoryQuery.DropCampaignsInProgress {
      var __typename: String? = null
      var timeBasedDrops: List<UserInventoryQuery.TimeBasedDrop>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // TimeBasedDrop.obj(true) passes true because TimeBasedDrop.fromJson calls
          // reader.rewind(), which only works on a reader that has buffered the object. The same
          // holds for GameEventDrop and DropCampaignsInProgress in Inventory.
          1 -> timeBasedDrops = TimeBasedDrop.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinding returns the reader to the start of this object, so the fragment adapter sees
      // every field, including timeBasedDrops and any fields the loop above skipped. Without it,
      // the fragment would start reading at the end of the object.
      reader.rewind()
      val dropCampaignModelFragment = DropCampaignModelFragmentImpl_ResponseAdapter.DropCampaignModelFragment.fromJson(reader, customScalarAdapters)

      // __typename is required: a response without it makes the !! throw, even after the fragment
      // has parsed successfully.
      return UserInventoryQuery.DropCampaignsInProgress(
          __typename = __typename!!,
          timeBasedDrops = timeBasedDrops,
          dropCampaignModelFragment = dropCampaignModelFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserInventoryQuery.DropCampaignsInProgress) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("timeBasedDrops")
      TimeBasedDrop.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.timeBasedDrops)
      // The fragment's fields are written straight into the current object with no name of their
      // own, which mirrors how fromJson reads the fragment from the same object.
      DropCampaignModelFragmentImpl_ResponseAdapter.DropCampaignModelFragment.toJson(writer, customScalarAdapters, value.dropCampaignModelFragment)
    }
  }

  object GameEventDrop : Adapter<UserInventoryQuery.GameEventDrop> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserInventoryQuery.GameEventDrop {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Only __typename is read directly; the rest of the reward data comes from the fragment
      // adapter, which rereads the object from its start.
      reader.rewind()
      val inventoryUserDropReward = InventoryUserDropRewardImpl_ResponseAdapter.InventoryUserDropReward.fromJson(reader, customScalarAdapters)

      return UserInventoryQuery.GameEventDrop(
          __typename = __typename!!,
          inventoryUserDropReward = inventoryUserDropReward
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserInventoryQuery.GameEventDrop) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      InventoryUserDropRewardImpl_ResponseAdapter.InventoryUserDropReward.toJson(writer, customScalarAdapters, value.inventoryUserDropReward)
    }
  }

  object Inventory : Adapter<UserInventoryQuery.Inventory> {
    private val RESPONSE_NAMES: List<String> = listOf("gameEventDrops", "dropCampaignsInProgress")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserInventoryQuery.Inventory {
      var gameEventDrops: List<UserInventoryQuery.GameEventDrop?>? = null
      var dropCampaignsInProgress: List<UserInventoryQuery.DropCampaignsInProgress>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Two nullable layers apply here: the whole list may be null, and so may each entry. For
          // example, [null, {...}] gives a list of two items whose first item is null. Entries of
          // dropCampaignsInProgress have no inner nullable, so that list holds only non-null
          // objects.
          0 -> gameEventDrops = GameEventDrop.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          1 -> dropCampaignsInProgress = DropCampaignsInProgress.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UserInventoryQuery.Inventory(
        gameEventDrops = gameEventDrops,
        dropCampaignsInProgress = dropCampaignsInProgress
      )
    }

    /**
     * Both lists are written even when null, because the nullable wrapper emits a JSON null rather
     * than omitting the field.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserInventoryQuery.Inventory) {
      writer.name("gameEventDrops")
      GameEventDrop.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.gameEventDrops)
      writer.name("dropCampaignsInProgress")
      DropCampaignsInProgress.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.dropCampaignsInProgress)
    }
  }

  object TimeBasedDrop : Adapter<UserInventoryQuery.TimeBasedDrop> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserInventoryQuery.TimeBasedDrop {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Each fragment reads the whole object from its start, so a rewind is needed before every
      // fragment. The second rewind at the next step undoes the first fragment's reading; without
      // it, TimeBasedDropSelfEdgeFragment would find the object already consumed.
      reader.rewind()
      val timeBasedDropModelFragment = TimeBasedDropModelFragmentImpl_ResponseAdapter.TimeBasedDropModelFragment.fromJson(reader, customScalarAdapters)

      reader.rewind()
      val timeBasedDropSelfEdgeFragment = TimeBasedDropSelfEdgeFragmentImpl_ResponseAdapter.TimeBasedDropSelfEdgeFragment.fromJson(reader, customScalarAdapters)

      return UserInventoryQuery.TimeBasedDrop(
          __typename = __typename!!,
          timeBasedDropModelFragment = timeBasedDropModelFragment,
          timeBasedDropSelfEdgeFragment = timeBasedDropSelfEdgeFragment
      )
    }

    /**
     * After __typename, each fragment writes its own fields into this same object, one fragment
     * after the other, in the order fromJson reads them.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserInventoryQuery.TimeBasedDrop) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      TimeBasedDropModelFragmentImpl_ResponseAdapter.TimeBasedDropModelFragment.toJson(writer, customScalarAdapters, value.timeBasedDropModelFragment)
      TimeBasedDropSelfEdgeFragmentImpl_ResponseAdapter.TimeBasedDropSelfEdgeFragment.toJson(writer, customScalarAdapters, value.timeBasedDropSelfEdgeFragment)
    }
  }
}
