/*
 * Relays phone-number-change signals as a payload-free event stream. A pushUpdate call sends an
 * event through the dispatcher, and subscribers get it through dataObserver.
 */
package tv.twitch.android.core.user

import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher

@Singleton
class PhoneNumberChangedManager @Inject constructor() : PhoneNumberChangedProvider, PhoneNumberChangedUpdater {
    private val userIsPhoneVerifiedSubject = EventDispatcher<Unit>()
    override fun dataObserver(): Flowable<Unit> {
        return userIsPhoneVerifiedSubject.eventObserver()
    }

    /**
     * The argument is ignored, and each call sends one Unit event.
     */
    override fun pushUpdate(newData: Unit) {
        userIsPhoneVerifiedSubject.pushEvent(Unit)
    }

}
