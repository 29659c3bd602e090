/*
 * Collects the seven injected chat command interceptors into one set: block and unblock, mod
 * listing, markers, raids, shoutouts, votes and whispers. No state is held beyond the injected
 * instances.
 */
package tv.twitch.android.shared.chat.command

import javax.inject.Inject

/**
 * Gathers the chat command interceptors that the coordinator offers each typed command to.
 */
class ChatCommandInterceptorFactory @Inject constructor(
    private val blockAndUnblockCommandInterceptor: BlockAndUnblockCommandInterceptor,
    private val listModsCommandInterceptor: ListModsCommandInterceptor,
    private val markerCommandInterceptor: MarkerCommandInterceptor,
    private val raidCommandInterceptor: RaidCommandInterceptor,
    private val shoutoutCommandInterceptor: ShoutoutCommandInterceptor,
    private val voteCommandInterceptor: VoteCommandInterceptor,
    private val whisperCommandInterceptor: WhisperCommandInterceptor
) {
    /**
     * Kotlin's setOf keeps insertion order, so the set is iterated in the order listed here.
     */
    fun createInterceptors(): Set<ChatCommandInterceptor> = setOf(
        blockAndUnblockCommandInterceptor,
        listModsCommandInterceptor,
        markerCommandInterceptor,
        raidCommandInterceptor,
        shoutoutCommandInterceptor,
        voteCommandInterceptor,
        whisperCommandInterceptor
    )
}
