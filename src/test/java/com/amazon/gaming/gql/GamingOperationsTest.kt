/*
 * Exercises generated GraphQL operations without a network: each test feeds a JSON string to
 * parseJsonResponse and checks the typed data, or checks the variables JSON and the operation id.
 * dataAssertNoErrors is used on every parse, so a response carrying errors fails the test.
 */
package com.amazon.gaming.gql

import com.amazon.gaming.gql.type.LinkTwitchAccountErrorCode
import com.amazon.gaming.gql.type.PrimeSignupStatus
import com.amazon.gaming.gql.type.SignupForPrimeStatus
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.parseJsonResponse
import com.apollographql.apollo3.api.variablesJson
import java.security.MessageDigest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class GamingOperationsTest {
  /**
   * One CurrentUser object; the query test reads its fields through the fragment, so the fragment
   * is parsed from this same object.
   */
  private val user = "{\"__typename\":\"CurrentUser\",\"id\":\"7\",\"fullName\":null,\"isAmazonPrime\":true," +
    "\"isTwitchPrime\":false,\"primeSignupStatus\":\"PENDING\",\"mobileVerificationUrl\":null}"

  @Test
  fun currentUserQueryReadsTheFragmentFromTheSameObject() {
    val data = AmazonCurrentUserQuery().parseJsonResponse("{\"data\":{\"currentUser\":$user}}").dataAssertNoErrors
    val fragment = data.currentUser!!.amazonCurrentUserFragment
    assertEquals("7", fragment.id)
    assertEquals(true, fragment.isAmazonPrime)
    assertEquals(PrimeSignupStatus.PENDING, fragment.primeSignupStatus)
  }

  @Test
  fun currentUserQueryIdIsTheHashOfItsDocument() {
    val query = AmazonCurrentUserQuery()
    // The id is checked against the SHA-256 of the document's UTF-8 bytes in lowercase hex; %02x
    // pads and renders a negative byte unsigned, so -1 becomes ff and 10 becomes 0a.
    val hash = MessageDigest.getInstance("SHA-256").digest(query.document().toByteArray())
    assertEquals(query.id(), hash.joinToString("") { "%02x".format(it) })
  }

  @Test
  fun linkMutationWritesTheTokenAndReadsAnErrorCode() {
    val mutation = LinkTwitchAccountMutation(oAuthToken = "tok")
    assertEquals("{\"oAuthToken\":\"tok\"}", mutation.variablesJson(CustomScalarAdapters.Empty))
    val data = mutation.parseJsonResponse(
      "{\"data\":{\"linkTwitchAccount\":{\"currentUser\":null,\"error\":{\"code\":\"TOO_MANY_LINKS\"}}}}"
    ).dataAssertNoErrors
    assertNull(data.linkTwitchAccount!!.currentUser)
    assertEquals(LinkTwitchAccountErrorCode.TOO_MANY_LINKS, data.linkTwitchAccount!!.error!!.code)
  }

  @Test
  fun signupStatusTheClientDoesNotKnowBecomesUnknown() {
    val data = SignupForPrimeMutation().parseJsonResponse(
      "{\"data\":{\"signupForPrime\":{\"error\":null,\"status\":\"SOMETHING_NEW\"}}}"
    ).dataAssertNoErrors
    // An enum string the client lacks, such as SOMETHING_NEW, parses to UNKNOWN__ instead of
    // failing.
    assertEquals(SignupForPrimeStatus.UNKNOWN__, data.signupForPrime!!.status)
  }
}
