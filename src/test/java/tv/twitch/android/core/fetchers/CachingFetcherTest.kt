/*
 * Checks the caching fetcher built from three functions: one that fetches a request, one that
 * turns an error into a value, and one that decides whether a value may be reused. Concurrent
 * requests share one call, and only reusable values are kept.
 */
package tv.twitch.android.core.fetchers

import io.reactivex.Single
import io.reactivex.subjects.SingleSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class CachingFetcherTest {
    @Test
    fun requestsInFlightShareOneCallAndTheValueIsReused() {
        val pending = SingleSubject.create<String>()
        var calls = 0
        // The fetch counts calls and hands out the same pending subject. Errors become text, and
        // every value may be reused.
        val fetcher = CachingFetcher<Int, String>({ calls++; pending }, { _, e -> "error ${e.message}" }, { true })

        val first = fetcher.fetchOrUseCached(1).test()
        val second = fetcher.fetchOrUseCached(1).test()
        // The second request joins the call already in flight instead of starting another.
        assertEquals(1, calls)
        pending.onSuccess("value")

        first.assertValue("value")
        second.assertValue("value")
        // A later request is served from the cache without a new call.
        fetcher.fetchOrUseCached(1).test().assertValue("value")
        assertEquals(1, calls)
        assertEquals("value", fetcher.cached(1))
    }

    @Test
    fun aValueThatMayNotBeReusedIsFetchedAgainAndErrorsMapToAValue() {
        var calls = 0
        val fetcher = CachingFetcher<Int, String>(
            { calls++; if (calls == 1) Single.just("stale") else Single.error(IllegalStateException("down")) },
            { request, e -> "fallback $request ${e.message}" },
            { it != "stale" },
        )

        // "stale" is delivered but fails the reuse check, so it is not cached. The next request
        // fetches again, and its error is mapped with request 7 and the message "down".
        fetcher.fetchOrUseCached(7).test().assertValue("stale")
        assertNull(fetcher.cached(7))
        fetcher.fetchOrUseCached(7).test().assertValue("fallback 7 down")
        assertEquals(2, calls)
    }
}
