/*
 * Checks that safeSubscribe with a single lambda treats it as the item handler on Observable and
 * Single, and as the completion handler on Completable.
 */
package tv.twitch.android.util

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test

class RxHelperTest {

    @Test
    fun loneLambdaIsTheItemOrCompletionHandler() {
        val items = mutableListOf<Int>()
        Observable.just(1, 2).safeSubscribe { items.add(it) }
        Single.just(3).safeSubscribe { items.add(it) }
        Completable.complete().safeSubscribe { items.add(4) }
        // All four entries arrive in call order, because just and complete emit while subscribing.
        assertEquals(listOf(1, 2, 3, 4), items)
    }
}
