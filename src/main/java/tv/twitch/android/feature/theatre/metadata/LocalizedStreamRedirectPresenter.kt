package tv.twitch.android.feature.theatre.metadata

import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.text.ParseException
import javax.inject.Inject
import tv.twitch.android.core.device.locale.LocaleUtil
import tv.twitch.android.models.streams.localized.LocalizedStreamEventResponseModel
import tv.twitch.android.models.streams.localized.LocalizedStreamNameInfo
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.shared.experiments.ExperimentHelperImpl
import tv.twitch.android.util.CoreDateUtil

/**
 * Offers viewers of an event channel the event's channel in their own language. The event comes
 * from the remote locale-redirect setting: its start and end dates, and one channel per language
 * code.
 */
class LocalizedStreamRedirectPresenter @Inject constructor(
    private val experimentHelper: ExperimentHelperImpl,
    private val coreDateUtil: CoreDateUtil
) {
    /**
     * The channel to offer instead of the given one, or null when the experiment is off, no event
     * is running, the channel is not one of the event's channels, or it already is the one for the
     * viewer's language.
     */
    fun getChannelNameForRedirect(channelName: String?): LocalizedStreamNameInfo? {
        if (channelName == null || !experimentHelper.isInOnGroupForBinaryExperiment(Experiment.MGST_LOCALIZED_STREAMS)) {
            return null
        }
        val event = parseEvent(experimentHelper.mgstChannelLocaleRedirectPayload) ?: return null
        if (!isRunning(event)) return null
        if (event.channels.values.none { it.name.equals(channelName, ignoreCase = true) }) return null
        val localized = event.channels[LocaleUtil.create().apiLanguageCode] ?: return null
        if (localized.name.equals(channelName, ignoreCase = true)) return null
        return LocalizedStreamNameInfo(localized.name, localized.displayName)
    }

    private fun parseEvent(payload: String?): LocalizedStreamEventResponseModel? {
        if (payload.isNullOrEmpty()) return null
        return try {
            Gson().fromJson(payload, LocalizedStreamEventResponseModel::class.java)
        } catch (e: JsonParseException) {
            null
        }
    }

    private fun isRunning(event: LocalizedStreamEventResponseModel): Boolean {
        return try {
            val now = coreDateUtil.currentTimeInMillis
            coreDateUtil.parseISO8601FormatDateString(event.startDate).time <= now &&
                now < coreDateUtil.parseISO8601FormatDateString(event.endDate).time
        } catch (e: ParseException) {
            false
        }
    }
}
