/*
 * Checks generated Apollo operations in both directions. variablesJson writes the variables, and
 * parseJsonResponse reads a response into the data classes. writeData writes that data back
 * through the operation's adapter, so the output can be compared with the input JSON. The round
 * trips cover nullable fields, fragments read from the same object, inline fragments chosen by
 * __typename, enums, optional and defaulted variables, and the persisted-query id derived from
 * each document.
 */
package tv.twitch.gql

import com.apollographql.apollo3.annotations.ApolloInternal
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo3.api.parseJsonResponse
import com.apollographql.apollo3.api.variables
import com.apollographql.apollo3.api.variablesJson
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.security.MessageDigest
import org.junit.Assert.assertNotNull
import tv.twitch.gql.type.CreatorBadgeFlairSetting
import tv.twitch.gql.type.DeleteClipsInput
import tv.twitch.gql.type.DeleteSocialMediaInput
import tv.twitch.gql.type.FollowUserErrorCode
import tv.twitch.gql.type.PersonalSectionType
import tv.twitch.gql.type.TagScope

class OperationAdaptersTest {
  /**
   * Serializes parsed data into an okio Buffer with the operation's own response adapter and no
   * custom scalar adapters. The result holds only the data object, without the outer "data" key
   * that parseJsonResponse expects.
   */
  private fun <D : com.apollographql.apollo3.api.Operation.Data> writeData(
    operation: com.apollographql.apollo3.api.Operation<D>,
    data: D,
  ): String {
    val buffer = Buffer()
    operation.adapter().toJson(BufferedSinkJsonWriter(buffer), CustomScalarAdapters.Empty, data)
    return buffer.readUtf8()
  }

  @Test
  fun followUserMutationWritesVariablesAndParsesItsPayload() {
    val mutation = FollowUserMutation(targetId = "12", disableNotifications = true)
    // Variables are written in declaration order, with the Boolean as a JSON literal.
    assertEquals("{\"targetId\":\"12\",\"disableNotifications\":true}", mutation.variablesJson(CustomScalarAdapters.Empty))

    val data = mutation.parseJsonResponse(
      "{\"data\":{\"followUser\":{\"follow\":null,\"error\":{\"code\":\"TOO_MANY_FOLLOWS\"}}}}"
    ).dataAssertNoErrors
    // The explicit null follow stays null, and the error code is read into the FollowUserErrorCode
    // enum.
    assertNull(data.followUser!!.follow)
    assertEquals(FollowUserErrorCode.TOO_MANY_FOLLOWS, data.followUser!!.error!!.code)
    // Writing back reproduces the same fields in the same order, including the explicit null.
    assertEquals("{\"followUser\":{\"follow\":null,\"error\":{\"code\":\"TOO_MANY_FOLLOWS\"}}}", writeData(mutation, data))
  }

  @Test
  fun isUsernameAvailableQueryWritesLoginAndParsesAnswer() {
    val query = IsUsernameAvailableQuery(login = "someone")
    assertEquals("{\"login\":\"someone\"}", query.variablesJson(CustomScalarAdapters.Empty))
    val data = query.parseJsonResponse("{\"data\":{\"isUsernameAvailable\":false}}").dataAssertNoErrors
    // The Boolean answer is read as false, not as null.
    assertEquals(false, data.isUsernameAvailable)
  }

  @Test
  fun tagQueryReadsTheTagFragmentFromTheSameObjectAndWritesItBack() {
    val query = TagQuery(id = "t1")
    assertEquals("{\"id\":\"t1\"}", query.variablesJson(CustomScalarAdapters.Empty))
    val tag = "{\"__typename\":\"Tag\",\"id\":\"t1\",\"localizedName\":\"Speedrun\",\"tagName\":\"speedrun\"," +
      "\"isAutomated\":false,\"isLanguageTag\":false,\"localizedDescription\":\"Fast\",\"scope\":\"CATEGORY\"}"
    // The same JSON object fills both the selection and tagModelFragment. The fragment has no key
    // of its own.
    val data = query.parseJsonResponse("{\"data\":{\"contentTag\":$tag}}").dataAssertNoErrors
    val contentTag = data.contentTag!!
    assertEquals("Tag", contentTag.__typename)
    // Fragment fields such as tagName and scope are reached through tagModelFragment.
    assertEquals("speedrun", contentTag.tagModelFragment.tagName)
    assertEquals(TagScope.CATEGORY, contentTag.tagModelFragment.scope)
    // Equality with the input shows that a field shared by the selection and the fragment is
    // written only once.
    assertEquals("{\"contentTag\":$tag}", writeData(query, data))
  }

  @Test
  fun searchLiveFreeformTagsQueryReadsTheInlineFragmentOnTheConnection() {
    // Optional.Present sends the list as given.
    val query = SearchLiveFreeformTagsQuery(freeformTags = Optional.Present(listOf("cozy")))
    assertEquals("{\"freeformTags\":[\"cozy\"]}", query.variablesJson(CustomScalarAdapters.Empty))
    // An absent Optional leaves the variable out entirely, giving an empty object.
    assertEquals("{}", SearchLiveFreeformTagsQuery().variablesJson(CustomScalarAdapters.Empty))
    val data = query.parseJsonResponse(
      "{\"data\":{\"streams\":{\"__typename\":\"StreamConnection\",\"edges\":[{\"node\":{\"id\":\"s9\"}},{\"node\":null}]}}}"
    ).dataAssertNoErrors
    // onStreamConnection is filled because the __typename matches the inline fragment's type.
    val edges = data.streams!!.onStreamConnection.edges!!
    assertEquals("s9", edges[0]!!.node!!.id)
    // A null node inside a non-null edge stays null.
    assertNull(edges[1]!!.node)
  }

  @Test
  fun chatIdentityQueryReadsViewerChannelAndFlairAndWritesThemBack() {
    val query = ChatIdentityQuery(channelID = "77")
    assertEquals("{\"channelID\":\"77\"}", query.variablesJson(CustomScalarAdapters.Empty))
    val badge = "{\"__typename\":\"Badge\",\"setID\":\"subscriber\",\"imageUrlNormal\":\"n\",\"imageUrlDouble\":\"d\"," +
      "\"imageUrlQuadruple\":\"q\",\"version\":\"3\",\"title\":\"Sub\"}"
    val user = "{\"id\":\"1\",\"login\":\"me\",\"displayName\":\"Me\",\"chatColor\":null,\"availableBadges\":[$badge]," +
      "\"selectedBadge\":null,\"subscriptionSettings\":{\"isBadgeModifierHidden\":false}}"
    // self mixes a null entry in displayBadges, a null list and a null flag, covering nullable
    // items, lists and scalars.
    val self = "{\"displayBadges\":[null,$badge],\"availableBadges\":null,\"selectedBadge\":$badge,\"isFounder\":null," +
      "\"isModerator\":true,\"isVIP\":false,\"subscriptionBenefit\":{\"tier\":\"1000\"},\"subscriptionTenure\":{\"months\":4}}"
    val json = "{\"user\":$user,\"channel\":{\"id\":\"77\",\"displayName\":\"Chan\",\"self\":$self}," +
      "\"channelFlair\":{\"creatorBadgeFlair\":{\"setting\":\"CUSTOM\"}}}"
    val data = query.parseJsonResponse("{\"data\":$json}").dataAssertNoErrors
    // Badge fields are read through userBadgeFragment, from the same object as the list entry.
    assertEquals("subscriber", data.user!!.availableBadges!![0]!!.userBadgeFragment.setID)
    val channelSelf = data.channel!!.self!!
    // The null entry keeps its place, so the badge stays at index 1.
    assertNull(channelSelf.displayBadges[0])
    assertEquals("3", channelSelf.displayBadges[1]!!.userBadgeFragment.version)
    assertEquals(4, channelSelf.subscriptionTenure!!.months)
    // The string CUSTOM is read into the CreatorBadgeFlairSetting enum.
    assertEquals(CreatorBadgeFlairSetting.CUSTOM, data.channelFlair!!.creatorBadgeFlair!!.setting)
    // Equality with the input shows that nulls, nested objects and fragment fields are all written
    // back in input order.
    assertEquals(json, writeData(query, data))
  }

  @Test
  fun personalSectionsQueryFillsOnlyTheInlineFragmentsMatchingTheTypename() {
    val json = "{\"personalSections\":[{\"type\":\"RECS_FOLLOWED_SECTION\",\"title\":{\"localizedFallback\":\"For you\"}," +
      "\"items\":[{\"__typename\":\"PersonalSectionChannel\",\"user\":{\"id\":\"5\",\"login\":\"a\",\"displayName\":\"A\"," +
      "\"profileImageURL\":null},\"content\":{\"__typename\":\"Stream\",\"id\":\"s1\",\"viewersCount\":12,\"game\":null," +
      "\"broadcaster\":null}},{\"__typename\":\"PersonalSectionChannel\",\"user\":null,\"content\":{\"__typename\":\"VideoConnection\"}}]}]}"
    // The input object wraps the section types as a list.
    val query = PersonalSectionsQuery(input = tv.twitch.gql.type.PersonalSectionInput(sectionInputs = listOf(PersonalSectionType.RECS_FOLLOWED_SECTION)))
    val data = query.parseJsonResponse("{\"data\":$json}").dataAssertNoErrors
    val section = data.personalSections!!.single()
    assertEquals(PersonalSectionType.RECS_FOLLOWED_SECTION, section.type)
    // The first item's content has __typename Stream, so onStream is filled.
    val live = section.items!![0].onPersonalSectionChannel!!
    assertEquals("s1", live.content!!.onStream!!.id)
    assertEquals(12, live.content!!.onStream!!.viewersCount)
    val notLive = section.items!![1].onPersonalSectionChannel!!
    assertNotNull(notLive.content)
    // The second item's content is a VideoConnection. content is present, but onStream is null
    // because the typename does not match.
    assertNull(notLive.content!!.onStream)
    // Both items, matched or not, are written back exactly as read.
    assertEquals(json, writeData(query, data))
  }

  @Test
  fun deleteSocialLinkMutationSendsItsArgumentAsTheInputVariable() {
    val mutation = DeleteSocialLinkMutation(deleteSocialMediaInput = DeleteSocialMediaInput(channelID = "3", id = "link9"))
    // The Kotlin argument deleteSocialMediaInput is written under the variable name input.
    assertEquals("{\"input\":{\"channelID\":\"3\",\"id\":\"link9\"}}", mutation.variablesJson(CustomScalarAdapters.Empty))
  }

  @Test
  fun writtenOperationsUseTheSha256OfTheirDocumentAsPersistedQueryId() {
    // The list mixes queries and mutations, with and without arguments.
    val operations = listOf(ChatIdentityQuery("1"), TopTagsQuery(), DeleteVideoCommentMutation("c"),
      PermanentlyDismissDropMutation("camp", "chan"), ChatIdentityPreviewQuery("1"))
    for (operation in operations) {
      // Hashes the document text as UTF-8 bytes, the default for toByteArray.
      val digest = MessageDigest.getInstance("SHA-256").digest(operation.document().toByteArray())
      // %02x gives two lowercase hex digits per byte, so the 32-byte digest makes 64 characters.
      // The operation name labels any failing case.
      assertEquals(operation.name(), digest.joinToString("") { "%02x".format(it) }, operation.id())
    }
  }

  /**
   * Opts in to the Apollo internal API called below.
   */
  @OptIn(ApolloInternal::class)
  @Test
  fun activeStreamByNameQueryWritesTheDocumentDefaultOnlyWhenAskedFor() {
    // The request body asks for defaulted Booleans, so an absent flag goes out as the document's false.
    assertEquals(
      "{\"channelName\":\"c\",\"includeIsParticipatingDJ\":false}",
      ActiveStreamByNameQuery(channelName = "c").variablesJson(CustomScalarAdapters.Empty)
    )
    assertEquals(
      "{\"channelName\":\"c\",\"includeIsParticipatingDJ\":true}",
      ActiveStreamByNameQuery("c", Optional.Present(true)).variablesJson(CustomScalarAdapters.Empty)
    )
    // With withDefaults false, defaulted variables are left out, so the map holds only
    // channelName.
    val withoutDefaults = ActiveStreamByNameQuery(channelName = "c").variables(CustomScalarAdapters.Empty, false)
    assertEquals(mapOf("channelName" to "c"), withoutDefaults.valueMap)
  }

  @Test
  fun deleteClipsMutationKeepsNullClipEntriesAsItsSelectionsAllow() {
    // slugs is an optional input field, written because it is present.
    val mutation = DeleteClipsMutation(DeleteClipsInput(slugs = Optional.Present(listOf("a", "b"))))
    assertEquals("{\"input\":{\"slugs\":[\"a\",\"b\"]}}", mutation.variablesJson(CustomScalarAdapters.Empty))
    val json = "{\"deleteClips\":{\"clips\":[null,{\"id\":\"7\",\"slug\":\"b\"}]}}"
    val data = mutation.parseJsonResponse("{\"data\":$json}").dataAssertNoErrors
    val clips = data.deleteClips!!.clips
    // A null entry in the clips list keeps its index instead of being dropped.
    assertNull(clips[0])
    assertEquals("b", clips[1]!!.slug)
    // Writing back keeps the null entry in its place.
    assertEquals(json, writeData(mutation, data))
  }
}
