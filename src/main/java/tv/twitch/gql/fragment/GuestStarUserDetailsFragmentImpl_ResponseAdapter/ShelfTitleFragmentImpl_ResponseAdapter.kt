/*
 * Converts a shelf-title fragment between JSON and its model: a required key and fallback title,
 * an optional context object, and a required list of title tokens. The context and each token node
 * are polymorphic. Their adapters read __typename first, test it against single type names through
 * possibleTypes(...).evaluate, and for each match rewind and let the matching inline-fragment
 * adapter read the same object again. The match may be OnGame, OnGame1, OnTextToken, OnUser,
 * OnDateToken or OnIntegerToken, and any adapter that does not match leaves its model field null.
 * Rewinding works because the parent reaches these adapters through obj(true), which buffers the
 * object. On output, toJson writes __typename and then merges in the fields of each non-null
 * inline part.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import tv.twitch.gql.type.LinkType
import tv.twitch.gql.type.adapter.LinkType_ResponseAdapter

object ShelfTitleFragmentImpl_ResponseAdapter {
  object ShelfTitleFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ShelfTitleFragment> {
    /**
     * The when indexes in fromJson follow this list's order.
     */
    val RESPONSE_NAMES: List<String> = listOf("shelfTitleContext", "key", "fallbackLocalizedTitle", "localizedTitleTokens")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ShelfTitleFragment {
      var _shelfTitleContext: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ShelfTitleFragment.ShelfTitleContext? = null
      var _key: String? = null
      var _fallbackLocalizedTitle: String? = null
      var _localizedTitleTokens: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ShelfTitleFragment.LocalizedTitleToken>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the context object so ShelfTitleContext can rewind after finding
          // __typename. nullable() lets the context be absent or null.
          0 -> _shelfTitleContext = ShelfTitleContext.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> _key = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _fallbackLocalizedTitle = StringAdapter.fromJson(reader, customScalarAdapters)
          // The token list itself is required and may not be null, unlike segmentList in the
          // schedule adapter. Each element is read as a braced LocalizedTitleToken.
          3 -> _localizedTitleTokens = LocalizedTitleToken.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Missing key, fallbackLocalizedTitle or localizedTitleTokens makes the matching !! throw. A
      // missing shelfTitleContext just stays null.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ShelfTitleFragment(
        shelfTitleContext = _shelfTitleContext,
        key = _key!!,
        fallbackLocalizedTitle = _fallbackLocalizedTitle!!,
        localizedTitleTokens = _localizedTitleTokens!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ShelfTitleFragment
    ) {
      writer.name("shelfTitleContext")
      ShelfTitleContext.obj(true).nullable().toJson(writer, customScalarAdapters, value.shelfTitleContext)
      writer.name("key")
      StringAdapter.toJson(writer, customScalarAdapters, value.key)
      writer.name("fallbackLocalizedTitle")
      StringAdapter.toJson(writer, customScalarAdapters, value.fallbackLocalizedTitle)
      writer.name("localizedTitleTokens")
      LocalizedTitleToken.obj().list().toJson(writer, customScalarAdapters, value.localizedTitleTokens)
    }
  }

  /**
   * Reads the shelf-title context, whose only shape handled beyond __typename is a Game.
   */
  object ShelfTitleContext : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ShelfTitleFragment.ShelfTitleContext> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ShelfTitleFragment.ShelfTitleContext {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Stops with "__typename was not found" before any type test, since the tests below need the
      // type name.
      check(___typename != null) { "__typename was not found" }

      var _onGame: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ShelfTitleFragment.OnGame? = null
      // The test is true when ___typename matches the one type name given, Game. For any other
      // type name, onGame stays null and only __typename is kept.
      if (possibleTypes("Game").evaluate(customScalarAdapters.adapterContext.variables(), ___typename, customScalarAdapters.adapterContext, null)) {
        // The loop above consumed the object. Rewinding lets OnGame read name and id from the
        // start.
        reader.rewind()
        _onGame = OnGame.fromJson(reader, customScalarAdapters)
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ShelfTitleFragment.ShelfTitleContext(
        __typename = ___typename!!,
        onGame = _onGame
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ShelfTitleFragment.ShelfTitleContext
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Only a non-null onGame has its fields written, and they are added after __typename in the
      // same object.
      if (value.onGame != null) {
        OnGame.toJson(writer, customScalarAdapters, value.onGame)
      }
    }
  }

  /**
   * Inline part for a Game context: name and id, both required strings.
   */
  object OnGame : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ShelfTitleFragment.OnGame> {
    val RESPONSE_NAMES: List<String> = listOf("name", "id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ShelfTitleFragment.OnGame {
      var _name: String? = null
      var _id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Either key missing makes its !! throw.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ShelfTitleFragment.OnGame(
        name = _name!!,
        id = _id!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ShelfTitleFragment.OnGame
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * One entry of localizedTitleTokens, wrapping an optional node.
   */
  object LocalizedTitleToken : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ShelfTitleFragment.LocalizedTitleToken> {
    val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ShelfTitleFragment.LocalizedTitleToken {
      var _node: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ShelfTitleFragment.Node? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffered with obj(true) so Node can rewind. A null node or a missing node key gives a
          // token whose node is null.
          0 -> _node = Node.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ShelfTitleFragment.LocalizedTitleToken(
        node = _node
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ShelfTitleFragment.LocalizedTitleToken
    ) {
      writer.name("node")
      Node.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  /**
   * Reads a title token node and keeps whichever inline parts match its __typename.
   */
  object Node : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ShelfTitleFragment.Node> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ShelfTitleFragment.Node {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // All five type tests below depend on ___typename, so the adapter fails early when the key
      // is absent.
      check(___typename != null) { "__typename was not found" }

      var _onGame: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ShelfTitleFragment.OnGame1? = null
      // Each test is independent and rewinds on its own. Example: a node whose __typename matches
      // only "TextToken" fails the Game test, passes the TextToken one, and fails the rest, so
      // only onTextToken is set.
      if (possibleTypes("Game").evaluate(customScalarAdapters.adapterContext.variables(), ___typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        _onGame = OnGame1.fromJson(reader, customScalarAdapters)
      }

      var _onTextToken: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ShelfTitleFragment.OnTextToken? = null
      if (possibleTypes("TextToken").evaluate(customScalarAdapters.adapterContext.variables(), ___typename, customScalarAdapters.adapterContext, null)) {
        // Every match rewinds first, because the previous adapter may have left the reader at the
        // end of the object.
        reader.rewind()
        _onTextToken = OnTextToken.fromJson(reader, customScalarAdapters)
      }

      var _onUser: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ShelfTitleFragment.OnUser? = null
      if (possibleTypes("User").evaluate(customScalarAdapters.adapterContext.variables(), ___typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        _onUser = OnUser.fromJson(reader, customScalarAdapters)
      }

      var _onDateToken: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ShelfTitleFragment.OnDateToken? = null
      if (possibleTypes("DateToken").evaluate(customScalarAdapters.adapterContext.variables(), ___typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        _onDateToken = OnDateToken.fromJson(reader, customScalarAdapters)
      }

      var _onIntegerToken: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ShelfTitleFragment.OnIntegerToken? = null
      if (possibleTypes("IntegerToken").evaluate(customScalarAdapters.adapterContext.variables(), ___typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        _onIntegerToken = OnIntegerToken.fromJson(reader, customScalarAdapters)
      }

      // Inline parts whose type test failed are left null here; only __typename is always set.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ShelfTitleFragment.Node(
        __typename = ___typename!!,
        onGame = _onGame,
        onTextToken = _onTextToken,
        onUser = _onUser,
        onDateToken = _onDateToken,
        onIntegerToken = _onIntegerToken
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ShelfTitleFragment.Node
    ) {
      // The type name is written first, and then each present inline part appends its fields to
      // the same object.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The null checks skip absent parts. Calling an inline adapter with a null value is not an
      // option, since its parameter type is non-null.
      if (value.onGame != null) {
        OnGame1.toJson(writer, customScalarAdapters, value.onGame)
      }
      if (value.onTextToken != null) {
        OnTextToken.toJson(writer, customScalarAdapters, value.onTextToken)
      }
      if (value.onUser != null) {
        OnUser.toJson(writer, customScalarAdapters, value.onUser)
      }
      if (value.onDateToken != null) {
        OnDateToken.toJson(writer, customScalarAdapters, value.onDateToken)
      }
      if (value.onIntegerToken != null) {
        OnIntegerToken.toJson(writer, customScalarAdapters, value.onIntegerToken)
      }
    }
  }

  /**
   * Inline part for a Game token. Unlike OnGame it reads only __typename itself and takes its
   * other fields from GameModelFragmentImpl_ResponseAdapter.
   */
  object OnGame1 : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ShelfTitleFragment.OnGame1> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ShelfTitleFragment.OnGame1 {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      check(___typename != null) { "__typename was not found" }

      // Node has already rewound once to reach here. This second rewind on the same buffered
      // reader lets the Game fragment adapter see the whole object.
      reader.rewind()
      val _gameModelFragment = GameModelFragmentImpl_ResponseAdapter.GameModelFragment.fromJson(reader, customScalarAdapters)

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ShelfTitleFragment.OnGame1(
        __typename = ___typename!!,
        gameModelFragment = _gameModelFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ShelfTitleFragment.OnGame1
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go straight into the current object, without a key of their own,
      // right after __typename.
      GameModelFragmentImpl_ResponseAdapter.GameModelFragment.toJson(writer, customScalarAdapters, value.gameModelFragment)
    }
  }

  /**
   * Inline part for a text token: emphasis flag, link type and text, all required.
   */
  object OnTextToken : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ShelfTitleFragment.OnTextToken> {
    val RESPONSE_NAMES: List<String> = listOf("hasEmphasis", "location", "text")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ShelfTitleFragment.OnTextToken {
      var _hasEmphasis: Boolean? = null
      var _location: LinkType? = null
      var _text: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _hasEmphasis = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // location is decoded by LinkType_ResponseAdapter into the LinkType enum.
          1 -> _location = LinkType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> _text = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Any of the three keys missing makes its !! throw, so a partial text token is never built.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ShelfTitleFragment.OnTextToken(
        hasEmphasis = _hasEmphasis!!,
        location = _location!!,
        text = _text!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ShelfTitleFragment.OnTextToken
    ) {
      writer.name("hasEmphasis")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasEmphasis)
      writer.name("location")
      LinkType_ResponseAdapter.toJson(writer, customScalarAdapters, value.location)
      writer.name("text")
      StringAdapter.toJson(writer, customScalarAdapters, value.text)
    }
  }

  /**
   * Inline part for a User token: id, login and nameForDisplay, each a required string.
   */
  object OnUser : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ShelfTitleFragment.OnUser> {
    val RESPONSE_NAMES: List<String> = listOf("id", "login", "nameForDisplay")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ShelfTitleFragment.OnUser {
      var _id: String? = null
      var _login: String? = null
      var _nameForDisplay: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _login = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _nameForDisplay = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // All three values must have been read, or the !! for the missing one throws.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ShelfTitleFragment.OnUser(
        id = _id!!,
        login = _login!!,
        nameForDisplay = _nameForDisplay!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ShelfTitleFragment.OnUser
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("login")
      StringAdapter.toJson(writer, customScalarAdapters, value.login)
      writer.name("nameForDisplay")
      StringAdapter.toJson(writer, customScalarAdapters, value.nameForDisplay)
    }
  }

  /**
   * Inline part for a date token, holding one required time string that is passed through as read.
   */
  object OnDateToken : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ShelfTitleFragment.OnDateToken> {
    val RESPONSE_NAMES: List<String> = listOf("time")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ShelfTitleFragment.OnDateToken {
      var _time: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _time = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ShelfTitleFragment.OnDateToken(
        time = _time!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ShelfTitleFragment.OnDateToken
    ) {
      writer.name("time")
      StringAdapter.toJson(writer, customScalarAdapters, value.time)
    }
  }

  /**
   * Inline part for an integer token with one required Int value.
   */
  object OnIntegerToken : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ShelfTitleFragment.OnIntegerToken> {
    val RESPONSE_NAMES: List<String> = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ShelfTitleFragment.OnIntegerToken {
      var _value: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // IntAdapter reads the JSON number for value.
          0 -> _value = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A token with no value key makes the !! throw rather than default to 0.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ShelfTitleFragment.OnIntegerToken(
        value = _value!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ShelfTitleFragment.OnIntegerToken
    ) {
      // toJson writes only this key, and the caller that wraps the adapter supplies the braces.
      writer.name("value")
      IntAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }
}
