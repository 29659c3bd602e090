/*
 * Holds whether the paid pinned chat view is expanded: publishIsExpanded pushes a value and
 * subscribers of dataObserver receive it as a Flowable.
 */
package tv.twitch.android.shared.chat.paidpinnedchat

import io.reactivex.Flowable
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.StateObserver
import javax.inject.Inject

class PaidPinnedChatIsExpandedDataProvider @Inject constructor() : DataProvider<Boolean> {
    private val stateObserver = StateObserver<Boolean>()
    override fun dataObserver(): Flowable<Boolean> = stateObserver.stateObserver()
    fun publishIsExpanded(isExpanded: Boolean) = stateObserver.pushState(isExpanded)
}
