/*
 * Checks the base presenter's lifecycle. Subscriptions end at the lifecycle event chosen for them,
 * and presenters registered with a parent follow its active state, including ones registered after
 * it turned active.
 */
package tv.twitch.android.core.mvp.presenter

import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import tv.twitch.android.core.mvp.rxutil.DisposeOn

class BasePresenterTest {
    private class TestPresenter : BasePresenter()

    @Test
    fun subscriptionsEndAtTheirLifecycleEvent() {
        val presenter = TestPresenter()
        val source = PublishSubject.create<Int>()
        val untilInactive = mutableListOf<Int>()
        val untilDetached = mutableListOf<Int>()
        val untilDestroyed = mutableListOf<Int>()
        /**
         * The presenter is made active before subscribing, so every subscription starts live.
         */
        presenter.onActive()
        presenter.directSubscribe(source, DisposeOn.INACTIVE) { untilInactive.add(it) }
        presenter.directSubscribe(source, DisposeOn.VIEW_DETACHED) { untilDetached.add(it) }
        presenter.directSubscribe(source) { untilDestroyed.add(it) }

        source.onNext(1)
        /**
         * Trace: 1 reaches all three lists, 2 reaches those after the inactive event, and 3
         * reaches only the list ending at destroy. After destroy nothing is subscribed.
         */
        presenter.onInactive()
        source.onNext(2)
        presenter.onViewDetached()
        source.onNext(3)
        presenter.onDestroy()
        source.onNext(4)

        assertEquals(listOf(1), untilInactive)
        assertEquals(listOf(1, 2), untilDetached)
        assertEquals(listOf(1, 2, 3), untilDestroyed)
        assertFalse(source.hasObservers())
    }

    @Test
    fun registeredPresentersFollowTheLifecycleAndJoinActive() {
        val parent = TestPresenter()
        val early = TestPresenter()
        val late = TestPresenter()
        // Registered before the parent is active, this child turns active along with it.
        parent.registerSubPresenterForLifecycleEvents(early)

        parent.onActive()
        assertTrue(early.isActive())
        // Registered while the parent is already active, this child turns active at once.
        parent.registerInternalObjectForLifecycleEvents(late)
        assertTrue(late.isActive())

        val activeStates = mutableListOf<Boolean>()
        // Subscribing while active receives true first, and then false when the parent turns
        // inactive.
        early.directSubscribe(early.onActiveObserver()) { activeStates.add(it) }
        parent.onInactive()
        assertFalse(early.isActive())
        assertFalse(late.isActive())
        assertEquals(listOf(true, false), activeStates)
    }
}
