/*
 * Backs a ViewPager whose pages are extension presenters built one per page, and forwards the
 * pager's lifecycle to whichever page is primary. instantiateItem creates a presenter and attaches
 * its view, and destroyItem removes that view and destroys the presenter. setPrimaryItem
 * deactivates the old primary page, loads the selected page's model and activates it. The
 * adapter's lifecycle calls push a state to a StateObserver and are passed on to currentItem.
 */
package tv.twitch.android.shared.extensions

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import io.reactivex.Flowable
import io.reactivex.Observable
import tv.twitch.android.core.mvp.lifecycle.LifecycleAware
import tv.twitch.android.core.mvp.presenter.StateObserver
import tv.twitch.android.models.extensions.ExtensionViewModel
import tv.twitch.android.shared.player.models.VideoStats

class ExtensionsPagerAdapter(private val staticContextObservable: Observable<ExtensionStaticContext>,
                             private val videoStatsObservable: Observable<VideoStats>,
                             private val extensionMode : String,
                             private val extensionUseBitsDialogPresenter: ExtensionUseBitsDialogPresenter,
                             private val extensionPresenterFactory: ExtensionPresenter.Factory) : PagerAdapter(), LifecycleAware {

    private var active: Boolean = false
    private val stateObserver = StateObserver<LifecycleAware.LifecycleState>()
    private var currentItem: ExtensionPresenter? = null
    var data: List<ExtensionViewModel> = ArrayList()
        set(u) {
            // List equality is structural, so assigning an equal list, even a new instance, skips
            // the pager refresh.
            if ( field != u) {
                field = u
                notifyDataSetChanged()
            }
        }

    val hasLinkedIdentity : Boolean
        get()  = currentItem?.hasLinkedIdentity ?: false

    init {
        // Starting at CREATED gives lifecycle observers a state before the first onActive.
        stateObserver.pushState(LifecycleAware.LifecycleState.CREATED)
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        (item as? ExtensionPresenter)?.let {
            container.removeView(it.viewDelegate.contentView)
            it.onDestroy()
        }
    }

    override fun getCount(): Int {
        return data.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return data[position].extension.name
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The presenter is created without its model; data is loaded only when the page becomes
        // primary in setPrimaryItem.
        val item = extensionPresenterFactory.create(container, staticContextObservable, videoStatsObservable, extensionMode, extensionUseBitsDialogPresenter)
        container.addView(item.viewDelegate.contentView)
        return item
    }

    override fun isActive(): Boolean {
        return active
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // Pages are matched by content view; a non-presenter object gives null, which never equals
        // the pager's non-null view.
        return view == (obj as? ExtensionPresenter)?.viewDelegate?.contentView
    }

    override fun lifecycleStateObserver(): Flowable<LifecycleAware.LifecycleState> {
        return stateObserver.stateObserver()
    }

    override fun onActive() {
        active = true
        stateObserver.pushState(LifecycleAware.LifecycleState.ACTIVE)
        // The call is forwarded only when the page reports inactive; with no current item the
        // comparison is null versus false, so nothing happens.
        if (currentItem?.isActive() == false) {
            currentItem?.onActive()
        }
    }

    override fun onConfigurationChanged() {
        currentItem?.onConfigurationChanged()
    }

    override fun onDestroy() {
        // Only the primary page is destroyed here; other live pages are destroyed when the pager
        // calls destroyItem.
        currentItem?.onDestroy()
        stateObserver.pushState(LifecycleAware.LifecycleState.DESTROYED)
    }

    override fun onInactive() {
        active = false
        stateObserver.pushState(LifecycleAware.LifecycleState.INACTIVE)
        if (currentItem?.isActive() == true) {
            currentItem?.onInactive()
        }
    }

    override fun onViewDetached() {
        currentItem?.onViewDetached()
    }

    fun setActive(isActive: Boolean) {
        // Unlike onActive, this only sets the flag: no state is pushed and the current page is
        // untouched.
        active = isActive
    }

    fun toggleGrantAccess () {
        currentItem?.toggleGrantAccess()
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, item: Any) {
        // ViewPager calls setPrimaryItem repeatedly, so this comparison limits the inactive, load
        // and active steps to real selection changes.
        if (currentItem != item) {
            currentItem?.onInactive()
            currentItem = item as? ExtensionPresenter
            // Guards the index: with three items, position 3 fails the check and the page is
            // activated without a load.
            if ((data.isNotEmpty()) && (position <= (data.size-1))) {
                currentItem?.load(data[position])
            }
            currentItem?.onActive()
        }
    }

    fun isEmpty(): Boolean {
        // count reads getCount, so the adapter is empty exactly when data is empty.
        return count == 0
    }
}
