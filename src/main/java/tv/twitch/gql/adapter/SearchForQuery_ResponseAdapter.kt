/*
 * Converts the JSON response of the SearchForQuery operation into its Kotlin model objects and
 * back, with one Adapter object per nested selection. Reading starts at Data, which reads
 * searchFor. SearchFor hands each of its five result groups to Games, Videos, Channels,
 * ChannelsWithTag or RelatedLiveChannels, and each of those reads a list of items, with Games,
 * Videos, Channels and ChannelsWithTag also reading a pageInfo. Each fromJson keeps one local
 * variable per listed key and fills it as keys arrive in any order; it builds the model only after
 * the loop, and item and stream adapters first rewind so a shared fragment adapter can read the
 * same object. Each toJson writes its keys in the order of its name list, then lets any fragment
 * adapter add its fields to the same object.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.SearchForQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithoutChannelModelFragmentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithoutChannelModelWithFreeformTagsFragmentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GameModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VodModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GameModelFragmentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VodModelFragmentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.FreeformTagFragmentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelWithoutStreamModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelWithoutStreamModelFragmentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.FreeformTagFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithoutChannelModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithoutChannelModelWithFreeformTagsFragment
import tv.twitch.gql.type.Cursor
import tv.twitch.gql.type.Time
/**
 * Groups the adapters, which refer to each other by simple name inside obj() calls, so renaming
 * one means updating every chain that uses it.
 */
object SearchForQuery_ResponseAdapter {
/**
 * Paging flag for ChannelsWithTag: {"hasNextPage": false} gives PageInfo3(false), while {} ends
 * the loop with the variable still null and the !! below throws NullPointerException.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
internal object PageInfo3 : Adapter<SearchForQuery.PageInfo3> {
  /**
   * selectName returns a position in this list, so the when branches below must keep the same
   * order as these names.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
          "hasNextPage"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchForQuery.PageInfo3 {
    var hasNextPage: Boolean? = null

    // Each pass moves to the next key of the current object; the else branch ends the loop once no
    // further listed key is found. A key seen twice keeps its last value.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // BooleanAdapter does not accept a JSON null, so after the loop the flag is true, false,
        // or still null only when the key never arrived.
        0 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // Built only after the loop because keys may come in any order.
    return SearchForQuery.PageInfo3(
            hasNextPage = hasNextPage!!
    )
  }

  /**
   * Writes only the name and value; the obj() wrapper used by ChannelsWithTag opens and closes the
   * enclosing JSON object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchForQuery.PageInfo3) {
    writer.name("hasNextPage")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
  }
}

/**
 * Unlike the other result groups this one has no cursor or pageInfo, and its score may be null, so
 * nothing is asserted non-null and {} yields RelatedLiveChannels(null, null).
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
internal object RelatedLiveChannels : Adapter<SearchForQuery.RelatedLiveChannels> {
  private val RESPONSE_NAMES: List<String> = listOf(
          "items",
          "score"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchForQuery.RelatedLiveChannels {
    var items: List<SearchForQuery.Item4>? = null
    var score: Int? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Each element goes through obj(true) because Item4.fromJson rewinds the reader for its
        // channel fragment; a JSON null gives null and an empty array gives an empty list.
        0 -> items = Item4.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        // NullableIntAdapter accepts a JSON null, so score can stay null in the model, unlike the
        // required score of the paged groups.
        1 -> score = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return SearchForQuery.RelatedLiveChannels(
            items = items,
            score = score
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchForQuery.RelatedLiveChannels) {
    writer.name("items")
    // Uses the same adapter chain as fromJson so the written JSON has the shape this adapter reads
    // back.
    Item4.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.items)
    writer.name("score")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.score)
  }
}

/**
 * Holder of the five search result groups; each is optional, so a response that fills only games
 * leaves the other four fields null without error.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
internal object SearchFor : Adapter<SearchForQuery.SearchFor> {
  private val RESPONSE_NAMES: List<String> = listOf(
          "games",
          "videos",
          "channels",
          "channelsWithTag",
          "relatedLiveChannels"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchForQuery.SearchFor {
    var games: SearchForQuery.Games? = null
    var videos: SearchForQuery.Videos? = null
    var channels: SearchForQuery.Channels? = null
    var channelsWithTag: SearchForQuery.ChannelsWithTag? = null
    var relatedLiveChannels: SearchForQuery.RelatedLiveChannels? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Plain obj() is enough here because Games.fromJson reads its keys once and never rewinds.
        0 -> games = Games.obj().nullable().fromJson(reader, customScalarAdapters)
        1 -> videos = Videos.obj().nullable().fromJson(reader, customScalarAdapters)
        2 -> channels = Channels.obj().nullable().fromJson(reader, customScalarAdapters)
        3 -> channelsWithTag = ChannelsWithTag.obj().nullable().fromJson(reader, customScalarAdapters)
        4 -> relatedLiveChannels = RelatedLiveChannels.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return SearchForQuery.SearchFor(
            games = games,
            videos = videos,
            channels = channels,
            channelsWithTag = channelsWithTag,
            relatedLiveChannels = relatedLiveChannels
    )
  }

  /**
   * Writes all five keys even when a value is null, in which case nullable() writes a JSON null.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchForQuery.SearchFor) {
    writer.name("games")
    Games.obj().nullable().toJson(writer, customScalarAdapters, value.games)
    writer.name("videos")
    Videos.obj().nullable().toJson(writer, customScalarAdapters, value.videos)
    writer.name("channels")
    Channels.obj().nullable().toJson(writer, customScalarAdapters, value.channels)
    writer.name("channelsWithTag")
    ChannelsWithTag.obj().nullable().toJson(writer, customScalarAdapters, value.channelsWithTag)
    writer.name("relatedLiveChannels")
    RelatedLiveChannels.obj().nullable().toJson(writer, customScalarAdapters, value.relatedLiveChannels)
  }
}

/**
 * Viewer-related part of a channel entry: follower may be null, but canFollow is required and the
 * !! below throws NullPointerException when it is absent.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
internal object Self : Adapter<SearchForQuery.Self> {
  private val RESPONSE_NAMES: List<String> = listOf(
          "follower",
          "canFollow"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchForQuery.Self {
    var follower: SearchForQuery.Follower? = null
    var canFollow: Boolean? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> follower = Follower.obj().nullable().fromJson(reader, customScalarAdapters)
        1 -> canFollow = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return SearchForQuery.Self(
            follower = follower,
            canFollow = canFollow!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchForQuery.Self) {
    writer.name("follower")
    Follower.obj().nullable().toJson(writer, customScalarAdapters, value.follower)
    writer.name("canFollow")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.canFollow)
  }
}

/**
 * Reads only __typename itself; every other field of the stream object reaches the model through
 * the shared fragment adapter.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
internal object Stream : Adapter<SearchForQuery.Stream> {
  private val RESPONSE_NAMES: List<String> = listOf(
          "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchForQuery.Stream {
    var __typename: String? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // The fragment reads its fields from the same object again
    reader.rewind()
    // The rewind needs a buffered object, which holds because Item2 reaches this adapter through
    // Stream.obj(true); any new caller must also use obj(true).
    val streamModelWithoutChannelModelWithFreeformTagsFragment = StreamModelWithoutChannelModelWithFreeformTagsFragmentImpl_ResponseAdapter.StreamModelWithoutChannelModelWithFreeformTagsFragment.fromJson(reader, customScalarAdapters)

    // __typename is required; an object without it throws NullPointerException here, after the
    // fragment has already been read.
    return SearchForQuery.Stream(
            __typename = __typename!!,
            streamModelWithoutChannelModelWithFreeformTagsFragment = streamModelWithoutChannelModelWithFreeformTagsFragment
    )
  }

  /**
   * The fragment adapter writes its fields straight after __typename into the same object, so no
   * writer.name call precedes it.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchForQuery.Stream) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    StreamModelWithoutChannelModelWithFreeformTagsFragmentImpl_ResponseAdapter.StreamModelWithoutChannelModelWithFreeformTagsFragment.toJson(writer, customScalarAdapters, value.streamModelWithoutChannelModelWithFreeformTagsFragment)
  }
}

/**
 * Same reading scheme as Stream, for the stream of ChannelsWithTag entries, which Item3 reaches
 * through Stream1.obj(true).
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
internal object Stream1 : Adapter<SearchForQuery.Stream1> {
  private val RESPONSE_NAMES: List<String> = listOf(
          "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchForQuery.Stream1 {
    var __typename: String? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // The fragment reads its fields from the same object again
    reader.rewind()
    val streamModelWithoutChannelModelWithFreeformTagsFragment = StreamModelWithoutChannelModelWithFreeformTagsFragmentImpl_ResponseAdapter.StreamModelWithoutChannelModelWithFreeformTagsFragment.fromJson(reader, customScalarAdapters)

    return SearchForQuery.Stream1(
            __typename = __typename!!,
            streamModelWithoutChannelModelWithFreeformTagsFragment = streamModelWithoutChannelModelWithFreeformTagsFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchForQuery.Stream1) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    StreamModelWithoutChannelModelWithFreeformTagsFragmentImpl_ResponseAdapter.StreamModelWithoutChannelModelWithFreeformTagsFragment.toJson(writer, customScalarAdapters, value.streamModelWithoutChannelModelWithFreeformTagsFragment)
  }
}

/**
 * Stream of a related live channel: unlike Stream and Stream1 it reads freeformTags itself and
 * pairs it with the fragment variant without freeform tags.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
internal object Stream2 : Adapter<SearchForQuery.Stream2> {
  private val RESPONSE_NAMES: List<String> = listOf(
          "__typename",
          "freeformTags"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchForQuery.Stream2 {
    var __typename: String? = null
    var freeformTags: List<SearchForQuery.FreeformTag>? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        // Each tag object is buffered because FreeformTag.fromJson rewinds for its own fragment; a
        // missing key or a JSON null both leave freeformTags null.
        1 -> freeformTags = FreeformTag.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // The fragment reads its fields from the same object again
    reader.rewind()
    // Works because Item4 reads its stream through Stream2.obj(true), which buffers this object so
    // the rewind can replay it.
    val streamModelWithoutChannelModelFragment = StreamModelWithoutChannelModelFragmentImpl_ResponseAdapter.StreamModelWithoutChannelModelFragment.fromJson(reader, customScalarAdapters)

    return SearchForQuery.Stream2(
            __typename = __typename!!,
            freeformTags = freeformTags,
            streamModelWithoutChannelModelFragment = streamModelWithoutChannelModelFragment
    )
  }

  /**
   * Output order is __typename, freeformTags, then the fragment's fields, all in one object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchForQuery.Stream2) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("freeformTags")
    FreeformTag.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.freeformTags)
    StreamModelWithoutChannelModelFragmentImpl_ResponseAdapter.StreamModelWithoutChannelModelFragment.toJson(writer, customScalarAdapters, value.streamModelWithoutChannelModelFragment)
  }
}

/**
 * One page of channel results: cursor and items may be null, pageInfo and score are required. For
 * example, {"items": [], "pageInfo": {"hasNextPage": true}, "score": 3} gives Channels(null, [],
 * PageInfo2(true), 3), while dropping score makes the !! below throw NullPointerException.
 */
object Channels: Adapter<SearchForQuery.Channels> {
  private val RESPONSE_NAMES = listOf<String>("cursor", "items", "pageInfo", "score")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchForQuery.Channels {
    var cursor_: String? = null
    var items: List<SearchForQuery.Item2>? = null
    var pageInfo: SearchForQuery.PageInfo2? = null
    var score: Int? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> cursor_ = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> items = Item2.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        // pageInfo has no nullable() wrapper, so a JSON null here fails inside the object adapter
        // instead of reaching the !! below.
        2 -> pageInfo = PageInfo2.obj().fromJson(reader, customScalarAdapters)
        // IntAdapter rather than the nullable variant used by RelatedLiveChannels, so a JSON null
        // score fails while reading.
        3 -> score = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Passed by position rather than by name, so these four must follow the parameter order of
    // SearchForQuery.Channels.
    return SearchForQuery.Channels(
      cursor_,
      items,
      pageInfo!!,
      score!!
    )
  }

  /**
   * Writes the four keys in the same order as RESPONSE_NAMES; score is written as a plain Int and
   * cannot be null here.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchForQuery.Channels) {
    writer.name("cursor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.cursor)

    writer.name("items")
    Item2.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.items)

    writer.name("pageInfo")
    PageInfo2.obj().toJson(writer, customScalarAdapters, value.pageInfo)

    writer.name("score")
    IntAdapter.toJson(writer, customScalarAdapters, value.score)
    }
  }

/**
 * Same layout and null rules as Channels, but its items are read by Item3, whose stream goes
 * through Stream1, and its paging by PageInfo3.
 */
object ChannelsWithTag: Adapter<SearchForQuery.ChannelsWithTag> {
  private val RESPONSE_NAMES = listOf<String>("cursor", "items", "pageInfo", "score")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchForQuery.ChannelsWithTag {
    var cursor_: String? = null
    var items: List<SearchForQuery.Item3>? = null
    var pageInfo: SearchForQuery.PageInfo3? = null
    var score: Int? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> cursor_ = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> items = Item3.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        2 -> pageInfo = PageInfo3.obj().fromJson(reader, customScalarAdapters)
        3 -> score = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return SearchForQuery.ChannelsWithTag(
      cursor_,
      items,
      pageInfo!!,
      score!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchForQuery.ChannelsWithTag) {
    writer.name("cursor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.cursor)

    writer.name("items")
    Item3.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.items)

    writer.name("pageInfo")
    PageInfo3.obj().toJson(writer, customScalarAdapters, value.pageInfo)

    writer.name("score")
    IntAdapter.toJson(writer, customScalarAdapters, value.score)
    }
  }

/**
 * Entry point for the whole response: it reads the single searchFor key, and a null or missing
 * searchFor gives Data(null) without error.
 */
object Data: Adapter<SearchForQuery.Data> {
  private val RESPONSE_NAMES = listOf<String>("searchFor")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchForQuery.Data {
    var searchFor: SearchForQuery.SearchFor? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Plain obj() is enough: SearchFor never rewinds, and the adapters below it that rewind
        // are reached through obj(true).
        0 -> searchFor = SearchFor.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return SearchForQuery.Data(
      searchFor
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchForQuery.Data) {
    writer.name("searchFor")
    SearchFor.obj().nullable().toJson(writer, customScalarAdapters, value.searchFor)
    }
  }

/**
 * notificationSettings is optional, so {} yields Follower(null) and a JSON null gives the same.
 */
object Follower: Adapter<SearchForQuery.Follower> {
  private val RESPONSE_NAMES = listOf<String>("notificationSettings")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchForQuery.Follower {
    var notificationSettings: SearchForQuery.NotificationSettings? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> notificationSettings = NotificationSettings.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return SearchForQuery.Follower(
      notificationSettings
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchForQuery.Follower) {
    writer.name("notificationSettings")
    NotificationSettings.obj().nullable().toJson(writer, customScalarAdapters, value.notificationSettings)
    }
  }

/**
 * Reads __typename, then rewinds so FreeformTagFragment reads the same object; Stream2 reaches it
 * through obj(true), which provides the buffer.
 */
object FreeformTag: Adapter<SearchForQuery.FreeformTag> {
  private val RESPONSE_NAMES = listOf<String>("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchForQuery.FreeformTag {
    var __typename: kotlin.String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewind so the fragment adapter reads the same object from the start
    reader.rewind()
    val freeformTagFragment = FreeformTagFragmentImpl_ResponseAdapter.FreeformTagFragment.fromJson(reader, customScalarAdapters)

    // __typename is required and is checked only after the fragment has been read.
    return SearchForQuery.FreeformTag(
      __typename!!,
      freeformTagFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchForQuery.FreeformTag) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    FreeformTagFragmentImpl_ResponseAdapter.FreeformTagFragment.toJson(writer, customScalarAdapters, value.freeformTagFragment)
  }
}

/**
 * One page of game results, with the same required pageInfo and score as Channels; each item is
 * read by Item and carries a game fragment.
 */
object Games: Adapter<SearchForQuery.Games> {
  private val RESPONSE_NAMES = listOf<String>("cursor", "items", "pageInfo", "score")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchForQuery.Games {
    var cursor_: String? = null
    var items: List<SearchForQuery.Item>? = null
    var pageInfo: SearchForQuery.PageInfo? = null
    var score: Int? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> cursor_ = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> items = Item.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        2 -> pageInfo = PageInfo.obj().fromJson(reader, customScalarAdapters)
        3 -> score = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return SearchForQuery.Games(
      cursor_,
      items,
      pageInfo!!,
      score!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchForQuery.Games) {
    writer.name("cursor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.cursor)

    writer.name("items")
    Item.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.items)

    writer.name("pageInfo")
    PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)

    writer.name("score")
    IntAdapter.toJson(writer, customScalarAdapters, value.score)
    }
  }

/**
 * A game result entry: only __typename is read here, and every other key is left to
 * GameModelFragment after the rewind.
 */
object Item: Adapter<SearchForQuery.Item> {
  private val RESPONSE_NAMES = listOf<String>("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchForQuery.Item {
    var __typename: kotlin.String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewind so the fragment adapter reads the same object from the start
    reader.rewind()
    // The game fragment reads from the start of this buffered object, so it sees every key of the
    // item, including __typename.
    val gameModelFragment = GameModelFragmentImpl_ResponseAdapter.GameModelFragment.fromJson(reader, customScalarAdapters)

    return SearchForQuery.Item(
      __typename!!,
      gameModelFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchForQuery.Item) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    GameModelFragmentImpl_ResponseAdapter.GameModelFragment.toJson(writer, customScalarAdapters, value.gameModelFragment)
  }
}

/**
 * A video result entry, read like Item but with the VOD fragment; Videos reaches it through
 * Item1.obj(true).
 */
object Item1: Adapter<SearchForQuery.Item1> {
  private val RESPONSE_NAMES = listOf<String>("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchForQuery.Item1 {
    var __typename: kotlin.String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewind so the fragment adapter reads the same object from the start
    reader.rewind()
    val vodModelFragment = VodModelFragmentImpl_ResponseAdapter.VodModelFragment.fromJson(reader, customScalarAdapters)

    return SearchForQuery.Item1(
      __typename!!,
      vodModelFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchForQuery.Item1) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    VodModelFragmentImpl_ResponseAdapter.VodModelFragment.toJson(writer, customScalarAdapters, value.vodModelFragment)
  }
}

  /**
   * Paging flag for Games: {"hasNextPage": true} gives PageInfo(true), and an object without the
   * key throws NullPointerException at the !! below.
   */
  object PageInfo : Adapter<SearchForQuery.PageInfo> {
    private val RESPONSE_NAMES: List<String> = listOf("hasNextPage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchForQuery.PageInfo {
      var _hasNextPage: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SearchForQuery.PageInfo(
        hasNextPage = _hasNextPage!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchForQuery.PageInfo) {
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    }
  }

  /**
   * One page of video results, with the same required pageInfo and score and optional cursor and
   * items as the other paged groups.
   */
  object Videos : Adapter<SearchForQuery.Videos> {
    private val RESPONSE_NAMES: List<String> = listOf("cursor", "items", "pageInfo", "score")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchForQuery.Videos {
      var _cursor: String? = null
      var _items: List<SearchForQuery.Item1>? = null
      var _pageInfo: SearchForQuery.PageInfo1? = null
      var _score: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Games, Channels and ChannelsWithTag read cursor with NullableStringAdapter, but here
          // it goes through the adapter that customScalarAdapters returns for the Cursor scalar
          // type.
          0 -> _cursor = customScalarAdapters.responseAdapterFor<String>(Cursor.type).nullable().fromJson(reader, customScalarAdapters)
          1 -> _items = Item1.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          2 -> _pageInfo = PageInfo1.obj().fromJson(reader, customScalarAdapters)
          3 -> _score = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SearchForQuery.Videos(
        cursor = _cursor,
        items = _items,
        pageInfo = _pageInfo!!,
        score = _score!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchForQuery.Videos) {
      writer.name("cursor")
      // Uses the same Cursor scalar adapter as fromJson, which the value needs to round-trip.
      customScalarAdapters.responseAdapterFor<String>(Cursor.type).nullable().toJson(writer, customScalarAdapters, value.cursor)
      writer.name("items")
      Item1.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.items)
      writer.name("pageInfo")
      PageInfo1.obj().toJson(writer, customScalarAdapters, value.pageInfo)
      writer.name("score")
      IntAdapter.toJson(writer, customScalarAdapters, value.score)
    }
  }

  /**
   * Paging flag for Videos, with the same required hasNextPage as the other PageInfo adapters.
   */
  object PageInfo1 : Adapter<SearchForQuery.PageInfo1> {
    private val RESPONSE_NAMES: List<String> = listOf("hasNextPage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchForQuery.PageInfo1 {
      var _hasNextPage: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SearchForQuery.PageInfo1(
        hasNextPage = _hasNextPage!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchForQuery.PageInfo1) {
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    }
  }

  /**
   * A channel result entry: reads __typename, stream, lastBroadcast and self itself, then rewinds
   * and hands the whole object to ChannelModelWithoutStreamModelFragment, so the model holds these
   * fields beside the fragment.
   */
  object Item2 : Adapter<SearchForQuery.Item2> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "stream", "lastBroadcast", "self")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchForQuery.Item2 {
      var __typename: String? = null
      var _stream: SearchForQuery.Stream? = null
      var _lastBroadcast: SearchForQuery.LastBroadcast? = null
      var _self: SearchForQuery.Self? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // stream is buffered too because Stream.fromJson rewinds for its own fragment;
          // lastBroadcast and self never rewind and use plain obj().
          1 -> _stream = Stream.obj(true).nullable().fromJson(reader, customScalarAdapters)
          2 -> _lastBroadcast = LastBroadcast.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> _self = Self.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Replays this item from its first key; this works only because Channels reads each item
      // through Item2.obj(true).
      reader.rewind()
      val _channelModelWithoutStreamModelFragment = ChannelModelWithoutStreamModelFragmentImpl_ResponseAdapter.ChannelModelWithoutStreamModelFragment.fromJson(reader, customScalarAdapters)

      return SearchForQuery.Item2(
        __typename = __typename!!,
        stream = _stream,
        lastBroadcast = _lastBroadcast,
        self = _self,
        channelModelWithoutStreamModelFragment = _channelModelWithoutStreamModelFragment
      )
    }

    /**
     * Writes __typename, stream, lastBroadcast and self, then the fragment's fields, into the
     * single object opened by the enclosing obj() wrapper.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchForQuery.Item2) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("stream")
      Stream.obj(true).nullable().toJson(writer, customScalarAdapters, value.stream)
      writer.name("lastBroadcast")
      LastBroadcast.obj().nullable().toJson(writer, customScalarAdapters, value.lastBroadcast)
      writer.name("self")
      Self.obj().nullable().toJson(writer, customScalarAdapters, value.self)
      ChannelModelWithoutStreamModelFragmentImpl_ResponseAdapter.ChannelModelWithoutStreamModelFragment.toJson(writer, customScalarAdapters, value.channelModelWithoutStreamModelFragment)
    }
  }

  /**
   * startedAt is optional and passes through the adapter that customScalarAdapters returns for the
   * Time scalar, both when reading and when writing; {} yields LastBroadcast(null).
   */
  object LastBroadcast : Adapter<SearchForQuery.LastBroadcast> {
    private val RESPONSE_NAMES: List<String> = listOf("startedAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchForQuery.LastBroadcast {
      var _startedAt: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _startedAt = customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SearchForQuery.LastBroadcast(
        startedAt = _startedAt
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchForQuery.LastBroadcast) {
      writer.name("startedAt")
      customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer, customScalarAdapters, value.startedAt)
    }
  }

  /**
   * isEnabled is required: {"isEnabled": false} gives NotificationSettings(false), and an object
   * without it throws NullPointerException at the !! below.
   */
  object NotificationSettings : Adapter<SearchForQuery.NotificationSettings> {
    private val RESPONSE_NAMES: List<String> = listOf("isEnabled")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchForQuery.NotificationSettings {
      var _isEnabled: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _isEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SearchForQuery.NotificationSettings(
        isEnabled = _isEnabled!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchForQuery.NotificationSettings) {
      writer.name("isEnabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isEnabled)
    }
  }

  /**
   * Paging flag for Channels, read and written the same way as PageInfo, PageInfo1 and PageInfo3.
   */
  object PageInfo2 : Adapter<SearchForQuery.PageInfo2> {
    private val RESPONSE_NAMES: List<String> = listOf("hasNextPage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchForQuery.PageInfo2 {
      var _hasNextPage: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SearchForQuery.PageInfo2(
        hasNextPage = _hasNextPage!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchForQuery.PageInfo2) {
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    }
  }

  /**
   * Channel entry of ChannelsWithTag: like Item2 but with only __typename and stream, whose value
   * comes through Stream1.
   */
  object Item3 : Adapter<SearchForQuery.Item3> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "stream")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchForQuery.Item3 {
      var __typename: String? = null
      var _stream: SearchForQuery.Stream1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _stream = Stream1.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Needs the buffering that ChannelsWithTag provides by reading items through
      // Item3.obj(true).
      reader.rewind()
      val _channelModelWithoutStreamModelFragment = ChannelModelWithoutStreamModelFragmentImpl_ResponseAdapter.ChannelModelWithoutStreamModelFragment.fromJson(reader, customScalarAdapters)

      return SearchForQuery.Item3(
        __typename = __typename!!,
        stream = _stream,
        channelModelWithoutStreamModelFragment = _channelModelWithoutStreamModelFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchForQuery.Item3) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("stream")
      Stream1.obj(true).nullable().toJson(writer, customScalarAdapters, value.stream)
      ChannelModelWithoutStreamModelFragmentImpl_ResponseAdapter.ChannelModelWithoutStreamModelFragment.toJson(writer, customScalarAdapters, value.channelModelWithoutStreamModelFragment)
    }
  }

  /**
   * Channel entry of relatedLiveChannels, read like Item3, but its stream goes through Stream2, so
   * freeform tags are included.
   */
  object Item4 : Adapter<SearchForQuery.Item4> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "stream")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchForQuery.Item4 {
      var __typename: String? = null
      var _stream: SearchForQuery.Stream2? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _stream = Stream2.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Needs the buffering that RelatedLiveChannels provides by reading items through
      // Item4.obj(true).
      reader.rewind()
      val _channelModelWithoutStreamModelFragment = ChannelModelWithoutStreamModelFragmentImpl_ResponseAdapter.ChannelModelWithoutStreamModelFragment.fromJson(reader, customScalarAdapters)

      return SearchForQuery.Item4(
        __typename = __typename!!,
        stream = _stream,
        channelModelWithoutStreamModelFragment = _channelModelWithoutStreamModelFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchForQuery.Item4) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("stream")
      Stream2.obj(true).nullable().toJson(writer, customScalarAdapters, value.stream)
      // The fragment's fields follow stream in the same object, matching how fromJson read both
      // from one object.
      ChannelModelWithoutStreamModelFragmentImpl_ResponseAdapter.ChannelModelWithoutStreamModelFragment.toJson(writer, customScalarAdapters, value.channelModelWithoutStreamModelFragment)
    }
  }
}
