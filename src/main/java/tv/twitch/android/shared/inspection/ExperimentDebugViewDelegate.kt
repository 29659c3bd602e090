/*
 * Wires the dialog's controls to a listener and shows experiment rows in a vertical list. Control
 * callbacks read the listener field when the event happens, so they do nothing until setListener
 * runs and again after setDestroyed. Rows instead capture the listener that is current when
 * setExperiments builds them, so setListener must come first.
 */
package tv.twitch.android.shared.inspection

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.provider.experiments.RemoteConfigurable

/**
 * The experiment debug dialog: a search field, refresh, clear-overrides and sort toggles above the
 * list of experiment rows. Every user action goes to the [Listener].
 */
class ExperimentDebugViewDelegate(context: Context, contentView: View) : BaseViewDelegate(context, contentView) {
    /**
     * Each callback matches one control of this view or one action on an experiment row.
     */
    interface Listener {
        fun onClearOverrides()
        fun onExperimentBucketOverridden(experiment: RemoteConfigurable, selectedBucket: String)
        fun onFavoriteIconClicked(experiment: RemoteConfigurable, isFavorite: Boolean)
        fun onManualRefresh()
        fun onSearchRequested(search: CharSequence)
        fun onSortAlphabeticallyToggled(enabled: Boolean)
    }

    private val experimentList: RecyclerView = findView(R.id.experiment_list)
    private val searchInput: EditText = findView(R.id.experiment_search)
    private val refreshButton: View = findView(R.id.refresh_experiments)
    private val clearOverridesButton: View = findView(R.id.clear_overrides)
    private val sortByAlphabet: CompoundButton = findView(R.id.sort_by_alphabet)
    /**
     * One adapter serves the dialog for its whole life. Each setExperiments call hands it a fresh
     * set of rows.
     */
    private val adapter = TwitchAdapter()
    private var listener: Listener? = null

    /**
     * Set once the presenter is destroyed; later list updates are dropped.
     */
    private var isDestroyed = false

    init {
        experimentList.adapter = adapter
        experimentList.layoutManager = LinearLayoutManager(context)
        // A null Editable becomes an empty string, so the search callback always gets a value,
        // including when the field is cleared.
        searchInput.doAfterTextChanged { listener?.onSearchRequested(it ?: "") }
        refreshButton.setOnClickListener { listener?.onManualRefresh() }
        clearOverridesButton.setOnClickListener { listener?.onClearOverrides() }
        // Also fires when the check state is changed from code, not only when the user taps it.
        sortByAlphabet.setOnCheckedChangeListener { _, isChecked -> listener?.onSortAlphabeticallyToggled(isChecked) }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setExperiments(experiments: List<ExperimentSelectorViewModel>) {
        if (isDestroyed) return
        // Each row is built with the listener held now. That listener is null if setListener has
        // not run yet.
        adapter.setAdapterItems(experiments.map { ExperimentSelectorRecyclerItem(context, it, listener) })
    }

    fun setDestroyed() {
        isDestroyed = true
        // Dropping the listener turns every control callback into a no-op.
        listener = null
    }

    companion object {
        fun create(context: Context, container: ViewGroup?): ExperimentDebugViewDelegate {
            // attachToRoot is false, so the container only supplies layout params and the caller
            // adds the root itself. A null container is allowed.
            val root = LayoutInflater.from(context).inflate(R.layout.experiment_debug_dialog, container, false)
            return ExperimentDebugViewDelegate(context, root)
        }
    }
}
