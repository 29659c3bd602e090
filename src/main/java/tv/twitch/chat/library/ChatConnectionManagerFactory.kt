package tv.twitch.chat.library

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import tv.twitch.chat.library.analytics.ClientEventLogger
import tv.twitch.chat.library.analytics.IrcEventLogger
import tv.twitch.chat.library.debug.Logger
import tv.twitch.chat.library.experiments.ChatExperimentHelper
import tv.twitch.chat.library.internal.ChatConnectionManagerImpl
import tv.twitch.chat.library.internal.UserRepositoryImpl
import tv.twitch.chat.library.repo.bits.BitsConfigRepository
import tv.twitch.chat.library.repo.emotes.UserEmoteSetsRepository
import tv.twitch.chat.library.repo.modactions.ChatModeratorActionsRepository
import tv.twitch.chat.library.websocket.IrcWebSocketImpl
import tv.twitch.chat.library.websocket.WebSocketFactory

/**
 * IRC client factory to construct [ChatConnectionManager].
 */
class ChatConnectionManagerFactory {
    /**
     * Constructor for [ChatConnectionManager].
     *
     * @param socketFactory WebSocket factory instance.
     * @param logger Optional logger. If none is provided it defaults to [Logger.NoOp]
     * @param emoteSetsRepository The repository to query for emote sets.
     * @param bitsConfigRepository The repository to query for bits configs.
     * @param moderatorActionsRepository The repository to query for moderator actions.
     * @param clientEventLogger Optional IRC event logging implementation.
     * @param experimentHelper Optional experiment manager.
     *
     * @return A [ChatConnectionManager] instance.
     */
    fun create(
        socketFactory: WebSocketFactory,
        logger: Logger? = null,
        emoteSetsRepository: UserEmoteSetsRepository,
        bitsConfigRepository: BitsConfigRepository,
        moderatorActionsRepository: ChatModeratorActionsRepository,
        clientEventLogger: ClientEventLogger? = null,
        experimentHelper: ChatExperimentHelper? = null,
        coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main)
    ): ChatConnectionManager {
        // Event logging is on only when a ClientEventLogger is supplied. Message capture also
        // needs an experiment helper that reports verbose logging as enabled, and it defaults to
        // false otherwise.
        val ircEventLogger = clientEventLogger?.let {
            val captureMessages = experimentHelper?.isVerboseMessageLoggingEnabled() ?: false
            IrcEventLogger(clientEventLogger, captureMessages)
        }
        // The reader and writer are built once here and passed both to the socket and to the
        // manager, so both sides share the same parser and serializer.
        val ircReader = IrcReader(logger ?: Logger.NoOp, ircEventLogger)
        val ircWriter = IrcWriter(logger ?: Logger.NoOp)
        // Always connects to the secure WSS host. The WS and TCP entries of ChatHost are not used
        // here.
        val ircWebSocket = IrcWebSocketImpl(
            logger ?: Logger.NoOp,
            socketFactory.createWebSocket(ChatHost.WSS.url),
            coroutineScope,
            ircEventLogger,
            ircReader,
            ircWriter
        )
        // The default scope runs on Dispatchers.Main, so update events and socket work dispatch to
        // the main thread unless the caller passes another scope. Every missing logger falls back
        // to Logger.NoOp.
        return ChatConnectionManagerImpl(
            logger = logger ?: Logger.NoOp,
            ircWebSocket = ircWebSocket,
            userRepository = UserRepositoryImpl(),
            chatChannelFactory = ChatChannelFactory(
                logger = logger ?: Logger.NoOp,
                ircWebSocket = ircWebSocket,
                coroutineScope = coroutineScope
            ),
            userEmoteSetsRepository = emoteSetsRepository,
            bitsConfigRepository = bitsConfigRepository,
            chatModeratorActionsRepository = moderatorActionsRepository,
            ircReader = ircReader,
            ircWriter = ircWriter,
            ircEventLogger = ircEventLogger,
            coroutineScope = coroutineScope
        )
    }
}
