/*
 * Shows the signed-in user's social media links as a list and lets the user add or edit them. When
 * the presenter becomes active, it fetches the links for the current user id. It gives them to the
 * list adapter binder, then pushes a fetch result into a state machine whose three states map to
 * the Loading, Loaded or Empty list views. Adapter clicks and the empty-state retry button also
 * become events. processStateUpdate turns each event into a new state plus an optional action and
 * records tracking for clicks; handleAction then carries the action out by fetching again or
 * opening the link details fragment.
 */
package tv.twitch.android.settings.editprofile

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.profile.SocialMediaLink
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.shared.socialmedia.pub.SocialLinkResponse
import tv.twitch.android.shared.socialmedia.pub.SocialLinksApi
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.ListViewState
import tv.twitch.android.shared.ui.elements.list.NoContentConfig

class EditSocialLinksPresenter @Inject constructor(
    activity: FragmentActivity,
    private val accountManager: TwitchAccountManager,
    private val editProfileTracker: EditProfileTracker,
    private val fragmentRouter: IFragmentRouter,
    private val socialLinksListAdapterBinder: SocialLinksListAdapterBinder,
    private val socialLinksApi: SocialLinksApi,
) : RxPresenter<EditSocialLinksPresenter.State, ContentListViewDelegate>() {

    private val activity: FragmentActivity = activity
    /**
     * The machine passes each pushed event to processStateUpdate and hands any action it returns
     * to handleAction. Starting in LinksUninitialized means the first render is Loading.
     */
    private val stateMachine = StateMachine(
        initialState = State.LinksUninitialized,
        actionHandler = ::handleAction,
        stateUpdater = ::processStateUpdate
    )

    init {
        registerStateMachine(stateMachine)
        // Adapter clicks are turned into state machine events instead of navigating directly, so
        // tracking and navigation both go through the reducer.
        directSubscribe(
            socialLinksListAdapterBinder.listEventObserver(),
            onNext = ::handleListEvent
        )
        // Renders again whenever the attached view or the state changes, so a view attached after
        // the fetch still gets the current state.
        directSubscribe(
            viewAndStateObserver()
        ) { (delegate, state) ->
            onViewAndStateChanged(delegate, state)
        }
    }

    override fun onActive() {
        super.onActive()
        // The fetch runs on every activation rather than once in init, so the list is requested
        // again each time the presenter becomes active.
        fetchSocialLinks()
    }

    override fun attach(viewDelegate: ContentListViewDelegate) {
        super.attach(viewDelegate)
        // The adapter is set here because the view delegate only exists once it is attached.
        viewDelegate.setAdapter(socialLinksListAdapterBinder.adapter)
        // The empty state reuses the default error config with a custom title. Its listener pushes
        // RetryClicked, which resets the state to LinksUninitialized and emits FetchData.
        val noContentConfig = NoContentConfig.createDefaultErrorConfig(viewDelegate.context, true).copy(
            title = viewDelegate.context.getString(R.string.edit_profile_list_view_error_title),
            listener = { stateMachine.pushEvent(Event.View.RetryClicked) }
        )
        viewDelegate.updateEmptyStateNoContentConfig(noContentConfig)
    }

    private fun fetchSocialLinks() {
        asyncSubscribe(
            socialLinksApi.getSocialLinks(accountManager.getUserId()),
            onSuccess = { response ->
                when (response) {
                    is SocialLinkResponse.Success -> {
                        // Items reach the adapter before DataFetched is pushed, so the adapter
                        // already holds the links when the state becomes LinksInitialized and the
                        // view renders Loaded.
                        socialLinksListAdapterBinder.setItems(response.socialMediaLinks)
                        stateMachine.pushEvent(Event.DataFetched)
                    }
                    is SocialLinkResponse.Failure -> {
                        // An API-level Failure and a stream error both end in LinksFetchedError,
                        // which renders the Empty view with its retry button.
                        stateMachine.pushEvent(Event.FetchedError)
                    }
                }
            },
            onError = { stateMachine.pushEvent(Event.FetchedError) }
        )
    }

    /**
     * The state machine calls this for actions returned with a new state; results built with
     * noAction never reach here.
     */
    internal fun handleAction(action: Action) {
        when (action) {
            is Action.AddLink -> navigateToAddLink()
            is Action.EditLink -> navigateToEditLink(action.socialLink)
            is Action.FetchData -> fetchSocialLinks()
        }
    }

    private fun handleListEvent(event: SocialLinksListAdapterBinder.SocialLinksListEvent) {
        when (event) {
            is SocialLinksListAdapterBinder.SocialLinksListEvent.AddLink -> {
                stateMachine.pushEvent(Event.View.AddLinkRequested)
            }
            is SocialLinksListAdapterBinder.SocialLinksListEvent.EditLink -> {
                stateMachine.pushEvent(Event.View.SocialLinkClicked(event.socialLink))
            }
        }
    }

    private fun navigateToAddLink() {
        // Both navigation paths open the same fragment under the same tag. They differ only in the
        // EditLinkRequest parcelled into its arguments.
        fragmentRouter.addOrRecreateFragment(
            activity,
            EditSocialLinkDetailsFragment(),
            "EditSocialLinkDetails",
            Bundle().apply { putParcelable("EditLinkRequest", EditLinkRequest.AddNewLinkRequest) }
        )
    }

    private fun navigateToEditLink(link: SocialMediaLink) {
        fragmentRouter.addOrRecreateFragment(
            activity,
            EditSocialLinkDetailsFragment(),
            "EditSocialLinkDetails",
            Bundle().apply { putParcelable("EditLinkRequest", EditLinkRequest.EditExistingLinkRequest(link)) }
        )
    }

    private fun onViewAndStateChanged(viewDelegate: ContentListViewDelegate, viewState: State) {
        // Exhaustive over State. For example, after RetryClicked the state is LinksUninitialized,
        // so Loading shows until the next fetch result arrives.
        val listViewState = when (viewState) {
            is State.LinksUninitialized -> ListViewState.Loading
            is State.LinksInitialized -> ListViewState.Loaded
            is State.LinksFetchedError -> ListViewState.Empty
        }
        viewDelegate.render(listViewState)
    }

    /**
     * Fetch results replace the state without an action. Click events keep the current state and
     * attach a navigation action.
     */
    internal fun processStateUpdate(state: State, event: Event): StateAndAction<State, Action> =
        when (event) {
            is Event.DataFetched -> {
                noAction(
                    State.LinksInitialized
                )
            }
            is Event.FetchedError -> {
                noAction(
                    State.LinksFetchedError
                )
            }
            is Event.View.AddLinkRequested -> {
                // Tracking runs inside the reducer once per add request, before handleAction
                // navigates.
                editProfileTracker.trackEditEvent(EditProfileTracker.SaveTarget.SocialLinks)
                state + Action.AddLink
            }
            is Event.View.SocialLinkClicked -> {
                // Edit tracking also passes the clicked link's media name.
                editProfileTracker.trackEditEvent(EditProfileTracker.SaveTarget.SocialLinks, event.socialLink.type.mediaName)
                state + Action.EditLink(event.socialLink)
            }
            is Event.View.RetryClicked -> {
                // Retry discards the current state, for example LinksFetchedError, so Loading
                // shows while FetchData fetches again.
                State.LinksUninitialized + Action.FetchData
            }
        }

    sealed class Action : PresenterAction {
        data class EditLink(val socialLink: SocialMediaLink) : Action()
        object AddLink : Action()
        object FetchData : Action() // Separate action for retry via no content action.
    }

    sealed class Event : StateUpdateEvent {
        object DataFetched : Event()
        object FetchedError : Event()
        sealed class View : Event(), ViewDelegateEvent {
            data class SocialLinkClicked(val socialLink: SocialMediaLink) : View()
            object AddLinkRequested : View()
            object RetryClicked : View()
        }
    }

    sealed class State : PresenterState, ViewDelegateState {
        object LinksUninitialized : State()
        object LinksInitialized : State()
        object LinksFetchedError : State()
    }
}
