package tv.twitch.android.provider.experiments

/**
 * For mini experiments, the params enabled for an experiment (such as channelID, userID, etc.)
 */
sealed class MiniExperimentParam(private val experimentType: ExperimentType) {

    /**
     * The raw id value (device, user or channel) that assignment is bucketed on for this param's
     * type.
     */
    abstract val param: String

    data class DeviceId(override val param: String) : MiniExperimentParam(ExperimentType.DEVICE_ID)

    /**
     * Logged-in and logged-out users both map to USER_ID, so param holds a different kind of id in
     * each case.
     */
    sealed class UserId : MiniExperimentParam(ExperimentType.USER_ID) {
        data class LoggedIn(override val param: String) : UserId()
        data class LoggedOut(override val param: String) : UserId()
    }

    data class ChannelId(override val param: String) : MiniExperimentParam(ExperimentType.CHANNEL_ID)

}
