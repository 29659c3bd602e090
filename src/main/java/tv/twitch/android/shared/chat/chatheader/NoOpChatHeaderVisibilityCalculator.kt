package tv.twitch.android.shared.chat.chatheader

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.BasePresenter

/**
 * No-Op version of chat header visibility calculator that always emits false.
 */
class NoOpChatHeaderVisibilityCalculator @Inject constructor() :
    BasePresenter(), ChatHeaderVisibilityProvider {

    /**
     * Emits a single false and completes, so the header never becomes visible through this
     * provider.
     */
    override fun dataObserver(): Flowable<Boolean> {
        return Flowable.just(false)
    }
}
