/*
 * Describes, as Apollo compiled selection trees, what a whisper message query asks for: the thread
 * named by the "thread" variable, one page of its messages and the user's last read message. The
 * private lists nest from the bottom up. __node feeds __edges, which feeds __messages, and that
 * list and __userLastMessageRead feed __whisperThread, which __root wraps. Each list must be
 * declared before the list that uses it, because object properties are initialized in the order
 * they are written. Only __root is public.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.WhisperMessageFragmentSelections
import tv.twitch.gql.type.Cursor
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.PageInfo
import tv.twitch.gql.type.WhisperMessage
import tv.twitch.gql.type.WhisperMessageConnection
import tv.twitch.gql.type.WhisperMessageEdge
import tv.twitch.gql.type.WhisperThread

object WhisperMessageQuerySelections {
  /**
   * Each message node asks for __typename beside a fragment limited to WhisperMessage, and the
   * fragment's fields come from WhisperMessageFragmentSelections.__root, so changing that fragment
   * changes this query too.
   */
  private val __node = listOf<CompiledSelection>(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "WhisperMessage",
      possibleTypes = listOf("WhisperMessage")
    )
    .selections(WhisperMessageFragmentSelections.__root).build()
  )

  /**
   * Each edge pairs a non-null message with a non-null cursor, and a cursor from this page is the
   * kind of value the "after" argument below takes through the "cursor" variable.
   */
  private val __edges = listOf<CompiledSelection>(
    CompiledField.Builder(
      name = "node",
      type = WhisperMessage.type.notNull()
    )
    .selections(__node)
    .build(),
    CompiledField.Builder(
      name = "cursor",
      type = Cursor.type.notNull()
    ).build()
  )

  private val __pageInfo = listOf<CompiledSelection>(
    CompiledField.Builder(
      name = "hasNextPage",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * Edges is a non-null list of non-null edges, so a page with no messages arrives as an empty
   * list and never as null, while hasNextPage reports whether a further page exists.
   */
  private val __messages = listOf<CompiledSelection>(
    CompiledField.Builder(
      name = "edges",
      type = WhisperMessageEdge.type.notNull().list().notNull()
    )
    .selections(__edges)
    .build(),
    CompiledField.Builder(
      name = "pageInfo",
      type = PageInfo.type.notNull()
    )
    .selections(__pageInfo)
    .build()
  )

  /**
   * Has the same shape as __node but is kept as its own list, and the userLastMessageRead field
   * that uses it is nullable.
   */
  private val __userLastMessageRead = listOf<CompiledSelection>(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "WhisperMessage",
      possibleTypes = listOf("WhisperMessage")
    )
    .selections(WhisperMessageFragmentSelections.__root).build()
  )

  /**
   * Messages takes after from $cursor and first from $numMessages; the connection itself is
   * nullable even though its edges and pageInfo are not.
   */
  private val __whisperThread = listOf<CompiledSelection>(
    CompiledField.Builder(
      name = "messages",
      type = WhisperMessageConnection.type
    )
    .arguments(listOf(
      CompiledArgument.Builder("after", CompiledVariable("cursor")).build(),
      CompiledArgument.Builder("first", CompiledVariable("numMessages")).build()
    ))
    .selections(__messages)
    .build(),
    CompiledField.Builder(
      name = "userLastMessageRead",
      type = WhisperMessage.type
    )
    .selections(__userLastMessageRead)
    .build()
  )

  /**
   * Single public entry point; whisperThread is nullable, so a thread that does not resolve gives
   * null for the whole subtree.
   */
  val __root = listOf<CompiledSelection>(
    CompiledField.Builder(
      name = "whisperThread",
      type = WhisperThread.type
    )
    .arguments(listOf(CompiledArgument.Builder("id", CompiledVariable("thread")).build()))
    .selections(__whisperThread)
    .build()
  )
}
