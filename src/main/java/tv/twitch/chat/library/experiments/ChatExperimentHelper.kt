package tv.twitch.chat.library.experiments

interface ChatExperimentHelper {
    /**
     * Whether verbose message logging experiment is enabled
     */
    fun isVerboseMessageLoggingEnabled(): Boolean
}
