/*
 * Drives a ViewPager whose pages are presenters from a provider. Each page gets a view delegate
 * when the pager instantiates it, and the delegate is dropped when the page is destroyed. The
 * pager's primary-item callback picks the current presenter: it deactivates the old one, activates
 * the new one and, on each switch after the first, emits the new presenter's class simple name on
 * the page-switch stream. Host lifecycle calls are pushed to a state observer and passed to the
 * current presenter or to all presenters. After onDestroy the page-switch subject is null, so new
 * observers get an empty stream.
 */
package tv.twitch.android.core.adapters

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject
import java.util.HashMap
import javax.inject.Inject
import tv.twitch.android.app.core.BackPressListener
import tv.twitch.android.core.mvp.lifecycle.LifecycleAware
import tv.twitch.android.core.mvp.lifecycle.LifecycleAware.LifecycleState
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.presenter.StateObserver
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate

open class PresenterPagerAdapter @Inject constructor(private val pageProvider: PresenterPageProvider) : PagerAdapter(), LifecycleAware, BackPressListener {

    val viewDelegates: Map<Int, BaseViewDelegate> get() = _viewDelegates

    /**
     * Keyed by page position, and holds delegates only for pages the pager has currently
     * instantiated.
     */
    private val _viewDelegates = HashMap<Int, BaseViewDelegate>()
    /**
     * Starts in CREATED so observers that subscribe before onActive still receive a state.
     */
    private val stateObserver =
        StateObserver<LifecycleState>().apply { pushState(LifecycleState.CREATED) }
    private var pageSwitchSubject: BehaviorSubject<String>? = BehaviorSubject.create()
    private var active: Boolean = false

    /**
     * Built once at construction; getCount and every position lookup index into this list.
     */
    val presenters = pageProvider.createPresenters()
    var currentPresenter: BasePresenter? = null
        private set

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        when (item) {
            is View -> {
                container.removeView(item)
                presenters[position].onViewDetached()
                _viewDelegates.remove(position)
            }
        }
    }

    fun observePageSwitch(): Flowable<String> =
        pageSwitchSubject?.toFlowable(BackpressureStrategy.BUFFER) ?: Flowable.empty()

    override fun getCount() = presenters.size

    override fun getPageTitle(position: Int) = pageProvider.getPageTitle(position)

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val presenter = presenters[position]
        val delegate = pageProvider.createAndAttachViewDelegate(position, presenter)
        _viewDelegates[position] = delegate
        val contentView = delegate.contentView
        container.addView(contentView)

        return contentView
    }

    override fun isActive() = active

    /**
     * Works because instantiateItem returns the content view itself as the page key.
     */
    override fun isViewFromObject(view: View, item: Any) = view == item

    override fun lifecycleStateObserver() = stateObserver.stateObserver()

    override fun onActive() {
        setActive(true)
        stateObserver.pushState(LifecycleState.ACTIVE)
        // Only resumes a presenter that reports itself inactive, so onActive is not called twice;
        // with no current presenter the comparison fails and nothing happens.
        if (currentPresenter?.isActive() == false) {
            currentPresenter?.onActive()
        }
    }

    /**
     * Returns false when no presenter is current or the current one does not handle back presses.
     */
    override fun onBackPressed() = (currentPresenter as? BackPressListener)?.onBackPressed() ?: false

    override fun onConfigurationChanged() {
        presenters.forEach { it.onConfigurationChanged() }
    }

    override fun onDestroy() {
        presenters.forEach { it.onDestroy() }

        stateObserver.pushState(LifecycleState.DESTROYED)
        _viewDelegates.clear()
        currentPresenter = null
        pageSwitchSubject = null
    }

    override fun onInactive() {
        setActive(false)
        stateObserver.pushState(LifecycleState.INACTIVE)
        if (currentPresenter?.isActive() == true) {
            currentPresenter?.onInactive()
        }
    }

    override fun onViewDetached() {
        _viewDelegates.forEach {
            presenters.getOrNull(it.key)?.onViewDetached()
        }
    }

    fun setActive(isActive: Boolean) {
        active = isActive
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, item: Any) {
        val presenter = presenters[position]

        // Repeated callbacks for the page already shown return early so its presenter is not
        // reactivated.
        if (currentPresenter == presenter) {
            return
        }

        currentPresenter?.onInactive()
        // The first selection, made with no previous presenter, emits no page-switch event.
        if (currentPresenter != null) {
            presenter::class.simpleName?.let { pageSwitchSubject?.onNext(it) }
        }
        currentPresenter = presenters[position]
        currentPresenter?.onActive()
    }
}
