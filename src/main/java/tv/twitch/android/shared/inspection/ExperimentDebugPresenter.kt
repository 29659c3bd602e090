/*
 * Builds the rows for the experiment debug view and turns view events into override, favorite,
 * search and sort changes. Each change, and each emission of the helper's updated-configurables
 * stream, ends in refresh. Refresh filters the local configurables by search text, puts favorites
 * first, orders the rest by name or by fetched version, and keeps only those with a fetched
 * mini-experiment model. Until a view delegate is attached, refresh builds the rows and then
 * discards them.
 */
package tv.twitch.android.shared.inspection

import tv.twitch.android.core.buildconfig.IBuildConfig
import tv.twitch.android.core.fragments.DialogDismissDelegate
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.strings.R
import tv.twitch.android.provider.experiments.ChannelExperiment
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.IExperiment
import tv.twitch.android.provider.experiments.MiniExperimentModel
import tv.twitch.android.provider.experiments.RemoteConfigurable
import tv.twitch.android.shared.experiments.ExperimentCache
import tv.twitch.android.shared.experiments.ExperimentHelperImpl
import tv.twitch.android.shared.experiments.ExperimentStore
import tv.twitch.android.util.StringUtils
import tv.twitch.android.util.ToastUtil
import javax.inject.Inject
import javax.inject.Named

class ExperimentDebugPresenter @Inject constructor(
        private val experimentCache: ExperimentCache,
        private val experimentStore: ExperimentStore,
        private val experimentHelper: ExperimentHelperImpl,
        private val toastUtil: ToastUtil,
        private val dialogDismissDelegate: DialogDismissDelegate,
        @Named private val localExperiments: List<RemoteConfigurable>,
        private val buildConfig: IBuildConfig,
        private val experimentDebugSharedPreferences: ExperimentDebugSharedPreferences) : BasePresenter() {
    private var viewDelegate: ExperimentDebugViewDelegate? = null
    /**
     * An empty query matches every configurable; any other query is a case-insensitive substring
     * match on displayName.
     */
    private var searchQuery = ""
    private var sortAlphabetically = false

    init {
        // The subscription starts at construction, so changes pushed by the helper reach the view
        // without another user action.
        asyncSubscribe(experimentHelper.updatedRemoteConfigurablesObservable) { refresh() }
    }

    // Negated so that higher versions (or ordinals, when no model is fetched) sort first.
    private fun getMiniExperimentComparatorKey(
            miniExperimentMap: Map<String, MiniExperimentModel>?,
            experiment: IExperiment
    ): Int {
        // The keys are scanned for an exact id match; when none matches, the id stays null, the
        // map lookup below gives null, and the key falls back to the ordinal.
        var miniExperimentId: String? = null

        if (miniExperimentMap != null) {
            for (id: String in miniExperimentMap.keys) {
                if (id == experiment.id) {
                    miniExperimentId = id
                    break
                }
            }
        }

        // Example: fetched versions 5 and 2 give keys -5 and -2, so version 5 is listed first;
        // with no model, an Experiment with ordinal 3 gets key -3, and any other type gets 0.
        return -(
                miniExperimentMap?.get(miniExperimentId)?.version
                        ?: when (experiment) {
                            is Experiment -> experiment.ordinal
                            is ChannelExperiment -> experiment.ordinal
                            else -> 0
                        }
                )
    }

    private val listener = object : ExperimentDebugViewDelegate.Listener {
        override fun onClearOverrides() {
            toastUtil.showToast(R.string.clear_debug_experiments_override)
            experimentHelper.resetOverrides()
            refresh()
        }

        override fun onExperimentBucketOverridden(experiment: RemoteConfigurable, selectedBucket: String) {
            overrideExperimentValue(experiment, selectedBucket)
        }

        // isFavorite is the row's current state, so storing its negation toggles the flag.
        override fun onFavoriteIconClicked(experiment: RemoteConfigurable, isFavorite: Boolean) {
            experimentDebugSharedPreferences.setFavoriteExperiment(experiment, !isFavorite)
            refresh()
        }

        override fun onManualRefresh() {
            toastUtil.showToast(R.string.refresh_debug_experiments)
            // refresh then runs at once on the cached map; newer data arrives later through the
            // subscription in init.
            experimentHelper.refreshExperiments(buildConfig.versionCode)
            refresh()
        }

        override fun onSearchRequested(search: CharSequence) {
            searchQuery = search.toString()
            refresh()
        }

        override fun onSortAlphabeticallyToggled(enabled: Boolean) {
            sortAlphabetically = enabled
            refresh()
        }
    }

    private fun overrideExperimentValue(experiment: RemoteConfigurable, bucket: String) {
        // This same string is the debugBucket shown when no override is stored, so picking it
        // removes the override instead of setting one.
        if ("reality!! " == bucket) {
            experimentHelper.clearOverrideGroupForExperiment(experiment)
        } else {
            experimentHelper.overrideGroupForExperiment(experiment, bucket)
            experimentHelper.forceUpdateExperimentByDebug(experiment)
        }
    }

    private fun refresh() {
        val miniExperimentsById = experimentCache.fetchedMiniExperimentsMap
        val experiments = localExperiments
            .filter { experiment -> StringUtils.isEmpty(searchQuery) || experiment.displayName.contains(searchQuery, true) }
            .filterNot { experiment -> experiment == Experiment.ANDROID_AA || experiment == Experiment.ANDROID_AAA }
            .sortedWith(compareBy<RemoteConfigurable>({ experiment -> !experimentDebugSharedPreferences.isFavoritedExperiment(experiment) }, { experiment ->
                when {
                    // Within one refresh every second key has the same type, either all names or
                    // all int keys, so compareBy never compares a string with an int.
                    sortAlphabetically -> experiment.displayName
                    experiment is IExperiment -> getMiniExperimentComparatorKey(miniExperimentsById, experiment)
                    else -> 0
                }
            }))
        val viewModels = mutableListOf<ExperimentSelectorViewModel>()
        experiments.forEach { experiment ->
            val miniExperimentModel: ExperimentSelectorViewModel? = when (experiment) {
                is Experiment -> miniExperimentsById?.get(experiment.id)?.let { miniExperiment ->
                    ExperimentSelectorViewModel(
                        experiment = experiment,
                        selectedBucket = experimentHelper.getExperimentGroupWithoutTracking(experiment),
                        debugBucket = experimentStore.getOverrideValueForExperiment(experiment)
                            ?: "reality!! ",
                        buckets = miniExperiment.groups.map { it.value },
                        isFavorite = experimentDebugSharedPreferences.isFavoritedExperiment(experiment))
                }
                is IExperiment -> miniExperimentsById?.get(experiment.id)?.let { miniExperiment ->
                    ExperimentSelectorViewModel(
                        experiment = experiment,
                        selectedBucket = "control",
                        debugBucket = experimentStore.getOverrideValueForExperiment(experiment)
                            ?: "reality!! ",
                        buckets = miniExperiment.groups.map { it.value },
                        isFavorite = experimentDebugSharedPreferences.isFavoritedExperiment(experiment))
                }
                else -> null
            }
            // A row is dropped when its configurable has no fetched model or is not an
            // IExperiment, so a null map gives an empty list.
            miniExperimentModel?.let { viewModels.add(it) }
        }
        viewDelegate?.setExperiments(viewModels)
    }

    fun attachViewDelegate(viewDelegate: ExperimentDebugViewDelegate) {
        viewDelegate.setListener(listener)
        this.viewDelegate = viewDelegate
    }

    override fun onDestroy() {
        super.onDestroy()
        // Marks the view destroyed, then closes the dialog through the delegate, which the module
        // binds to the fragment itself.
        viewDelegate?.setDestroyed()
        dialogDismissDelegate.dismiss()
    }

    fun onShow() {
        // The dialog's first refresh happens here, once it is visible.
        refresh()
    }
}
