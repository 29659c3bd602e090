/*
 * Converts a user account JSON object to its model and back. The object holds contact fields, a
 * streamed flag, and five optional sub-objects for account health, creator referral links, roles,
 * settings and chat UI settings. The top adapter accepts fields in any order and hands each
 * sub-object through obj().nullable() to the sibling adapter of the same name. Referral links go
 * further, through a list of edges, each with a node holding a url. Most leaf values are nullable
 * booleans or strings; isEmailReusable, edges, node and url are the exceptions and fail at !! when
 * absent. toJson writes the same names in a fixed order.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object UserAccountModelFragmentImpl_ResponseAdapter {
  object UserAccountModelFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserAccountModelFragment> {
    /**
     * Indexes 0 to 7 match the when branches in fromJson, so the list order and the branch numbers
     * must change together.
     */
    val RESPONSE_NAMES: List<String> = listOf("email", "phoneNumber", "hasStreamed", "accountHealth", "creatorReferralLinks", "roles", "settings", "chatUISettings")

    /**
     * Every property of the result is nullable, so this adapter never rejects a response for a
     * missing field. Failures can only come from the value adapters it calls.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserAccountModelFragment {
      var _email: String? = null
      var _phoneNumber: String? = null
      var _hasStreamed: Boolean? = null
      var _accountHealth: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserAccountModelFragment.AccountHealth? = null
      var _creatorReferralLinks: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserAccountModelFragment.CreatorReferralLinks? = null
      var _roles: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserAccountModelFragment.Roles? = null
      var _settings: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserAccountModelFragment.Settings? = null
      var _chatUISettings: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserAccountModelFragment.ChatUISettings? = null

      // Each recognised name stores its value by index, and a later duplicate overwrites an
      // earlier one. Any other selectName result ends the loop, and the object is built from
      // whatever was collected.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableStringAdapter returns null for a JSON null instead of failing. For example,
          // "email": null gives email = null, the same as omitting the field.
          0 -> _email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _phoneNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _hasStreamed = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // obj() opens and closes the sub-object around AccountHealth.fromJson, and nullable()
          // turns a JSON null into null without entering it. The next four branches use the same
          // pattern.
          3 -> _accountHealth = AccountHealth.obj().nullable().fromJson(reader, customScalarAdapters)
          4 -> _creatorReferralLinks = CreatorReferralLinks.obj().nullable().fromJson(reader, customScalarAdapters)
          5 -> _roles = Roles.obj().nullable().fromJson(reader, customScalarAdapters)
          6 -> _settings = Settings.obj().nullable().fromJson(reader, customScalarAdapters)
          7 -> _chatUISettings = ChatUISettings.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserAccountModelFragment(
        email = _email,
        phoneNumber = _phoneNumber,
        hasStreamed = _hasStreamed,
        accountHealth = _accountHealth,
        creatorReferralLinks = _creatorReferralLinks,
        roles = _roles,
        settings = _settings,
        chatUISettings = _chatUISettings
      )
    }

    /**
     * Writes all eight names in RESPONSE_NAMES order and emits JSON null for null values. A field
     * omitted on input therefore comes back as an explicit null on output.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserAccountModelFragment
    ) {
      writer.name("email")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
      writer.name("phoneNumber")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.phoneNumber)
      writer.name("hasStreamed")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasStreamed)
      writer.name("accountHealth")
      AccountHealth.obj().nullable().toJson(writer, customScalarAdapters, value.accountHealth)
      writer.name("creatorReferralLinks")
      CreatorReferralLinks.obj().nullable().toJson(writer, customScalarAdapters, value.creatorReferralLinks)
      writer.name("roles")
      Roles.obj().nullable().toJson(writer, customScalarAdapters, value.roles)
      writer.name("settings")
      Settings.obj().nullable().toJson(writer, customScalarAdapters, value.settings)
      writer.name("chatUISettings")
      ChatUISettings.obj().nullable().toJson(writer, customScalarAdapters, value.chatUISettings)
    }
  }

  /**
   * Unlike its parent, this adapter requires its single field. isEmailReusable is read with the
   * non-null BooleanAdapter and then forced with !!, so an accountHealth object without it fails
   * with NullPointerException.
   */
  object AccountHealth : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserAccountModelFragment.AccountHealth> {
    val RESPONSE_NAMES: List<String> = listOf("isEmailReusable")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserAccountModelFragment.AccountHealth {
      var _isEmailReusable: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _isEmailReusable = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserAccountModelFragment.AccountHealth(
        isEmailReusable = _isEmailReusable!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserAccountModelFragment.AccountHealth
    ) {
      writer.name("isEmailReusable")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isEmailReusable)
    }
  }

  /**
   * Holds the referral link edges, a required list. {"edges": []} gives an empty list, while {}
   * fails at the !! below.
   */
  object CreatorReferralLinks : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserAccountModelFragment.CreatorReferralLinks> {
    val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserAccountModelFragment.CreatorReferralLinks {
      var _edges: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserAccountModelFragment.Edge>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Neither the list nor its elements are wrapped in nullable(), unlike the other object
          // fields in this file. Each element is read by Edge inside its own object via obj().
          0 -> _edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserAccountModelFragment.CreatorReferralLinks(
        edges = _edges!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserAccountModelFragment.CreatorReferralLinks
    ) {
      writer.name("edges")
      // Writes every edge as an object inside a JSON array, the reverse of the read path.
      Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  /**
   * Each edge wraps one required node. For example, {"node":{"url":"u"}} yields an Edge whose
   * node.url is "u".
   */
  object Edge : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserAccountModelFragment.Edge> {
    val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserAccountModelFragment.Edge {
      var _node: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserAccountModelFragment.Node? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Node.obj() has no nullable() step, so the node value is read as an object by the Node
          // adapter.
          0 -> _node = Node.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserAccountModelFragment.Edge(
        node = _node!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserAccountModelFragment.Edge
    ) {
      writer.name("node")
      // obj() wraps Node.toJson's url field in its own JSON object.
      Node.obj().toJson(writer, customScalarAdapters, value.node)
    }
  }

  /**
   * Leaf of the referral link path: a node whose url string is required and forced with !!.
   */
  object Node : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserAccountModelFragment.Node> {
    val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserAccountModelFragment.Node {
      var _url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserAccountModelFragment.Node(
        url = _url!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserAccountModelFragment.Node
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Both role flags are optional and read with NullableBooleanAdapter. {"isPartner":true} gives
   * isPartner = true and isAffiliate = null.
   */
  object Roles : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserAccountModelFragment.Roles> {
    val RESPONSE_NAMES: List<String> = listOf("isPartner", "isAffiliate")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserAccountModelFragment.Roles {
      var _isPartner: Boolean? = null
      var _isAffiliate: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _isPartner = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _isAffiliate = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserAccountModelFragment.Roles(
        isPartner = _isPartner,
        isAffiliate = _isAffiliate
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserAccountModelFragment.Roles
    ) {
      writer.name("isPartner")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isPartner)
      writer.name("isAffiliate")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isAffiliate)
    }
  }

  /**
   * Carries one optional flag. An empty object yields hasTwoFactorEnabled = null.
   */
  object Settings : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserAccountModelFragment.Settings> {
    val RESPONSE_NAMES: List<String> = listOf("hasTwoFactorEnabled")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserAccountModelFragment.Settings {
      var _hasTwoFactorEnabled: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _hasTwoFactorEnabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserAccountModelFragment.Settings(
        hasTwoFactorEnabled = _hasTwoFactorEnabled
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserAccountModelFragment.Settings
    ) {
      writer.name("hasTwoFactorEnabled")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasTwoFactorEnabled)
    }
  }

  /**
   * Three optional chat display flags, each left null when absent. For example,
   * {"isEmoteAnimationsEnabled":false} sets only the second one.
   */
  object ChatUISettings : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserAccountModelFragment.ChatUISettings> {
    val RESPONSE_NAMES: List<String> = listOf("isReadableChatColorsEnabled", "isEmoteAnimationsEnabled", "isEmoteAnimationsSettingCalloutDismissed")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserAccountModelFragment.ChatUISettings {
      var _isReadableChatColorsEnabled: Boolean? = null
      var _isEmoteAnimationsEnabled: Boolean? = null
      var _isEmoteAnimationsSettingCalloutDismissed: Boolean? = null

      // Results 0, 1 and 2 map to the three flags in the order RESPONSE_NAMES lists them.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _isReadableChatColorsEnabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _isEmoteAnimationsEnabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _isEmoteAnimationsSettingCalloutDismissed = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserAccountModelFragment.ChatUISettings(
        isReadableChatColorsEnabled = _isReadableChatColorsEnabled,
        isEmoteAnimationsEnabled = _isEmoteAnimationsEnabled,
        isEmoteAnimationsSettingCalloutDismissed = _isEmoteAnimationsSettingCalloutDismissed
      )
    }

    /**
     * Writes all three flags in list order, including those that are null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserAccountModelFragment.ChatUISettings
    ) {
      writer.name("isReadableChatColorsEnabled")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isReadableChatColorsEnabled)
      writer.name("isEmoteAnimationsEnabled")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isEmoteAnimationsEnabled)
      writer.name("isEmoteAnimationsSettingCalloutDismissed")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isEmoteAnimationsSettingCalloutDismissed)
    }
  }
}
