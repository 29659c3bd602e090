/*
 * Checks that the fragment response adapters turn a JSON response into fragment models and write
 * those models back to the same JSON. The read and write helpers share no state. Each wraps an
 * Okio buffer in an Apollo JSON reader or writer and passes empty custom scalar adapters, so only
 * built-in scalars and enums such as LinkType are decoded. Each test reads, asserts on the model,
 * then writes it back and compares with the input, so the input's field order must match the order
 * the adapter writes.
 */
package tv.twitch.gql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import com.apollographql.apollo3.api.obj
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ShelfTitleFragmentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SocialMediasFragmentImpl_ResponseAdapter
import tv.twitch.gql.type.LinkType

class FragmentAdaptersTest {
  /**
   * The buffered object adapter reads the whole object before mapping it, so an inline fragment
   * chosen by __typename can be resolved. The string must hold exactly one JSON object.
   */
  private fun <T> read(adapter: Adapter<T>, json: String): T =
    adapter.obj(true).fromJson(BufferedSourceJsonReader(Buffer().writeUtf8(json)), CustomScalarAdapters.Empty)

  /**
   * The compact writer emits no whitespace, which is why the tests can compare the output with
   * plain string literals.
   */
  private fun <T> write(adapter: Adapter<T>, value: T): String {
    val buffer = Buffer()
    adapter.obj().toJson(BufferedSinkJsonWriter(buffer), CustomScalarAdapters.Empty, value)
    return buffer.readUtf8()
  }

  @Test
  fun socialMediasFragmentReadsEveryLinkAndWritesThemBack() {
    val json = "{\"socialMedias\":[{\"id\":\"1\",\"name\":\"youtube\",\"title\":\"My channel\",\"url\":\"https://example.com/a\"}," +
      "{\"id\":\"2\",\"name\":\"other\",\"title\":\"Blog\",\"url\":\"https://example.com/b\"}]}"
    val fragment = read(SocialMediasFragmentImpl_ResponseAdapter.SocialMediasFragment, json)
    assertEquals(listOf("youtube", "other"), fragment.socialMedias!!.map { it.name })
    // The round trip is byte-equal only because the literal lists each link's fields in the
    // adapter's own write order.
    assertEquals(json, write(SocialMediasFragmentImpl_ResponseAdapter.SocialMediasFragment, fragment))
  }

  @Test
  fun shelfTitleFillsOnlyTheInlineFragmentMatchingTheTypename() {
    val json = "{\"shelfTitleContext\":{\"__typename\":\"Game\",\"name\":\"Chess\",\"id\":\"g1\"},\"key\":\"k\"," +
      "\"fallbackLocalizedTitle\":\"Top {0}\",\"localizedTitleTokens\":[" +
      "{\"node\":{\"__typename\":\"TextToken\",\"hasEmphasis\":true,\"location\":\"NO_LINK\",\"text\":\"Chess\"}}," +
      "{\"node\":{\"__typename\":\"IntegerToken\",\"value\":3}}]}"
    // Each token node carries a __typename, and only the inline fragment matching it is filled.
    // Here the second node's IntegerToken gives onIntegerToken.value 3 while onTextToken stays
    // null.
    val title = read(ShelfTitleFragmentImpl_ResponseAdapter.ShelfTitleFragment, json)
    assertEquals("Chess", title.shelfTitleContext!!.onGame!!.name)
    val text = title.localizedTitleTokens[0].node!!
    assertEquals(LinkType.NO_LINK, text.onTextToken!!.location)
    assertNull(text.onIntegerToken)
    assertNull(text.onGame)
    val number = title.localizedTitleTokens[1].node!!
    assertEquals(3, number.onIntegerToken!!.value)
    assertNull(number.onTextToken)
    assertEquals(json, write(ShelfTitleFragmentImpl_ResponseAdapter.ShelfTitleFragment, title))

    // A Tag context matches no inline fragment in this model, so only __typename is kept and
    // onGame stays null. An empty token list reads without error.
    val tagContext = read(ShelfTitleFragmentImpl_ResponseAdapter.ShelfTitleFragment,
      "{\"shelfTitleContext\":{\"__typename\":\"Tag\"},\"key\":\"k\",\"fallbackLocalizedTitle\":\"t\",\"localizedTitleTokens\":[]}")
    assertEquals("Tag", tagContext.shelfTitleContext!!.__typename)
    assertNull(tagContext.shelfTitleContext!!.onGame)
  }
}
