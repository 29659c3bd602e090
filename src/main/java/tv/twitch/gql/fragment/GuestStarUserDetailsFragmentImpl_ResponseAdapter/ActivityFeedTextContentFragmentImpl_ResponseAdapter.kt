/*
 * Parses and writes ActivityFeedTextContentFragment, a piece of activity-feed text made of a token
 * and an emphasis flag. The token is polymorphic and chosen by its GraphQL __typename. The
 * fragment reads token through Token wrapped with obj(true), so Token's reader is buffered and can
 * be rewound. Token reads __typename first, tests it against seven single-type conditions, and for
 * each match rewinds and lets the matching On* adapter read that type's fields from the same
 * object. On the way out, Token writes __typename followed by the fields of every non-null branch.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes

object ActivityFeedTextContentFragmentImpl_ResponseAdapter {
  /**
   * Both fields are required. token and hasEmphasis use non-nullable adapters and are unwrapped
   * with !!, so a missing key throws and a JSON null fails while reading.
   */
  object ActivityFeedTextContentFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActivityFeedTextContentFragment> {
    val RESPONSE_NAMES: List<String> = listOf("token", "hasEmphasis")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActivityFeedTextContentFragment {
      var _token: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActivityFeedTextContentFragment.Token? = null
      var _hasEmphasis: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the token object so Token.fromJson can rewind it once for each
          // matching type branch; those rewinds depend on this wrapper.
          0 -> _token = Token.obj(true).fromJson(reader, customScalarAdapters)
          1 -> _hasEmphasis = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActivityFeedTextContentFragment(
        token = _token!!,
        hasEmphasis = _hasEmphasis!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActivityFeedTextContentFragment
    ) {
      writer.name("token")
      // Writing wraps Token with the same buffered obj(true) adapter, so the token's keys,
      // including __typename, land inside a nested object under "token".
      Token.obj(true).toJson(writer, customScalarAdapters, value.token)
      writer.name("hasEmphasis")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasEmphasis)
    }
  }

  /**
   * Holds __typename plus one nullable field per possible concrete type. Each condition names a
   * single type, so at most one branch matches: for example, __typename "User" fills onUser and
   * leaves the other six null.
   */
  object Token : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActivityFeedTextContentFragment.Token> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActivityFeedTextContentFragment.Token {
      // The extra leading underscore keeps this local from clashing with the __typename naming
      // used for the built value.
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Fails with IllegalStateException ("__typename was not found") when the key is missing,
      // because every branch below is chosen from it. This also makes the later !! on ___typename
      // unable to fail.
      check(___typename != null) { "__typename was not found" }

      var _onActivityFeedTextToken: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActivityFeedTextContentFragment.OnActivityFeedTextToken? = null
      // evaluate is true only when ___typename is in the given set, here just
      // ActivityFeedTextToken; the variables and adapter context are passed through to the check.
      if (possibleTypes("ActivityFeedTextToken").evaluate(customScalarAdapters.adapterContext.variables(), ___typename, customScalarAdapters.adapterContext, null)) {
        // Each matching branch rewinds to the start of the token object, because the __typename
        // loop has already moved the reader past its fields.
        reader.rewind()
        _onActivityFeedTextToken = OnActivityFeedTextToken.fromJson(reader, customScalarAdapters)
      }

      var _onActivityFeedIntegerToken: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActivityFeedTextContentFragment.OnActivityFeedIntegerToken? = null
      // The branches are separate ifs, not else-ifs, so every condition is evaluated even after an
      // earlier one has matched.
      if (possibleTypes("ActivityFeedIntegerToken").evaluate(customScalarAdapters.adapterContext.variables(), ___typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        _onActivityFeedIntegerToken = OnActivityFeedIntegerToken.fromJson(reader, customScalarAdapters)
      }

      var _onActivityFeedPercentToken: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActivityFeedTextContentFragment.OnActivityFeedPercentToken? = null
      // Percent tokens follow the same test-rewind-read pattern; a typename of
      // ActivityFeedPercentToken fills only this branch.
      if (possibleTypes("ActivityFeedPercentToken").evaluate(customScalarAdapters.adapterContext.variables(), ___typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        _onActivityFeedPercentToken = OnActivityFeedPercentToken.fromJson(reader, customScalarAdapters)
      }

      var _onUser: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActivityFeedTextContentFragment.OnUser? = null
      // User, Emote, UserDoesNotExist and UserError are tested the same way. A __typename that
      // matches none of the seven leaves every branch null, giving a Token that carries only its
      // typename.
      if (possibleTypes("User").evaluate(customScalarAdapters.adapterContext.variables(), ___typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        _onUser = OnUser.fromJson(reader, customScalarAdapters)
      }

      var _onEmote: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActivityFeedTextContentFragment.OnEmote? = null
      if (possibleTypes("Emote").evaluate(customScalarAdapters.adapterContext.variables(), ___typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        _onEmote = OnEmote.fromJson(reader, customScalarAdapters)
      }

      var _onUserDoesNotExist: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActivityFeedTextContentFragment.OnUserDoesNotExist? = null
      if (possibleTypes("UserDoesNotExist").evaluate(customScalarAdapters.adapterContext.variables(), ___typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        _onUserDoesNotExist = OnUserDoesNotExist.fromJson(reader, customScalarAdapters)
      }

      var _onUserError: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActivityFeedTextContentFragment.OnUserError? = null
      if (possibleTypes("UserError").evaluate(customScalarAdapters.adapterContext.variables(), ___typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        _onUserError = OnUserError.fromJson(reader, customScalarAdapters)
      }

      // ___typename was already checked above, so !! here only narrows the type for the
      // constructor.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActivityFeedTextContentFragment.Token(
        __typename = ___typename!!,
        onActivityFeedTextToken = _onActivityFeedTextToken,
        onActivityFeedIntegerToken = _onActivityFeedIntegerToken,
        onActivityFeedPercentToken = _onActivityFeedPercentToken,
        onUser = _onUser,
        onEmote = _onEmote,
        onUserDoesNotExist = _onUserDoesNotExist,
        onUserError = _onUserError
      )
    }

    /**
     * Writes __typename and then the fields of each non-null branch into the same object, with no
     * key for the branch itself. For example, an integer token is written as
     * {"__typename":"ActivityFeedIntegerToken","number":5}.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActivityFeedTextContentFragment.Token
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // A null branch is skipped rather than written as null. If more than one branch were set,
      // their fields would all go into the one object in this order.
      if (value.onActivityFeedTextToken != null) {
        OnActivityFeedTextToken.toJson(writer, customScalarAdapters, value.onActivityFeedTextToken)
      }
      if (value.onActivityFeedIntegerToken != null) {
        OnActivityFeedIntegerToken.toJson(writer, customScalarAdapters, value.onActivityFeedIntegerToken)
      }
      if (value.onActivityFeedPercentToken != null) {
        OnActivityFeedPercentToken.toJson(writer, customScalarAdapters, value.onActivityFeedPercentToken)
      }
      if (value.onUser != null) {
        OnUser.toJson(writer, customScalarAdapters, value.onUser)
      }
      if (value.onEmote != null) {
        OnEmote.toJson(writer, customScalarAdapters, value.onEmote)
      }
      if (value.onUserDoesNotExist != null) {
        OnUserDoesNotExist.toJson(writer, customScalarAdapters, value.onUserDoesNotExist)
      }
      if (value.onUserError != null) {
        OnUserError.toJson(writer, customScalarAdapters, value.onUserError)
      }
    }
  }

  /**
   * Plain-text token branch. text is required, so a missing key throws at !! and a JSON null is
   * rejected by StringAdapter.
   */
  object OnActivityFeedTextToken : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActivityFeedTextContentFragment.OnActivityFeedTextToken> {
    val RESPONSE_NAMES: List<String> = listOf("text")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActivityFeedTextContentFragment.OnActivityFeedTextToken {
      var _text: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _text = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The loop reads fields by name, so text is found wherever it sits in the token object,
      // including after __typename.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActivityFeedTextContentFragment.OnActivityFeedTextToken(
        text = _text!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActivityFeedTextContentFragment.OnActivityFeedTextToken
    ) {
      writer.name("text")
      StringAdapter.toJson(writer, customScalarAdapters, value.text)
    }
  }

  /**
   * Integer token branch. number is a required non-nullable Int; for example, {"number": 3} gives
   * number = 3, and a missing key throws at !!.
   */
  object OnActivityFeedIntegerToken : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActivityFeedTextContentFragment.OnActivityFeedIntegerToken> {
    val RESPONSE_NAMES: List<String> = listOf("number")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActivityFeedTextContentFragment.OnActivityFeedIntegerToken {
      var _number: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // IntAdapter rejects JSON null here, so an integer token must always carry a numeric
          // value.
          0 -> _number = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActivityFeedTextContentFragment.OnActivityFeedIntegerToken(
        number = _number!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActivityFeedTextContentFragment.OnActivityFeedIntegerToken
    ) {
      writer.name("number")
      IntAdapter.toJson(writer, customScalarAdapters, value.number)
    }
  }

  /**
   * Percent token branch. percent is a required Double read by DoubleAdapter and kept as given
   * with no scaling, so 0.25 stays 0.25 and 25 stays 25.0.
   */
  object OnActivityFeedPercentToken : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActivityFeedTextContentFragment.OnActivityFeedPercentToken> {
    val RESPONSE_NAMES: List<String> = listOf("percent")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActivityFeedTextContentFragment.OnActivityFeedPercentToken {
      var _percent: Double? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _percent = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActivityFeedTextContentFragment.OnActivityFeedPercentToken(
        percent = _percent!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActivityFeedTextContentFragment.OnActivityFeedPercentToken
    ) {
      writer.name("percent")
      // Written back as a JSON number through DoubleAdapter, matching how it was read.
      DoubleAdapter.toJson(writer, customScalarAdapters, value.percent)
    }
  }

  /**
   * User branch. userId, login and displayName are all required strings: if any of the three is
   * missing, fromJson throws at its !!. The keys may arrive in any order because each is matched
   * by name.
   */
  object OnUser : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActivityFeedTextContentFragment.OnUser> {
    val RESPONSE_NAMES: List<String> = listOf("userId", "login", "displayName")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActivityFeedTextContentFragment.OnUser {
      var _userId: String? = null
      var _login: String? = null
      var _displayName: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _userId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _login = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _displayName = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The order of the !! checks here decides which missing field is reported first: userId,
      // then login, then displayName.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActivityFeedTextContentFragment.OnUser(
        userId = _userId!!,
        login = _login!!,
        displayName = _displayName!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActivityFeedTextContentFragment.OnUser
    ) {
      // All three keys are always written as strings, in the order userId, login, displayName.
      writer.name("userId")
      StringAdapter.toJson(writer, customScalarAdapters, value.userId)
      writer.name("login")
      StringAdapter.toJson(writer, customScalarAdapters, value.login)
      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
    }
  }

  /**
   * Emote branch. Unlike the other branches, emoteId is read with NullableStringAdapter, so a
   * missing or null emoteId is allowed and stays null.
   */
  object OnEmote : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActivityFeedTextContentFragment.OnEmote> {
    val RESPONSE_NAMES: List<String> = listOf("emoteId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActivityFeedTextContentFragment.OnEmote {
      var _emoteId: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _emoteId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // There is no !! here, so an emote token parses even with no emoteId in the object.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActivityFeedTextContentFragment.OnEmote(
        emoteId = _emoteId
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActivityFeedTextContentFragment.OnEmote
    ) {
      writer.name("emoteId")
      // A null emoteId is still written under its key as JSON null, so the output always has
      // emoteId even when the input lacked it.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.emoteId)
    }
  }

  /**
   * UserDoesNotExist branch. It reads a single required string, key; a missing key throws at !!,
   * and a JSON null is rejected by StringAdapter.
   */
  object OnUserDoesNotExist : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActivityFeedTextContentFragment.OnUserDoesNotExist> {
    val RESPONSE_NAMES: List<String> = listOf("key")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActivityFeedTextContentFragment.OnUserDoesNotExist {
      var _key: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _key = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActivityFeedTextContentFragment.OnUserDoesNotExist(
        key = _key!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActivityFeedTextContentFragment.OnUserDoesNotExist
    ) {
      writer.name("key")
      StringAdapter.toJson(writer, customScalarAdapters, value.key)
    }
  }

  /**
   * UserError branch. It has the same single required key field as OnUserDoesNotExist but builds
   * its own result type, so the two stay apart on the Token even though their JSON is identical.
   */
  object OnUserError : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActivityFeedTextContentFragment.OnUserError> {
    val RESPONSE_NAMES: List<String> = listOf("key")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActivityFeedTextContentFragment.OnUserError {
      var _key: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _key = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActivityFeedTextContentFragment.OnUserError(
        key = _key!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActivityFeedTextContentFragment.OnUserError
    ) {
      // key is written with StringAdapter, so it always appears as a string value, in the same
      // object as the token's __typename.
      writer.name("key")
      StringAdapter.toJson(writer, customScalarAdapters, value.key)
    }
  }
}
