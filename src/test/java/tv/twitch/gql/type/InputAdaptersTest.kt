/*
 * Checks how the generated input adapter writes a criteria input. It uses an Okio buffer, the
 * compact Apollo writer and empty custom scalar adapters.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo3.api.obj
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test
import tv.twitch.gql.type.adapter.PaymentTransactionConnectionCriteriaInput_InputAdapter

class InputAdaptersTest {
  private fun <T> write(adapter: Adapter<T>, value: T): String {
    val buffer = Buffer()
    adapter.obj().toJson(BufferedSinkJsonWriter(buffer), CustomScalarAdapters.Empty, value)
    return buffer.readUtf8()
  }

  @Test
  fun absentFieldsAreLeftOutAndPresentNullIsWrittenAsNull() {
    // Optional.present(null) must come out as "type":null, while fields not passed are left out
    // entirely. userID is a plain non-Optional value and is always written.
    val criteria = PaymentTransactionConnectionCriteriaInput(
      purchasedAfter = Optional.present("2024-01-01T00:00:00Z"),
      type = Optional.present(null),
      userID = "u1",
    )
    assertEquals(
      "{\"purchasedAfter\":\"2024-01-01T00:00:00Z\",\"type\":null,\"userID\":\"u1\"}",
      write(PaymentTransactionConnectionCriteriaInput_InputAdapter, criteria)
    )
  }
}
