/*
 * Binds the message bubble settings layout: a master toggle, an info header, and a container
 * holding a list of per-type settings whose rows come from an adapter. Rendering a presenter State
 * shows or hides the header and list together by showAnyMessageBubbles. It also maps the alert
 * loading state onto list states, and a failed load shows an error view. User input leaves this
 * class only as Event values merged into one stream.
 */
package tv.twitch.android.broadcast.gamebroadcast.settings.messages

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.reactivex.Flowable
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.broadcast.R
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.strings.R.string
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.ListViewDelegateConfig
import tv.twitch.android.shared.ui.elements.list.ListViewState
import tv.twitch.android.shared.ui.elements.list.NoContentConfig
import tv.twitch.android.shared.ui.menus.infomenu.InfoMenuViewDelegate
import tv.twitch.android.shared.ui.menus.togglemenu.SimpleToggleRowViewDelegate

/**
 * View delegate for the message bubble settings screen.
 *
 * @param view container view for child view delegates.
 */
class MessageBubbleSettingsViewDelegate(view: View) :
    RxViewDelegate<
        MessageBubblesSettingsPresenter.State,
        MessageBubbleSettingsViewDelegate.Event,
        >(view) {

    /**
     * Only the master toggle and the retry request produce events here; per-type rows emit none
     * through this class.
     */
    sealed class Event : ViewDelegateEvent {
        data class AllMessageBubblesVisibilityToggled(val showMessageBubbles: Boolean) : Event()
        object RetryActivityFilterCategoriesFetchRequested : Event()
    }

    private val allMessageBubblesToggle: SimpleToggleRowViewDelegate
    private val messageBubblesSettingsViewDelegate: ContentListViewDelegate
    private val settingsContainer: ViewGroup
    private val messageBubbleSectionHeader: InfoMenuViewDelegate

    init {
        // Top toggle for all message bubbles
        allMessageBubblesToggle = SimpleToggleRowViewDelegate(
            findView<View>(R.id.display_message_bubbles),
            string.message_bubbles_master_toggle,
        )

        messageBubbleSectionHeader = findView<View>(R.id.message_bubble_header).run(
            ::InfoMenuViewDelegate,
        )

        // The list delegate is built against this container and then re-added to it, so hiding the
        // container also hides the list and its loading or error views.
        settingsContainer = findView<ViewGroup>(R.id.settings_container)

        // Fetch & retry element
        messageBubblesSettingsViewDelegate = ContentListViewDelegate.createCustom(
            inflater = LayoutInflater.from(context),
            parentView = settingsContainer,
            listViewConfig = ListViewDelegateConfig.rowsWithDefaultDivider(context),
            emptyStateConfig = NoContentConfig.createDefaultErrorConfig(
                context = context,
                showCta = true,
            ),
            customRecyclerIdConfig = ContentListViewDelegate.CustomRecyclerIdConfig(
                layoutResId = R.layout.message_bubbles_list,
                gridViewId = R.id.message_bubbles_list_recycler,
            ),
        ).also { viewDelegate ->
            viewDelegate.removeFromParentAndAddTo(newParent = settingsContainer)
        }

        // Configure section header elements
        val infoMenuHeaderString = context.getString(string.message_bubbles_settings_header)
        val infoMenuDescriptionString =
            context.getString(string.message_bubbles_settings_header_description)

        // The header text is set once here; render only changes its visibility.
        messageBubbleSectionHeader.render(
            InfoMenuViewDelegate.State(
                infoMenuHeaderString,
                null,
                infoMenuDescriptionString,
            ),
        )

        // Wired to the list's no-results view, which render shows for LoadSettingsFailed; its
        // callback becomes a retry request for the presenter.
        messageBubblesSettingsViewDelegate.setNoResultsListener {
            pushEvent(Event.RetryActivityFilterCategoriesFetchRequested)
        }
    }

    /**
     * Events pushed inside this class, such as the retry, are merged with the master toggle's
     * events. Each toggle event is mapped to AllMessageBubblesVisibilityToggled carrying the
     * toggle's new isToggled value.
     */
    override fun eventObserver(): Flowable<Event> = Flowable.merge(
        super.eventObserver(),
        allMessageBubblesToggle.eventObserver().map {
            Event.AllMessageBubblesVisibilityToggled(
                showMessageBubbles = it.isToggled,
            )
        },
    )

    /**
     * Rows appear only after an adapter is supplied; render sets the list state but never row
     * content.
     */
    fun setAdapter(adapter: TwitchAdapter) {
        messageBubblesSettingsViewDelegate.setAdapter(adapter)
    }

    override fun render(state: MessageBubblesSettingsPresenter.State) {
        allMessageBubblesToggle.render(
            SimpleToggleRowViewDelegate.ToggleState(state.showAnyMessageBubbles),
        )
        messageBubbleSectionHeader.setVisible(state.showAnyMessageBubbles)
        settingsContainer.visibilityForBoolean(state.showAnyMessageBubbles)
        // A failed settings load becomes Empty, so the default error view with its call to action
        // shows instead of rows. The list state is still set while the container is hidden.
        messageBubblesSettingsViewDelegate.render(
            when (state.streamAlertsState) {
                is MessageBubblesSettingsPresenter.StreamAlertsState.Loading ->
                    ListViewState.Loading

                is MessageBubblesSettingsPresenter.StreamAlertsState.Loaded ->
                    ListViewState.Loaded

                is MessageBubblesSettingsPresenter.StreamAlertsState.LoadSettingsFailed ->
                    ListViewState.Empty
            },
        )
    }
}
