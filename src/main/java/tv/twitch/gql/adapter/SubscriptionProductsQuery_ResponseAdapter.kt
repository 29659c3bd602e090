/*
 * Parses and writes the response of SubscriptionProductsQuery, with one adapter object per
 * selection type, nested from Data down through User, Self, SubscriptionTenure and the
 * SubscriptionProductsResult union. Each fromJson walks the keys of one JSON object with
 * selectName, keeps the values it recognizes in locals, and builds the model at the end, using !!
 * to enforce required fields. The obj() wrapper supplies the begin and end of each object. Where
 * obj() is called with true, the object is buffered, so SubscriptionProductsResult and Node can
 * read __typename, rewind, and hand the same object to the type-condition or fragment adapters.
 * Each toJson writes the keys back in declared order.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import tv.twitch.gql.SubscriptionProductsQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubscriptionProductFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubscriptionProductFragmentImpl_ResponseAdapter
import tv.twitch.gql.type.SubscriptionProductsErrorCode
import tv.twitch.gql.type.adapter.SubscriptionProductsErrorCode_ResponseAdapter

object SubscriptionProductsQuery_ResponseAdapter {
  object Data : Adapter<SubscriptionProductsQuery.Data> {
    /**
     * These are the keys this adapter reads; each selectName result is an index into this list.
     */
    private val RESPONSE_NAMES: List<String> = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionProductsQuery.Data {
      var _user: SubscriptionProductsQuery.User? = null
      while (true) {
        // Loops over the object's keys, and any result other than 0 ends the loop, so a missing
        // "user" key leaves _user null.
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null for user into a Kotlin null instead of passing it to the
          // User adapter.
          0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SubscriptionProductsQuery.Data(
        user = _user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscriptionProductsQuery.Data) {
      // user is written even when null, as an explicit JSON null, so the written object always has
      // this key.
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : Adapter<SubscriptionProductsQuery.User> {
    /**
     * Order matters here: selectName returns a position in this list, which the when branches map
     * to fields; for example, 4 is self and 5 is subscriptionProductsResult.
     */
    private val RESPONSE_NAMES: List<String> = listOf("login", "displayName", "primaryColorHex", "profileImageURL", "self", "subscriptionProductsResult")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionProductsQuery.User {
      var _login: String? = null
      var _displayName: String? = null
      var _primaryColorHex: String? = null
      var _profileImageURL: String? = null
      var _self: SubscriptionProductsQuery.Self? = null
      var _subscriptionProductsResult: SubscriptionProductsQuery.SubscriptionProductsResult? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // login and displayName use the non-null StringAdapter, so a JSON null for either of
          // them fails instead of producing null.
          0 -> _login = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _displayName = StringAdapter.fromJson(reader, customScalarAdapters)
          // primaryColorHex and profileImageURL may be JSON null or absent, and both cases leave
          // null in the model.
          2 -> _primaryColorHex = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _profileImageURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _self = Self.obj().nullable().fromJson(reader, customScalarAdapters)
          // Buffered with true because SubscriptionProductsResult rewinds this object after
          // reading __typename; it is not wrapped in nullable(), so a JSON null here is rejected.
          5 -> _subscriptionProductsResult = SubscriptionProductsResult.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The !! checks make login, displayName and subscriptionProductsResult required; if any of
      // those keys was absent, building the User throws NullPointerException.
      return SubscriptionProductsQuery.User(
        login = _login!!,
        displayName = _displayName!!,
        primaryColorHex = _primaryColorHex,
        profileImageURL = _profileImageURL,
        self = _self,
        subscriptionProductsResult = _subscriptionProductsResult!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscriptionProductsQuery.User) {
      // Writes all six keys in the same order as RESPONSE_NAMES, and null optional fields are
      // emitted as JSON null.
      writer.name("login")
      StringAdapter.toJson(writer, customScalarAdapters, value.login)
      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("primaryColorHex")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.primaryColorHex)
      writer.name("profileImageURL")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileImageURL)
      writer.name("self")
      Self.obj().nullable().toJson(writer, customScalarAdapters, value.self)
      writer.name("subscriptionProductsResult")
      SubscriptionProductsResult.obj(true).toJson(writer, customScalarAdapters, value.subscriptionProductsResult)
    }
  }

  object Self : Adapter<SubscriptionProductsQuery.Self> {
    private val RESPONSE_NAMES: List<String> = listOf("subscriptionTenure")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionProductsQuery.Self {
      var _subscriptionTenure: SubscriptionProductsQuery.SubscriptionTenure? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // subscriptionTenure is optional: an absent key or a JSON null both yield null.
          0 -> _subscriptionTenure = SubscriptionTenure.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SubscriptionProductsQuery.Self(
        subscriptionTenure = _subscriptionTenure
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscriptionProductsQuery.Self) {
      writer.name("subscriptionTenure")
      SubscriptionTenure.obj().nullable().toJson(writer, customScalarAdapters, value.subscriptionTenure)
    }
  }

  object SubscriptionTenure : Adapter<SubscriptionProductsQuery.SubscriptionTenure> {
    private val RESPONSE_NAMES: List<String> = listOf("daysRemaining", "months")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionProductsQuery.SubscriptionTenure {
      var _daysRemaining: Int? = null
      var _months: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Both tenure values are required Int values read with IntAdapter, so a missing key
          // throws at the !! when the model is built.
          0 -> _daysRemaining = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _months = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SubscriptionProductsQuery.SubscriptionTenure(
        daysRemaining = _daysRemaining!!,
        months = _months!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscriptionProductsQuery.SubscriptionTenure) {
      writer.name("daysRemaining")
      IntAdapter.toJson(writer, customScalarAdapters, value.daysRemaining)
      writer.name("months")
      IntAdapter.toJson(writer, customScalarAdapters, value.months)
    }
  }

  object SubscriptionProductsResult : Adapter<SubscriptionProductsQuery.SubscriptionProductsResult> {
    /**
     * Only __typename is matched on this first pass; the type-condition fields are passed over
     * here and read after a rewind.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionProductsQuery.SubscriptionProductsResult {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      var _onSubscriptionProductsConnection: SubscriptionProductsQuery.OnSubscriptionProductsConnection? = null
      // This type condition is true only when __typename is SubscriptionProductsConnection. The
      // buffered reader is then rewound to the object's first key, so
      // OnSubscriptionProductsConnection can read its nodes key from the beginning.
      if (possibleTypes("SubscriptionProductsConnection").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        _onSubscriptionProductsConnection = OnSubscriptionProductsConnection.fromJson(reader, customScalarAdapters)
      }

      var _onSubscriptionProductsError: SubscriptionProductsQuery.OnSubscriptionProductsError? = null
      // This check is independent of the first one and rewinds again. For example, with __typename
      // "SubscriptionProductsError" only this branch runs and onSubscriptionProductsConnection
      // stays null; for any other typename both fields stay null.
      if (possibleTypes("SubscriptionProductsError").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        _onSubscriptionProductsError = OnSubscriptionProductsError.fromJson(reader, customScalarAdapters)
      }

      // __typename is required, and each type-condition field is null unless its branch ran.
      return SubscriptionProductsQuery.SubscriptionProductsResult(
        __typename = __typename!!,
        onSubscriptionProductsConnection = _onSubscriptionProductsConnection,
        onSubscriptionProductsError = _onSubscriptionProductsError
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscriptionProductsQuery.SubscriptionProductsResult) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The matched branch's keys are written into the same JSON object right after __typename,
      // and a null branch writes nothing.
      if (value.onSubscriptionProductsConnection != null) {
        OnSubscriptionProductsConnection.toJson(writer, customScalarAdapters, value.onSubscriptionProductsConnection)
      }
      if (value.onSubscriptionProductsError != null) {
        OnSubscriptionProductsError.toJson(writer, customScalarAdapters, value.onSubscriptionProductsError)
      }
    }
  }

  object OnSubscriptionProductsConnection : Adapter<SubscriptionProductsQuery.OnSubscriptionProductsConnection> {
    private val RESPONSE_NAMES: List<String> = listOf("nodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionProductsQuery.OnSubscriptionProductsConnection {
      var _nodes: List<SubscriptionProductsQuery.Node>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each element is buffered with true because Node rewinds it. Neither the list nor its
          // elements are nullable, so a null nodes value or a null element fails.
          0 -> _nodes = Node.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // nodes is required, so an absent key throws at the !! below.
      return SubscriptionProductsQuery.OnSubscriptionProductsConnection(
        nodes = _nodes!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscriptionProductsQuery.OnSubscriptionProductsConnection) {
      writer.name("nodes")
      Node.obj(true).list().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  object Node : Adapter<SubscriptionProductsQuery.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionProductsQuery.Node {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The loop above ran to the end of the object and kept only __typename. Rewinding returns to
      // the first key, so the fragment adapter can read all of its own fields from the same
      // object.
      reader.rewind()
      val _subscriptionProductFragment = SubscriptionProductFragmentImpl_ResponseAdapter.SubscriptionProductFragment.fromJson(reader, customScalarAdapters)

      return SubscriptionProductsQuery.Node(
        __typename = __typename!!,
        subscriptionProductFragment = _subscriptionProductFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscriptionProductsQuery.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the current object, directly after __typename,
      // without opening a nested object.
      SubscriptionProductFragmentImpl_ResponseAdapter.SubscriptionProductFragment.toJson(writer, customScalarAdapters, value.subscriptionProductFragment)
    }
  }

  object OnSubscriptionProductsError : Adapter<SubscriptionProductsQuery.OnSubscriptionProductsError> {
    private val RESPONSE_NAMES: List<String> = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionProductsQuery.OnSubscriptionProductsError {
      var _code: SubscriptionProductsErrorCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // code is decoded by the SubscriptionProductsErrorCode adapter and is required, so a
          // missing key throws at the !! below.
          0 -> _code = SubscriptionProductsErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SubscriptionProductsQuery.OnSubscriptionProductsError(
        code = _code!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscriptionProductsQuery.OnSubscriptionProductsError) {
      writer.name("code")
      SubscriptionProductsErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }
}

