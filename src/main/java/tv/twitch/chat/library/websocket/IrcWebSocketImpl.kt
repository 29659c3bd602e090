/*
 * Wraps a WebSocket to run an IRC chat session: it tracks connection state, sends the capability
 * and login handshake when the socket opens, answers PINGs, and republishes each parsed IRC line.
 * Two coroutines started at construction feed socket open/close signals and raw text frames into
 * the class, and state changes and parsed events leave through two shared flows. Callers set
 * credentials and then call connect. A successful socket connect moves the state from Disconnected
 * to Connecting, and it becomes Connected only when the server's welcome reply arrives. A failed
 * send during authentication triggers disconnect.
 */
package tv.twitch.chat.library.websocket

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import tv.twitch.chat.library.IrcEventComponents
import tv.twitch.chat.library.IrcReader
import tv.twitch.chat.library.IrcWriter
import tv.twitch.chat.library.analytics.IrcEventLogger
import tv.twitch.chat.library.analytics.IrcEventLogger.ConnectStep
import tv.twitch.chat.library.debug.Logger
import tv.twitch.chat.library.internal.IrcCapabilities
import tv.twitch.chat.library.internal.IrcCapability
import tv.twitch.chat.library.irc.IrcSendMessage
import tv.twitch.chat.library.model.ErrorCode
import tv.twitch.chat.library.model.IrcCommand

internal class IrcWebSocketImpl(
  private val logger: Logger,
  private val webSocket: WebSocket,
  private val coroutineScope: CoroutineScope,
  private val eventLogger: IrcEventLogger?,
  private val ircReader: IrcReader,
  private val ircWriter: IrcWriter
) : IrcWebSocket {

  companion object {
    /**
     * Sent as "CAP REQ :" followed by the space-separated capability values at the start of
     * authentication.
     */
    private val IRC_CAPABILITIES = IrcCapabilities(
      subCommand = "REQ",
      capabilities = listOf(
        IrcCapability.Tags,
        IrcCapability.Commands
      )
    )
  }

  private data class UserCredentials(val nickname: String, val oauthToken: String?)

  /**
   * Stays null until setUserCredentials is called, and is read only when the socket reports open,
   * so it must be set before then for authentication to happen.
   */
  private var credentials: UserCredentials? = null

  /**
   * Has no replay or buffer, so emit suspends until current subscribers take the value, and later
   * subscribers miss earlier events.
   */
  private val ircEventDispatcher = MutableSharedFlow<IrcEventComponents>()

  private val webSocketStateDispatcher = MutableSharedFlow<WebSocketState>()

  /**
   * The setter ignores a value equal to the current one, so assigning the same state again emits
   * nothing.
   */
  override var webSocketState: WebSocketState = WebSocketState.Disconnected()
    private set(value) {
      if (value != field) {
        field = value
        pushWebSocketStateChange(value)
      }
    }

  /**
   * Both collectors start immediately, so coroutineScope must already be active when the object is
   * built.
   */
  init {
    listenForSocketStateChanges()
    listenForSocketMessages()
  }

  override fun connect() {
    // The REQUESTED step is logged even when the request is then ignored.
    eventLogger?.logWsConnectFunnelStep(webSocketState, ConnectStep.REQUESTED)
    if (webSocketState !is WebSocketState.Disconnected) {
      // Ignore connect requests unless currently disconnected
      return
    }
    val type = webSocket.connect()
    // Success only means the socket connect began; Connected is set later by handleWelcome. Other
    // response types leave the state unchanged.
    when (type) {
      ConnectResponseType.ConnectError, ConnectResponseType.Timeout -> {
        logger.e("Error initiating chat connection: ${type.name}")
        webSocketState = WebSocketState.Disconnected(ErrorCode.TTV_EC_SOCKET_CONNECT_FAILED)
      }
      ConnectResponseType.Success -> webSocketState = WebSocketState.Connecting
      else -> return
    }
  }

  override fun disconnect() {
    // The state is set before the socket closes, so onConnectionSuspended sees DisconnectRequested
    // and ends in Disconnected without an error code.
    webSocketState = WebSocketState.DisconnectRequested
    webSocket.disconnect()
  }

  override fun observeIrcEvents(): Flow<IrcEventComponents> = ircEventDispatcher.asSharedFlow()

  override fun observeStateChanges(): Flow<WebSocketState> = webSocketStateDispatcher.asSharedFlow()

  override fun send(message: IrcSendMessage): Boolean {
    // Returns false if the writer produces no output or the socket reports SendError or Timeout;
    // unlike the auth flow, a failure here does not disconnect.
    val out = ircWriter.processOutput(message) ?: return false
    return when (webSocket.send(out.message)) {
      SendResponseType.SendError, SendResponseType.Timeout -> false
      SendResponseType.Success -> true
    }
  }

  override fun setUserCredentials(nickname: String, oauthToken: String?) {
    // Only stored here; it takes effect at the next socket open.
    this.credentials = UserCredentials(nickname, oauthToken)
  }

  /**
   * Sends CAP, PASS and NICK in that order and stops at the first failed send, by which point
   * handleSendResult has already called disconnect.
   */
  private fun authenticateUserOnIrc(credentials: UserCredentials) {
    logger.d("Enqueueing IRC auth flow commands (CAP, NICK, PASS)")

    eventLogger?.logWsConnectFunnelStep(webSocketState, ConnectStep.AUTH)

    // CAP REQ token
    val capCommand = with(IRC_CAPABILITIES) {
      "CAP $subCommand ${capabilities.joinToString(prefix = ":", separator = " ") { it.value }}"
    }
    if (!handleSendResult(webSocket.send(capCommand))) return

    // PASS oauth:token
    val passCommand = "PASS ${credentials.oauthToken?.let { "oauth:$it" } ?: "listen"}"
    if (!handleSendResult(webSocket.send(passCommand))) return

    // NICK username
    if (!handleSendResult(webSocket.send("NICK ${credentials.nickname}"))) return

    logger.d("Auth flow commands enqueued successfully")
  }

  /**
   * Reacts only to the welcome reply and PING; listenForSocketMessages emits every parsed event to
   * observers either way.
   */
  internal fun handleIrcEvent(components: IrcEventComponents) {
    when (components.command) {
      IrcCommand.RPL_WELCOME -> handleWelcome()
      IrcCommand.PING -> handlePing()
      else -> {
        // This event does not requiring special action from this class, but it should still be
        // emitted to any observers
        return
      }
    }
  }

  private fun handlePing() {
    logger.d("Received a PING, sending a PONG")
    sendPong()
  }

  /**
   * Returns true on success; on failure it logs, reports an auth error and calls disconnect, which
   * moves the state to DisconnectRequested.
   */
  private fun handleSendResult(type: SendResponseType): Boolean {
    when (type) {
      SendResponseType.Success -> { /* Do Nothing */ }
      SendResponseType.SendError,
      SendResponseType.Timeout -> {
        logger.e("An error occurred during IRC auth flow: ${type.name}")
        eventLogger?.logWsConnectAuthError(type, webSocketState)
        disconnect()
        return false
      }
    }
    return true
  }

  private fun handleWelcome() {
    eventLogger?.logWsConnectFunnelStep(webSocketState, ConnectStep.SUCCESS)
    webSocketState = WebSocketState.Connected
  }

  private fun listenForSocketMessages() {
    coroutineScope.launch {
      webSocket.observeSocketMessages().collect { socketMessage ->
        val messageComponents = socketMessage.trim().split("\n").map { it.trim() }
        for (component in messageComponents) {
          // Lines the reader cannot parse are skipped.
          val ircEventComponents = ircReader.split(component) ?: continue
          // Handling runs before emitting, so webSocketState is already Connected by the time
          // observers receive the welcome event.
          handleIrcEvent(ircEventComponents)
          ircEventDispatcher.emit(ircEventComponents)
        }
      }
    }
  }

  private fun listenForSocketStateChanges() {
    coroutineScope.launch {
      webSocket.observeIsConnected().collect { isConnected ->
        if (isConnected) {
          onConnectionOpen()
        } else {
          onConnectionSuspended()
        }
      }
    }
  }

  /**
   * Without credentials no auth is sent, and the state stays Connecting.
   */
  internal fun onConnectionOpen() {
    val credentials = credentials ?: run {
      logger.w("WebSocket connected but we have not setUserCredentials for auth")
      return
    }
    authenticateUserOnIrc(credentials)
  }

  /**
   * Maps a socket close onto the state: a requested close ends without an error, and a drop while
   * Connecting or Connected carries TTV_EC_CHAT_LOST_CONNECTION.
   */
  internal fun onConnectionSuspended() {
    when (webSocketState) {
      is WebSocketState.Disconnected -> {
        // Do nothing, the connection is already closed/closing
      }
      WebSocketState.DisconnectRequested -> {
        webSocketState = WebSocketState.Disconnected()
      }
      WebSocketState.Connecting, WebSocketState.Connected -> {
        webSocketState = WebSocketState.Disconnected(ErrorCode.TTV_EC_CHAT_LOST_CONNECTION)
      }
    }
  }

  private fun pushWebSocketStateChange(stateChange: WebSocketState) {
    // Launched in a new coroutine so the non-suspending setter can trigger the suspending emit.
    coroutineScope.launch {
      webSocketStateDispatcher.emit(stateChange)
    }
  }

  private fun sendPong() {
    // Goes straight to the socket, bypassing ircWriter, and the send result is ignored.
    webSocket.send("PONG :tmi.twitch.tv")
  }
}
