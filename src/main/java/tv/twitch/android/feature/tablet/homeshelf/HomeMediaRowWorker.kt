/*
 * Each WorkManager run fetches channel recommendations once. Live streams are published to the
 * recommendations row under a localized title, and VODs go to the watch-next row. The run reports
 * success only if the fetch and both publish calls finish without error. Any error along the way
 * becomes Result.failure. Factory supplies the injected API and controller when the app's worker
 * factory builds this worker.
 */
package tv.twitch.android.feature.tablet.homeshelf

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.work.AssistedWorkerFactory
import tv.twitch.android.shared.homemediarow.pub.HomeMediaRowApi
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger

/** Workmanager worker for populating watch next and live recommendations card rows. */
class HomeMediaRowWorker(
    private val homeMediaRowApi: HomeMediaRowApi,
    private val previewChannelController: PreviewChannelController,
    context: Context,
    workerParameters: WorkerParameters
) : RxWorker(context, workerParameters) {

    /**
     * On error this returns failure rather than retry, so WorkManager is not asked to retry the
     * run.
     */
    override fun createWork(): Single<Result> {
        return homeMediaRowApi.getChannelRecommendations()
                .doOnSuccess { channels ->
                    Logger.d(LogTag.TABLET_HOMEROW, "Successfully fetched live recs & VODs if applicable")

                    // An exception thrown inside doOnSuccess becomes an error in the Single, so a
                    // failed publish also ends in Result.failure.
                    previewChannelController.publishLiveRecsPrograms(
                        channels.streams,
                        R.string.tablet_homerow_recommendations_title_from_twitch
                    )
                    // This runs only after the live-recs publish returns, so a throw there skips
                    // the watch-next update.
                    previewChannelController.publishWatchNextPrograms(channels.vods)
                }
                .map { Result.success() }
                .onErrorReturn { Result.failure() }
    }

    /** Builds the worker with its injected API and controller, for the app's worker factory. */
    class Factory @Inject constructor(
        private val homeMediaRowApi: HomeMediaRowApi,
        private val previewChannelController: PreviewChannelController
    ) : AssistedWorkerFactory<HomeMediaRowWorker> {
        /**
         * The appContext and workerParameters passed in come from WorkManager, while the API and
         * controller come from this factory's injected fields.
         */
        override fun createWorker(appContext: Context, workerParameters: WorkerParameters): HomeMediaRowWorker =
            HomeMediaRowWorker(homeMediaRowApi, previewChannelController, appContext, workerParameters)
    }
}
