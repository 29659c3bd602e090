/*
 * Shows a debug dialog of GraphQL inspection events, with a settings panel, a stats panel and a
 * scrolling list. Each call to render(State) filters the events by the fetch and completed flags
 * and groups every Fetch event by request id. It then updates the stats, syncs the toggles and
 * header input without firing their listeners, and refills the adapter in reverse of the state's
 * order. Taps and toggle changes become Events sent through pushEvent. The settings and stats
 * buttons only flip panel visibility in the view. Each row builds its long detail text only when
 * tapped.
 */
package tv.twitch.android.shared.inspection

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.app.core.setTextAndVisibilityIfValid
import tv.twitch.android.app.core.setTextAndVisible
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.resources.R as CoreResourcesR
import tv.twitch.android.core.strings.R as CoreR
import tv.twitch.android.core.ui.kit.primitives.Button
import tv.twitch.android.core.ui.kit.primitives.Toggle
import tv.twitch.android.core.ui.kit.primitives.input.TextInput
import tv.twitch.android.network.graphql.GqlInspectionEvent
import tv.twitch.android.network.graphql.GqlInspectionVariablePrinter
import tv.twitch.android.util.ThrowableUtil
import tv.twitch.android.util.ToastUtil

/**
 * The layout is inflated with attachToRoot false, so parent only supplies layout params and the
 * caller decides where the content view is attached.
 */
class GqlInspectorViewDelegate(
    private val toastUtil: ToastUtil,
    context: Context,
    parent: ViewGroup?,
) : RxViewDelegate<GqlInspectorViewDelegate.State, GqlInspectorViewDelegate.Event>(
    context,
    LayoutInflater.from(context).inflate(R.layout.gql_debug_dialog, parent, false)
) {
    // Common
    private val closeButton: View = contentView.findViewById(R.id.close_button)
    private val settingsButton: View = contentView.findViewById(R.id.settings_button)
    private val statsButton: View = contentView.findViewById(R.id.stats_button)
    private val clearButton: View = contentView.findViewById(R.id.clear_button)

    // Settings
    private val settingsView: View = contentView.findViewById(R.id.settings)
    private val enabledToggle: Toggle = contentView.findViewById(R.id.enabled_toggle)
    /**
     * The listener is kept in a field so renderSettings can detach it and then reattach the very
     * same instance around a programmatic setChecked.
     */
    private val enabledToggleOnCheckedChangeListener =
        CompoundButton.OnCheckedChangeListener { _, isChecked ->
            pushEvent(Event.EnabledSwitchClicked(isChecked))
        }
    private val fetchToggle: Toggle = contentView.findViewById(R.id.fetch_toggle)
    private val fetchToggleOnCheckedChangeListener =
        CompoundButton.OnCheckedChangeListener { _, isChecked ->
            pushEvent(Event.FetchSwitchClicked(isChecked))
        }
    private val completedToggle: Toggle = contentView.findViewById(R.id.completed_toggle)
    private val completedToggleOnCheckedChangeListener =
        CompoundButton.OnCheckedChangeListener { _, isChecked ->
            pushEvent(Event.CompletedSwitchClicked(isChecked))
        }
    private val injectedHeaderEditText: TextInput =
        contentView.findViewById(R.id.injected_header_text_input)
    // Save the id of the raw value so we don't keep updating the view and resetting the cursor.
    private var lastRawInjectedHeaderValueId: Int = -1
    private val updateInjectedHeaderButton: Button =
        contentView.findViewById(R.id.update_injected_header_button)
    private val updateInjectedHeaderButtonOnClickListener = View.OnClickListener {
        // The current input text is sent only when the button is pressed, not on each keystroke,
        // so typing alone never reaches the presenter.
        pushEvent(Event.UpdateInjectedHeaderClicked(injectedHeaderEditText.inputText.toString()))
    }

    // Stats
    private val statsView: View = findView(R.id.stats)
    private val requestsTextView: TextView = findView(R.id.requests)
    private val successTextView: TextView = findView(R.id.success)
    private val failureTextView: TextView = findView(R.id.failure)

    // Main
    private val recyclerView: RecyclerView = contentView.findViewById(R.id.recycler_view)
    private val adapter = TwitchAdapter()

    init {
        closeButton.setOnClickListener {
            pushEvent(Event.CloseButtonClicked)
        }
        clearButton.setOnClickListener {
            pushEvent(Event.ClearButtonClicked)
        }
        settingsButton.setOnClickListener {
            // No Event is pushed here, so the presenter never knows whether a panel is open, and
            // later renders leave the visibility as it is.
            settingsView.visibilityForBoolean(settingsView.visibility != View.VISIBLE)
        }
        statsButton.setOnClickListener {
            statsView.visibilityForBoolean(statsView.visibility != View.VISIBLE)
        }
        enabledToggle.setOnCheckedChangeListener(enabledToggleOnCheckedChangeListener)
        fetchToggle.setOnCheckedChangeListener(fetchToggleOnCheckedChangeListener)
        completedToggle.setOnCheckedChangeListener(completedToggleOnCheckedChangeListener)
        updateInjectedHeaderButton.setOnClickListener(updateInjectedHeaderButtonOnClickListener)
        // A single adapter is reused; render replaces its items on each state instead of creating
        // a new adapter.
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
    }

    /**
     * Holds the full, unfiltered event list; filtering by allowFetch and allowCompleted happens in
     * render.
     */
    data class State(
        val gqlInspectionEvents: List<GqlInspectionEvent>,
        val showRestartToast: Boolean,
        val enabledForNextLaunch: Boolean,
        // Whether Fetch events are listed.
        val allowFetch: Boolean,
        // Whether Completed events are listed.
        val allowCompleted: Boolean,
        val rawInjectedHeader: RawInjectedHeader,
    ) : ViewDelegateState, PresenterState

    // The id tells apart values pushed from the presenter, so the input is only overwritten
    // when a new value arrives.
    class RawInjectedHeader(val value: String, val id: Int) {
        /**
         * Both value and id must match, so State equality changes whenever the presenter pushes a
         * new id, even with identical text.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is RawInjectedHeader) {
                return false
            }
            return value == other.value && id == other.id
        }

        override fun hashCode(): Int {
            // Uses the same two fields as equals, so equal headers always hash alike.
            return 31 * value.hashCode() + id
        }

        override fun toString(): String {
            return "RawInjectedHeader(value=$value, id=$id)"
        }
    }

    /**
     * Every user action the presenter must handle. Panel visibility toggles are missing on
     * purpose, since they stay local.
     */
    sealed class Event : ViewDelegateEvent {
        data object CloseButtonClicked : Event()

        data object ClearButtonClicked : Event()

        data class EnabledSwitchClicked(val checked: Boolean) : Event()

        data class FetchSwitchClicked(val checked: Boolean) : Event()

        data class CompletedSwitchClicked(val checked: Boolean) : Event()

        data class UpdateInjectedHeaderClicked(val rawInjectedHeader: String) : Event()
    }

    /**
     * Caches the row's four text views once per holder, so binding does no view lookups.
     */
    private class GqlInspectionRequestNameViewHolder(
        val view: View
    ) : AbstractTwitchRecyclerViewHolder(view) {
        val requestNameTextView: TextView = view.findViewById(R.id.gql_debug_request_name)
        val subtitleTextView: TextView = view.findViewById(R.id.gql_debug_subtitle)
        val detailTextView: TextView = view.findViewById(R.id.gql_debug_detail)
        val sourceTextView: TextView = view.findViewById(R.id.response_source)
    }

    /**
     * Pairs one event with all Fetch events for the same request id, taken from the unfiltered
     * list, so durations still work when Fetch rows are hidden.
     */
    private class GqlInspectionEventRecyclerItem(
        private val gqlInspectionEvent: GqlInspectionEvent,
        private val associatedFetchEvents: List<GqlInspectionEvent.Fetch>,
    ) : RecyclerAdapterItem {

        override fun getViewHolderResId(): Int = R.layout.gql_debug_request_name_item

        override fun newViewHolderGenerator() = ViewHolderGenerator { view ->
            GqlInspectionRequestNameViewHolder(view)
        }

        /**
         * Builds the expanded text in three sections: query, variables and response. Only Response
         * and Failed events add anything under the response header.
         */
        private fun detail(
            context: Context,
            event: GqlInspectionEvent
        ): String = buildString {
            appendLine(context.getString(R.string.gql_inspector_query_header))
            append(event.request.query)
            appendLine()
            appendLine()
            appendLine(context.getString(R.string.gql_inspector_variables_header))
            // Sorting by key gives a stable order whatever the map's own iteration order. For
            // example, variables b and a print as the a line, then the b line.
            for (entry in event.request.variables.entries.sortedBy { it.key }) {
                append("${entry.key}=")
                GqlInspectionVariablePrinter.printValue(entry.value, this)
                appendLine()
            }
            appendLine()
            appendLine(context.getString(R.string.gql_inspector_response_header))
            when (event) {
                is GqlInspectionEvent.Fetch,
                is GqlInspectionEvent.EmptyResponse -> {
                    // Do nothing
                }
                is GqlInspectionEvent.Response -> appendLine(event.response)
                is GqlInspectionEvent.Completed -> {
                    // Do nothing
                }
                is GqlInspectionEvent.Failed -> {
                    // A failure shows the full stack trace of the Apollo exception, not just its
                    // message.
                    appendLine(ThrowableUtil.getStackTraceAsString(event.apolloException))
                }
            }
        }

        override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
            // Rows are bound only to the holder type this item creates, so any other holder is
            // left untouched.
            if (viewHolder !is GqlInspectionRequestNameViewHolder) return

            viewHolder.requestNameTextView.text = gqlInspectionEvent.request.name
            // Clearing the detail on each bind stops a recycled holder from showing the previous
            // row's expanded text. The click handler below uses the same null call to collapse the
            // row.
            viewHolder.detailTextView.setTextAndVisibilityIfValid(null)

            viewHolder.view.setOnClickListener {
                // The detail is built only when expanding. Tapping a visible detail passes null,
                // so each tap toggles between expanded and collapsed.
                val detailText = if (viewHolder.detailTextView.visibility != View.VISIBLE) {
                    val context = viewHolder.itemView.context
                    detail(context, gqlInspectionEvent)
                } else {
                    null
                }
                viewHolder.detailTextView.setTextAndVisibilityIfValid(detailText)
            }

            // Must run on every bind because holders are recycled. A Response row's label would
            // otherwise stay on a reused row of another type.
            renderSource(viewHolder.sourceTextView, gqlInspectionEvent)

            viewHolder.subtitleTextView.text =
                subtitle(viewHolder.itemView.context, gqlInspectionEvent, associatedFetchEvents)
        }

        /**
         * Only Response events carry a source. Every other type hides the label with GONE, which
         * also removes its space.
         */
        private fun renderSource(view: TextView, event: GqlInspectionEvent) {
            when (event) {
                is GqlInspectionEvent.Response -> {
                    view.setTextAndVisible(event.source.name)
                    val color = when (event.source) {
                        // Network responses are marked red and cache responses green, using the
                        // source enum's name as the label.
                        GqlInspectionEvent.Source.NETWORK -> CoreResourcesR.color.red_darker
                        GqlInspectionEvent.Source.CACHE -> CoreResourcesR.color.green_darker
                    }
                    view.setBackgroundColor(ContextCompat.getColor(view.context, color))
                }
                is GqlInspectionEvent.Fetch,
                is GqlInspectionEvent.EmptyResponse,
                is GqlInspectionEvent.Completed,
                is GqlInspectionEvent.Failed -> view.visibility = View.GONE
            }
        }

        private fun subtitle(
            context: Context,
            event: GqlInspectionEvent,
            associatedFetchEvents: List<GqlInspectionEvent.Fetch>,
        ): String {
            // Duration is this event's timestamp minus the earliest Fetch timestamp for the same
            // request. For example, fetches at 1000 and 1200 with a response at 1450 give 450.
            // With no Fetch it falls back to 0.
            val duration = associatedFetchEvents
                .map { it.timestamp }
                .minOrNull()
                ?.let { timestamp -> event.timestamp - timestamp }
                ?: 0L
            // A Fetch subtitle ignores the duration. Empty and normal responses share the success
            // string.
            return when (event) {
                is GqlInspectionEvent.Fetch -> context.getString(R.string.gql_inspector_subtitle_fetch)
                is GqlInspectionEvent.EmptyResponse -> context.getString(R.string.gql_inspector_subtitle_success, duration)
                is GqlInspectionEvent.Response -> context.getString(R.string.gql_inspector_subtitle_success, duration)
                is GqlInspectionEvent.Completed -> context.getString(R.string.gql_inspector_subtitle_completed, duration)
                is GqlInspectionEvent.Failed -> context.getString(R.string.gql_inspector_subtitle_failure, duration)
            }
        }
    }

    /**
     * Only Fetch and Completed events can be hidden. Responses, empty responses and failures
     * always stay in the list.
     */
    private fun filterEventsBySettings(
        gqlInspectionEvents: List<GqlInspectionEvent>,
        allowFetch: Boolean,
        allowCompleted: Boolean,
    ): List<GqlInspectionEvent> {
        return gqlInspectionEvents
            .filter {
                when (it) {
                    is GqlInspectionEvent.Fetch -> allowFetch
                    is GqlInspectionEvent.Completed -> allowCompleted
                    else -> true
                }
            }
    }

    /**
     * Uses the whole event list, so the request count and per-row durations do not depend on the
     * fetch toggle.
     */
    private fun mapRequestIdToFetchEvents(
        gqlInspectionEvents: List<GqlInspectionEvent>,
    ): Map<String, List<GqlInspectionEvent.Fetch>> {
        return gqlInspectionEvents
            .filterIsInstance<GqlInspectionEvent.Fetch>()
            .groupBy { fetch -> fetch.request.id }
    }

    private fun renderSettings(
        enabledForNextLaunch: Boolean,
        allowFetch: Boolean,
        allowCompleted: Boolean,
        rawInjectedHeader: RawInjectedHeader,
    ) {
        // The listener is removed before setChecked, so syncing from state does not push a switch
        // event back and loop through the presenter.
        enabledToggle.setOnCheckedChangeListener(null)
        enabledToggle.setChecked(enabledForNextLaunch)
        enabledToggle.setOnCheckedChangeListener(enabledToggleOnCheckedChangeListener)
        fetchToggle.setOnCheckedChangeListener(null)
        fetchToggle.setChecked(allowFetch)
        fetchToggle.setOnCheckedChangeListener(fetchToggleOnCheckedChangeListener)
        completedToggle.setOnCheckedChangeListener(null)
        completedToggle.setChecked(allowCompleted)
        completedToggle.setOnCheckedChangeListener(completedToggleOnCheckedChangeListener)
        // Avoid updating the raw value repeatedly and resetting the cursor.
        if (lastRawInjectedHeaderValueId != rawInjectedHeader.id) {
            lastRawInjectedHeaderValueId = rawInjectedHeader.id
            // Even for a new id, the input is rewritten only if its text differs, so the cursor is
            // kept when the user already typed that value.
            if (injectedHeaderEditText.inputText.toString() != rawInjectedHeader.value) {
                injectedHeaderEditText.setInputText(rawInjectedHeader.value)
            }
        }
    }

    private fun renderStats(
        gqlInspectionEvents: List<GqlInspectionEvent>,
        associatedFetchEvents: Map<String, List<GqlInspectionEvent.Fetch>>,
    ) {
        // Counts distinct request ids that have at least one Fetch event. A request seen only
        // through responses or failures is not counted.
        requestsTextView.text = context.getString(
            R.string.gql_inspector_requests,
            associatedFetchEvents.size
        )
        // Success counts both EmptyResponse and Response events.
        successTextView.text = context.getString(
            R.string.gql_inspector_succeeded,
            gqlInspectionEvents.count {
                when (it) {
                    is GqlInspectionEvent.EmptyResponse,
                    is GqlInspectionEvent.Response -> true
                    else -> false
                }
            }
        )
        failureTextView.text = context.getString(
            R.string.gql_inspector_failed,
            gqlInspectionEvents.count { it is GqlInspectionEvent.Failed }
        )
    }

    override fun render(state: State) {
        // The toast appears on every render where the flag is true, so the presenter has to clear
        // it to avoid repeats.
        if (state.showRestartToast) toastUtil.showToast(CoreR.string.restart_app)

        val filteredEvents = filterEventsBySettings(
            gqlInspectionEvents = state.gqlInspectionEvents,
            allowFetch = state.allowFetch,
            allowCompleted = state.allowCompleted,
        )
        // Note the result of filtering doesn't affect the stats calculation.
        val associatedFetchEvents = mapRequestIdToFetchEvents(state.gqlInspectionEvents)
        // Filtering drops only Fetch and Completed events, and neither is counted by the success
        // or failure totals, so those totals match the unfiltered list.
        renderStats(filteredEvents, associatedFetchEvents)
        renderSettings(
            enabledForNextLaunch = state.enabledForNextLaunch,
            allowFetch = state.allowFetch,
            allowCompleted = state.allowCompleted,
            rawInjectedHeader = state.rawInjectedHeader,
        )

        // The items are rebuilt in reverse of the filtered order. A request with no Fetch events
        // gets an empty list, so its subtitle shows a duration of 0.
        adapter.setAdapterItems(
            filteredEvents
                .reversed()
                .map { event -> GqlInspectionEventRecyclerItem(event, associatedFetchEvents[event.request.id] ?: emptyList()) }
        )
    }
}
