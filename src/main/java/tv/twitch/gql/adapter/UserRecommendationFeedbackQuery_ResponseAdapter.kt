/*
 * Maps the JSON response of the recommendation feedback query to its Kotlin model and back.
 * Parsing runs from Data to CurrentUser to RecommendationFeedback, then through a list of Edge to
 * Node and Content, with PageInfo beside the edges. Content reads __typename and, for each of
 * Channel, Video and Game whose type condition matches, rewinds and parses the same object again
 * through OnChannel, OnVideo or OnGame. OnGame, OnVideo and Owner in turn rewind to pass the
 * object to a shared fragment adapter, which needs the buffered reader that obj(true) gives
 * Content and Owner. Writing follows the same order, and the obj() wrappers open and close each
 * object.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import tv.twitch.gql.UserRecommendationFeedbackQuery

import tv.twitch.gql.type.Cursor
import tv.twitch.gql.type.RecommendationFeedbackCategory
import tv.twitch.gql.type.RecommendationFeedbackType
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.adapter.RecommendationFeedbackCategory_ResponseAdapter
import tv.twitch.gql.type.adapter.RecommendationFeedbackType_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GameModelFragmentImpl_ResponseAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.list
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelFragmentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GameModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VodModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VodModelFragmentImpl_ResponseAdapter
object UserRecommendationFeedbackQuery_ResponseAdapter {
object Content : Adapter<UserRecommendationFeedbackQuery.Content> {
  /**
   * Only __typename is matched here; the remaining fields of the object are read by the inline
   * fragment adapters after each rewind.
   */
  private val RESPONSE_NAMES = listOf("__typename")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UserRecommendationFeedbackQuery.Content {
    var __typename: String? = null

    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing __typename fails here with an explicit IllegalStateException, before any type
    // condition is evaluated, whereas the other adapters rely on !! instead.
    if(__typename == null) throw IllegalStateException("__typename was not found")


    var onChannel: UserRecommendationFeedbackQuery.OnChannel? = null

    var onVideo: UserRecommendationFeedbackQuery.OnVideo? = null

    var onGame: UserRecommendationFeedbackQuery.OnGame? = null

    // Each matching inline fragment re-reads the same object from the start.
    if(possibleTypes("Channel").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      onChannel = OnChannel.fromJson(reader, customScalarAdapters)
    }

    // Example: for __typename "Video" the Channel and Game checks are false, so only this block
    // rewinds and parses, and the result has onVideo set while onChannel and onGame stay null.
    if(possibleTypes("Video").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      onVideo = OnVideo.fromJson(reader, customScalarAdapters)
    }

    if(possibleTypes("Game").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      onGame = OnGame.fromJson(reader, customScalarAdapters)
    }

    // __typename needs no !! here because the null check above already smart-casts it to String.
    return UserRecommendationFeedbackQuery.Content(
      __typename = __typename,
      onChannel = onChannel,
      onVideo = onVideo,
      onGame = onGame
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UserRecommendationFeedbackQuery.Content,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // Only the fragments that were parsed are written, and their fields go into the same JSON
    // object as __typename rather than under a nested key.
    if(value.onChannel != null) {
      OnChannel.toJson(writer, customScalarAdapters, value.onChannel)
    }

    if(value.onVideo != null) {
      OnVideo.toJson(writer, customScalarAdapters, value.onVideo)
    }

    if(value.onGame != null) {
      OnGame.toJson(writer, customScalarAdapters, value.onGame)
    }

  }
}

object CurrentUser : Adapter<UserRecommendationFeedbackQuery.CurrentUser> {
  private val RESPONSE_NAMES = listOf("recommendationFeedback")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UserRecommendationFeedbackQuery.CurrentUser {
    var recommendationFeedback: UserRecommendationFeedbackQuery.RecommendationFeedback? = null

    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // Unbuffered is enough at this level. The objects that rewind are buffered further down,
        // Content by Node and Owner by OnChannel.
        0 -> recommendationFeedback = RecommendationFeedback.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return UserRecommendationFeedbackQuery.CurrentUser(
      recommendationFeedback = recommendationFeedback
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UserRecommendationFeedbackQuery.CurrentUser,
  ) {
    writer.name("recommendationFeedback")
    RecommendationFeedback.obj(false).nullable().toJson(writer, customScalarAdapters, value.recommendationFeedback)
  }
}

object Data : Adapter<UserRecommendationFeedbackQuery.Data> {
  private val RESPONSE_NAMES = listOf("currentUser")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UserRecommendationFeedbackQuery.Data {
    var currentUser: UserRecommendationFeedbackQuery.CurrentUser? = null

    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> currentUser = CurrentUser.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return UserRecommendationFeedbackQuery.Data(
      currentUser = currentUser
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UserRecommendationFeedbackQuery.Data,
  ) {
    writer.name("currentUser")
    CurrentUser.obj(false).nullable().toJson(writer, customScalarAdapters, value.currentUser)
  }
}

object Edge : Adapter<UserRecommendationFeedbackQuery.Edge> {
  private val RESPONSE_NAMES = listOf("cursor", "node")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UserRecommendationFeedbackQuery.Edge {
    var cursor: String? = null
    var node: UserRecommendationFeedbackQuery.Node? = null

    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // Cursor is a custom scalar: its adapter is looked up in customScalarAdapters by
        // Cursor.type, and the value is handled as a String.
        0 -> cursor = customScalarAdapters.responseAdapterFor<String>(Cursor.type).fromJson(reader, customScalarAdapters)
        1 -> node = Node.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // cursor is required and throws at the !! when absent; node may be null.
    return UserRecommendationFeedbackQuery.Edge(
      cursor = cursor!!,
      node = node
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UserRecommendationFeedbackQuery.Edge,
  ) {
    writer.name("cursor")
    customScalarAdapters.responseAdapterFor<String>(Cursor.type).toJson(writer, customScalarAdapters, value.cursor)
    writer.name("node")
    Node.obj(false).nullable().toJson(writer, customScalarAdapters, value.node)
  }
}

object Node : Adapter<UserRecommendationFeedbackQuery.Node> {
  /**
   * Index 1 matches the JSON key type, which is stored in type__. The other indices follow this
   * list's order in the when below.
   */
  private val RESPONSE_NAMES = listOf("id", "type", "lastUpdated", "category", "content")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UserRecommendationFeedbackQuery.Node {
    var id: String? = null
    var type__: RecommendationFeedbackType? = null
    var lastUpdated: String? = null
    var category: RecommendationFeedbackCategory? = null
    var content: UserRecommendationFeedbackQuery.Content? = null

    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> type__ = RecommendationFeedbackType_ResponseAdapter.fromJson(reader, customScalarAdapters)
        // Time is a custom scalar read as a String through the adapter registered for Time.type.
        2 -> lastUpdated = customScalarAdapters.responseAdapterFor<String>(Time.type).fromJson(reader, customScalarAdapters)
        3 -> category = RecommendationFeedbackCategory_ResponseAdapter.fromJson(reader, customScalarAdapters)
        // content is buffered because Content.fromJson rewinds the reader once for every inline
        // fragment whose type matches.
        4 -> content = Content.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // id, type, lastUpdated and category are required, so a response missing any of them throws
    // NullPointerException at the matching !!; only content may be null.
    return UserRecommendationFeedbackQuery.Node(
      id = id!!,
      type = type__!!,
      lastUpdated = lastUpdated!!,
      category = category!!,
      content = content
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UserRecommendationFeedbackQuery.Node,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("type")
    // Enum values go through their generated adapters in both directions, so reading and writing
    // use the same mapping.
    RecommendationFeedbackType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
    writer.name("lastUpdated")
    customScalarAdapters.responseAdapterFor<String>(Time.type).toJson(writer, customScalarAdapters, value.lastUpdated)
    writer.name("category")
    RecommendationFeedbackCategory_ResponseAdapter.toJson(writer, customScalarAdapters, value.category)
    writer.name("content")
    Content.obj(true).nullable().toJson(writer, customScalarAdapters, value.content)
  }
}

object OnChannel : Adapter<UserRecommendationFeedbackQuery.OnChannel> {
  private val RESPONSE_NAMES = listOf("owner")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UserRecommendationFeedbackQuery.OnChannel {
    var owner: UserRecommendationFeedbackQuery.Owner? = null

    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // Owner.fromJson rewinds to pass the owner object to the channel fragment adapter, so each
        // owner is buffered with obj(true).
        0 -> owner = Owner.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return UserRecommendationFeedbackQuery.OnChannel(
      owner = owner
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UserRecommendationFeedbackQuery.OnChannel,
  ) {
    writer.name("owner")
    Owner.obj(true).nullable().toJson(writer, customScalarAdapters, value.owner)
  }
}

object OnGame : Adapter<UserRecommendationFeedbackQuery.OnGame> {
  private val RESPONSE_NAMES = listOf("__typename")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UserRecommendationFeedbackQuery.OnGame {
    var __typename: String? = null

    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment adapter reads the same object again from the start.
    reader.rewind()
    val gameModelFragment = GameModelFragmentImpl_ResponseAdapter.GameModelFragment.fromJson(reader, customScalarAdapters)

    // The constructor takes its arguments by position: __typename first, then the parsed fragment.
    return UserRecommendationFeedbackQuery.OnGame(__typename!!, gameModelFragment)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UserRecommendationFeedbackQuery.OnGame,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The game fragment writes its fields into the same object right after __typename.
    GameModelFragmentImpl_ResponseAdapter.GameModelFragment.toJson(writer, customScalarAdapters, value.gameModelFragment)
  }
}

  object RecommendationFeedback : Adapter<UserRecommendationFeedbackQuery.RecommendationFeedback> {
    private val RESPONSE_NAMES: List<String> = listOf("edges", "pageInfo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserRecommendationFeedbackQuery.RecommendationFeedback {
      var _edges: List<UserRecommendationFeedbackQuery.Edge>? = null
      var _pageInfo: UserRecommendationFeedbackQuery.PageInfo? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // edges may be null as a whole, while pageInfo has no nullable() wrapper. Edge.obj()
          // uses the default of obj, which does not buffer.
          0 -> _edges = Edge.obj().list().nullable().fromJson(reader, customScalarAdapters)
          1 -> _pageInfo = PageInfo.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // pageInfo is required, so a response without it throws at the !!.
      return UserRecommendationFeedbackQuery.RecommendationFeedback(
        edges = _edges,
        pageInfo = _pageInfo!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserRecommendationFeedbackQuery.RecommendationFeedback) {
      writer.name("edges")
      Edge.obj().list().nullable().toJson(writer, customScalarAdapters, value.edges)
      writer.name("pageInfo")
      PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)
    }
  }

  object Owner : Adapter<UserRecommendationFeedbackQuery.Owner> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserRecommendationFeedbackQuery.Owner {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The owner object was buffered by OnChannel's obj(true), so this returns to its first key
      // and the channel fragment adapter sees the whole object again.
      reader.rewind()
      val _channelModelFragment = ChannelModelFragmentImpl_ResponseAdapter.ChannelModelFragment.fromJson(reader, customScalarAdapters)

      return UserRecommendationFeedbackQuery.Owner(
        __typename = __typename!!,
        channelModelFragment = _channelModelFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserRecommendationFeedbackQuery.Owner) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ChannelModelFragmentImpl_ResponseAdapter.ChannelModelFragment.toJson(writer, customScalarAdapters, value.channelModelFragment)
    }
  }

  object OnVideo : Adapter<UserRecommendationFeedbackQuery.OnVideo> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserRecommendationFeedbackQuery.OnVideo {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The reader here is the one Content buffered, so this rewind returns to the start of the
      // same video object that Content is reading.
      reader.rewind()
      val _vodModelFragment = VodModelFragmentImpl_ResponseAdapter.VodModelFragment.fromJson(reader, customScalarAdapters)

      return UserRecommendationFeedbackQuery.OnVideo(
        __typename = __typename!!,
        vodModelFragment = _vodModelFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserRecommendationFeedbackQuery.OnVideo) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      VodModelFragmentImpl_ResponseAdapter.VodModelFragment.toJson(writer, customScalarAdapters, value.vodModelFragment)
    }
  }

  object PageInfo : Adapter<UserRecommendationFeedbackQuery.PageInfo> {
    private val RESPONSE_NAMES: List<String> = listOf("hasNextPage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserRecommendationFeedbackQuery.PageInfo {
      var _hasNextPage: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // hasNextPage is required; if the key is absent, the !! throws.
      return UserRecommendationFeedbackQuery.PageInfo(
        hasNextPage = _hasNextPage!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserRecommendationFeedbackQuery.PageInfo) {
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    }
  }
}
