/*
 * Shows a paged list of followed channels, each with its own notification switch. Channels are
 * fetched page by page when the presenter becomes active and whenever the list is scrolled to the
 * bottom. Each page goes to the adapter binder while the state moves from Loading to Loaded or
 * Error, and the view renders that state. Switch flips from the rows are sent to the notifications
 * API. A failed update resets the fetcher and fetches again, so the rows are rebuilt from fresh
 * data.
 */
package tv.twitch.android.settings.notifications.channels

import androidx.fragment.app.FragmentActivity
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.shared.notifications.pub.INotificationsApi
import tv.twitch.android.shared.notifications.pub.INotificationsPermissionsHelper
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.ListViewState
import tv.twitch.android.util.async
import tv.twitch.android.util.safeSubscribe

class ChannelNotificationSettingsPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val fetcher: FollowedChannelNotificationsFetcher,
    private val adapterBinder: ChannelNotificationSettingsAdapterBinder,
    private val notificationsApi: INotificationsApi,
    private val notificationsPermissionsHelper: INotificationsPermissionsHelper
) : RxPresenter<ChannelNotificationSettingsPresenter.State, ContentListViewDelegate>() {

    /**
     * Each presenter state maps one-to-one onto a ListViewState when rendered.
     */
    sealed class State : PresenterState {
        object Loading : State()
        object Loaded : State()
        object Error : State()
    }

    private var trackedPageView = false
    /**
     * Holds the subscription of the page request currently running.
     */
    private var fetchDisposable: Disposable? by AutoDisposeProperty()

    init {
        // Whenever a view and state pair is emitted, the presenter state is translated into the
        // list's own loading, loaded or error state.
        viewAndStateObserver().directSubscribe { (viewDelegate, state) ->
            viewDelegate.render(
                when (state) {
                    State.Loading -> ListViewState.Loading
                    State.Loaded -> ListViewState.Loaded
                    State.Error -> ListViewState.Error
                }
            )
        }

        observeItemClicks()
    }

    private fun observeItemClicks() {
        adapterBinder.itemEventObserver().directSubscribe { event ->
            when (event) {
                is ChannelNotificationSettingsListEvent.ChannelToggled -> {
                    // The row's switch and model already show the new value before this call, so
                    // success needs no action.
                    notificationsApi.setChannelNotificationStatus(streamerId = event.channel.id.toString(), isEnabled = event.notificationsOn).asyncSubscribe(
                        { },
                        {
                            // reset state to discard the toggle update
                            fetcher.reset()
                            // fetchChannels returns early when the fetcher reports no more
                            // content, so this reload depends on reset having cleared that flag.
                            fetchChannels()
                        }
                    )
                }
            }
        }
    }

    override fun onActive() {
        super.onActive()
        // The permission prompt is offered each time the screen becomes active, before channels
        // load.
        notificationsPermissionsHelper.maybeShowPermissionsDialog(activity, true, true, true)
        fetchChannels()
    }

    override fun onInactive() {
        super.onInactive()
        trackedPageView = false
    }

    override fun attach(viewDelegate: ContentListViewDelegate) {
        super.attach(viewDelegate)

        viewDelegate.setAdapter(adapterBinder.adapter)

        viewDelegate.eventObserver().directSubscribe { event ->
            when (event) {
                ContentListViewDelegate.ListViewEvent.PullToRefresh -> {
                }
                ContentListViewDelegate.ListViewEvent.ScrolledToTop -> {
                }
                // Only reaching the bottom loads another page; the other list gestures do nothing
                // here.
                ContentListViewDelegate.ListViewEvent.ScrolledToBottom -> fetchChannels()
                ContentListViewDelegate.ListViewEvent.SwipedLeft -> {
                }
                ContentListViewDelegate.ListViewEvent.SwipedRight -> {
                }
            }
        }
    }

    internal fun fetchChannels() {
        // Once the last response reported no further pages, nothing is fetched and no state is
        // pushed, so the current state stays.
        if (!fetcher.hasMoreContent()) return

        pushState(State.Loading)
        // Assigning a new request replaces the stored subscription of any earlier one.
        fetchDisposable = fetcher.fetchMore().async().safeSubscribe(
            { response ->
                adapterBinder.bindChannels(response)

                pushState(State.Loaded)
            },
            {
                // Any fetch failure switches the view to the error state.
                pushState(State.Error)
            }
        )
    }
}
