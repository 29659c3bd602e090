/*
 * Turns a chat line that starts with '/' into a call on the registered EventHandler and reports
 * whether the caller should consume the line. handleMessage trims the text and splits it on
 * WHITESPACE_CHARS. It matches the first word without regard to case and routes to a private
 * handler. Most handlers take their target from the second word, while /w rescans the untouched
 * text so the whisper keeps its spacing. A missing argument or an unknown command hands the
 * original message to passThrough.
 */
package tv.twitch.chat.library

import tv.twitch.chat.library.debug.Logger

class ChatMessageHandler(private val logger: Logger = Logger.NoOp) {

    /**
     * While null, handleMessage returns false for every message without logging or calling
     * anything.
     */
    private var callbacks: EventHandler? = null

    fun setCallbacks(callbacks: EventHandler?) {
        this.callbacks = callbacks
    }

    /**
     * Each Boolean result is returned unchanged by handleMessage, so the implementation decides
     * whether the line is consumed; passThrough always receives the message as given, not trimmed.
     */
    interface EventHandler {
        fun whisperUser(userName: String, message: String): Boolean
        fun blockUser(userName: String): Boolean
        fun unblockUser(userName: String): Boolean
        fun createRaid(userName: String): Boolean
        fun cancelRaid(): Boolean
        fun grantVip(userName: String): Boolean
        fun revokeVip(userName: String): Boolean
        fun listVip(): Boolean
        fun passThrough(commandText: String): Boolean
    }

    /**
     * Handles a message from chat. The message can be a command or just a regular message. If a command is found, the corresponding command in
     * [ChatMessageHandler.EventHandler] will be called.
     * @param message the message to parse
     * @return true if the handler should consume the message or false if the handler should pass the message through
     */
    fun handleMessage(message: String): Boolean {
        val callbacks = callbacks ?: return false
        // Text that is empty after trimming or doesn't start with '/' returns false without
        // touching the callbacks. Because the trimmed text starts with '/', the first piece is
        // never empty, so parts[0] exists; empty pieces from runs of separators are dropped, e.g.
        // "  /block   bob " gives ["/block", "bob"].
        val parts = message.trim().takeIf { it.isNotEmpty() && it[0] == '/' }?.split(*WHITESPACE_CHARS)?.filter { it.isNotEmpty() } ?: return false

        val command = parts[0]

        // Matching is whole-word and case-insensitive, so "/VIPS" reaches handleListVips while
        // "/vipx" falls through to passThrough.
        return when {
            command.equals("/w", ignoreCase = true) -> {
                handleWhisper(message, callbacks)
            }
            command.equals("/block", ignoreCase = true) || command.equals("/ignore", ignoreCase = true) -> {
                handleBlock(message, parts, callbacks)
            }
            command.equals("/unblock", ignoreCase = true) || command.equals("/unignore", ignoreCase = true) -> {
                handleUnblock(message, parts, callbacks)
            }
            command.equals("/raid", ignoreCase = true) -> {
                handleCreateRaid(message, parts, callbacks)
            }
            command.equals("/unraid", ignoreCase = true) -> {
                handleCancelRaid(callbacks)
            }
            command.equals("/vip", ignoreCase = true) -> {
                handleAddVip(message, parts, callbacks)
            }
            command.equals("/unvip", ignoreCase = true) -> {
                handleRevokeVip(message, parts, callbacks)
            }
            command.equals("/vips", ignoreCase = true) -> {
                handleListVips(callbacks)
            }
            else -> {
                callbacks.passThrough(message)
            }
        }
    }

    private fun logMessage(message: String) {
        logger.i(message)
    }

    /**
     * Only the second word is used, so "/block bob spam" blocks bob; since parts holds no empty
     * pieces, the name is missing only when the command has no argument.
     */
    private fun handleBlock(message: String, parts: List<String>, handler: EventHandler): Boolean {
        val user = parts.elementAtOrNull(1) ?: run {
            logMessage("Invalid /ignore command")
            null
        }

        if (!user.isNullOrEmpty()) {
            return handler.blockUser(user)
        } else {
            logMessage("Invalid /ignore command")
            return handler.passThrough(message)
        }
    }

    private fun handleUnblock(message: String, parts: List<String>, handler: EventHandler): Boolean {
        val user = parts.elementAtOrNull(1) ?: run {
            logMessage("Invalid /unignore command")
            null
        }

        if (!user.isNullOrEmpty()) {
            return handler.unblockUser(user)
        } else {
            logMessage("Invalid /unignore command")
            return handler.passThrough(message)
        }
    }

    /**
     * Works on the raw message rather than parts so the whisper keeps its spacing: for "/w bob hi
     * there", firstSpace is 3, nextSpace is 6, the user is "bob" and the whisper is "hi  there".
     */
    private fun handleWhisper(message: String, handler: EventHandler): Boolean {
        // The user name starts just after the first whitespace character that follows the slash.
        val firstSpace = message.indexOfAny(WHITESPACE_CHARS, message.indexOf('/')) + 1
        if (firstSpace < 0) {
            logMessage("Invalid /w command")
            return handler.passThrough(message)
        }

        // No separator after the name means there is no whisper text, so "/w bob" is passed
        // through.
        val nextSpace = message.indexOfAny(WHITESPACE_CHARS, firstSpace)
        if (nextSpace < 0) {
            logMessage("Invalid /w command")
            return handler.passThrough(message)
        }

        val user = message.substring(firstSpace until nextSpace)
        val whisper = message.substring(nextSpace + 1)

        // Two separators in a row after /w give an empty name, and a trailing separator right
        // after the name gives empty whisper text; both are passed through.
        if (user.isNotEmpty() && whisper.isNotEmpty()) {
            return handler.whisperUser(user, whisper)
        } else {
            logMessage("Invalid /w command")
            return handler.passThrough(message)
        }
    }

    /**
     * A bare /vip is logged and passed through; it never falls back to listing VIPs.
     */
    private fun handleAddVip(message: String, parts: List<String>, handler: EventHandler): Boolean {
        val user = parts.elementAtOrNull(1) ?: run {
            logMessage("Invalid /vip command")
            null
        }

        return if (!user.isNullOrEmpty()) {
            handler.grantVip(user)
        } else {
            logMessage("Invalid /vip command")
            handler.passThrough(message)
        }
    }

    private fun handleRevokeVip(message: String, parts: List<String>, handler: EventHandler): Boolean {
        val user = parts.elementAtOrNull(1) ?: run {
            logMessage("Invalid /unvip command")
            null
        }

        return if (!user.isNullOrEmpty()) {
            handler.revokeVip(user)
        } else {
            logMessage("Invalid /unvip command")
            handler.passThrough(message)
        }
    }

    private fun handleListVips(handler: EventHandler): Boolean {
        return handler.listVip()
    }

    private fun handleCreateRaid(message: String, parts: List<String>, handler: EventHandler): Boolean {
        val user = parts.elementAtOrNull(1) ?: run {
            logMessage("Invalid /raid command")
            null
        }

        return if (!user.isNullOrEmpty()) {
            handler.createRaid(user)
        } else {
            logMessage("Invalid /raid command")
            handler.passThrough(message)
        }
    }

    /**
     * Words after /unraid are ignored, as they are after /vips.
     */
    private fun handleCancelRaid(handler: EventHandler): Boolean {
        return handler.cancelRaid()
    }

    companion object {

        /**
         * These four characters are the only separators for commands and the whisper scan; other
         * whitespace that trim() removes at the ends stays inside words when it appears in the
         * middle.
         */
        private val WHITESPACE_CHARS = charArrayOf(' ', '\t', '\r', '\n')
    }
}
