package tv.twitch.android.feature.social

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.core.pubsub.PubSubController
import tv.twitch.android.core.pubsub.PubSubTopic
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.provider.social.IChatThreadManager
import tv.twitch.android.provider.social.IWhispersApi
import tv.twitch.android.provider.social.IWhispersParser
import tv.twitch.android.provider.social.model.WhisperMessageModel
import tv.twitch.android.provider.social.model.WhisperMessagesResponse
import tv.twitch.android.provider.social.model.WhisperThreadModel
import tv.twitch.android.provider.social.model.pubsub.WhisperPubSubEvent
import tv.twitch.android.util.addTo
import tv.twitch.android.util.async
import tv.twitch.android.util.safeSubscribe

/**
 * Keeps the signed-in user's whisper threads: the paged thread list, the messages of the threads
 * being cached, and the total unread count. While active it listens to the whispers pubsub topic
 * and hands each incoming whisper to the listeners of its thread.
 */
@Singleton
class ChatThreadManager @Inject constructor(
    private val whispersApi: IWhispersApi,
    private val whispersParser: IWhispersParser,
    private val pubSubController: PubSubController,
    private val twitchAccountManager: TwitchAccountManager
) : IChatThreadManager {

    interface ThreadListener {
        fun onThreadReceivedMessage(message: WhisperMessageModel)
        fun onThreadRemoved()
        fun onThreadUpdated(newThreadModel: WhisperThreadModel?)
    }

    interface ThreadListListener {
        fun onThreadsUpdated(threads: List<WhisperThreadModel>)
    }

    private val threads = mutableListOf<WhisperThreadModel>()
    private val listListeners = mutableSetOf<ThreadListListener>()
    private val unreadListeners = mutableSetOf<IChatThreadManager.UnreadListener>()
    private val threadListeners = mutableMapOf<String, MutableSet<ThreadListener>>()

    /**
     * Messages of the threads that started caching, newest first.
     */
    private val cachedMessages = mutableMapOf<String, MutableList<WhisperMessageModel>>()
    private val messageCursors = mutableMapOf<String, String?>()

    private var threadsCursor: String? = null
    private var hasMoreThreads = true
    private var isFetchingThreads = false
    private var finishedInitialFetch = false
    private var unreadCount = 0

    private val activeDisposables = CompositeDisposable()
    private var pubSubDisposable: Disposable? = null

    fun getThreads(): List<WhisperThreadModel> = threads.toList()

    fun haveFinishedInitialFetch(): Boolean = finishedInitialFetch

    /**
     * Fetches the next page of threads; reset starts again from the first page and replaces the
     * list. A request while one is running, or past the last page, does nothing.
     */
    fun requestNextThreadPage(reset: Boolean) {
        if (isFetchingThreads || (!reset && !hasMoreThreads)) {
            return
        }
        isFetchingThreads = true
        whispersApi.getUserWhisperThreads(THREAD_PAGE_LIMIT, if (reset) null else threadsCursor)
            .async()
            .safeSubscribe({ response ->
                isFetchingThreads = false
                if (reset) {
                    threads.clear()
                }
                threads.addAll(response.whisperThreads)
                threadsCursor = response.cursor
                hasMoreThreads = response.hasMoreWhispers
                unreadCount = response.numUnreads
                finishedInitialFetch = true
                notifyThreadsUpdated()
                notifyUnreadCount()
            }, {
                isFetchingThreads = false
            })
            .addTo(activeDisposables)
    }

    fun addListListener(listener: ThreadListListener) {
        listListeners.add(listener)
    }

    fun removeListListener(listener: ThreadListListener) {
        listListeners.remove(listener)
    }

    fun addThreadListener(threadId: String, listener: ThreadListener) {
        threadListeners.getOrPut(threadId) { mutableSetOf() }.add(listener)
    }

    fun removeThreadListener(threadId: String, listener: ThreadListener) {
        threadListeners[threadId]?.remove(listener)
    }

    /**
     * Messages received or fetched for the thread are kept from now on, so reopening it can show
     * them at once. The first call starts from the newest page.
     */
    fun startCachingThread(threadId: String) {
        if (!cachedMessages.containsKey(threadId)) {
            cachedMessages[threadId] = mutableListOf()
            messageCursors.remove(threadId)
        }
    }

    fun getCachedMessages(threadId: String): List<WhisperMessageModel>? = cachedMessages[threadId]?.toList()

    /**
     * Each call continues where the previous page of this thread ended; a caching thread keeps the
     * page's messages after the ones it already has.
     */
    fun requestNextThreadMessagesPage(threadId: String, limit: Int): Single<WhisperMessagesResponse> {
        return whispersApi.getWhisperThreadMessages(threadId, limit, messageCursors[threadId])
            .doOnSuccess { response ->
                messageCursors[threadId] = response.cursor
                cachedMessages[threadId]?.addAll(response.messages)
            }
    }

    /**
     * Marks the thread read up to the message; its unread messages leave the total at once.
     */
    fun markWhisperAsRead(messageId: String, threadId: String) {
        // WhispersApi reads the first argument as the whisper id and the second as the thread id.
        whispersApi.markWhisperAsRead(messageId, threadId)
            .async()
            .safeSubscribe { }
            .addTo(activeDisposables)
        threads.find { it.threadId == threadId }?.let { thread ->
            unreadCount = (unreadCount - thread.unreadMessages).coerceAtLeast(0)
            thread.unreadMessages = 0
            notifyThreadsUpdated()
            notifyUnreadCount()
        }
    }

    /**
     * Drops an archived thread from the list and its cache, and tells its listeners it is gone.
     */
    fun archiveThread(threadId: String) {
        val thread = threads.find { it.threadId == threadId }
        if (thread != null) {
            threads.remove(thread)
            unreadCount = (unreadCount - thread.unreadMessages).coerceAtLeast(0)
            notifyUnreadCount()
        }
        cachedMessages.remove(threadId)
        messageCursors.remove(threadId)
        threadListeners.remove(threadId)?.toList()?.forEach { it.onThreadRemoved() }
        notifyThreadsUpdated()
    }

    override fun addUnreadListener(listener: IChatThreadManager.UnreadListener) {
        unreadListeners.add(listener)
        listener.onUnreadCountsUpdated(unreadCount)
    }

    override fun removeUnreadListener(listener: IChatThreadManager.UnreadListener) {
        unreadListeners.remove(listener)
    }

    /**
     * Active: listens for whispers and fetches the first page of threads. Inactive: stops both.
     * Only a signed-in user has whispers.
     */
    override fun setActive(active: Boolean) {
        if (active && pubSubDisposable == null && twitchAccountManager.isLoggedIn()) {
            pubSubDisposable = pubSubController.subscribeToTopic(
                PubSubTopic.WHISPERS.forUserId(twitchAccountManager.getUserId()),
                WhisperPubSubEvent::class.java
            )
                .async()
                .safeSubscribe { onWhisperReceived(it) }
            requestNextThreadPage(true)
        } else if (!active) {
            pubSubDisposable?.dispose()
            pubSubDisposable = null
            activeDisposables.clear()
            isFetchingThreads = false
        }
    }

    /**
     * The message goes to the listeners of its thread and to its cache. A thread nobody listens to
     * counts it as unread unless the user sent it; a thread not in the list is fetched and put on
     * top.
     */
    private fun onWhisperReceived(event: WhisperPubSubEvent) {
        val message = whispersParser.parsePubSubEvent(event)
        val threadId = event.dataObject.threadId
        cachedMessages[threadId]?.add(0, message)
        val listeners = threadListeners[threadId]?.toList().orEmpty()
        listeners.forEach { it.onThreadReceivedMessage(message) }
        val isUnread = listeners.isEmpty() && message.userId != twitchAccountManager.getUserId()

        val thread = threads.find { it.threadId == threadId }
        if (thread != null) {
            thread.lastMessage = message
            if (isUnread) {
                thread.unreadMessages++
                unreadCount++
                notifyUnreadCount()
            }
            // The thread with the newest message moves to the top.
            threads.remove(thread)
            threads.add(0, thread)
            listeners.forEach { it.onThreadUpdated(thread) }
            notifyThreadsUpdated()
        } else {
            whispersApi.getWhisperThread(threadId, false)
                .async()
                .safeSubscribe { newThread ->
                    threads.removeAll { it.threadId == newThread.threadId }
                    threads.add(0, newThread)
                    if (isUnread) {
                        unreadCount++
                        notifyUnreadCount()
                    }
                    threadListeners[threadId]?.toList()?.forEach { it.onThreadUpdated(newThread) }
                    notifyThreadsUpdated()
                }
                .addTo(activeDisposables)
        }
    }

    private fun notifyThreadsUpdated() {
        val snapshot = threads.toList()
        listListeners.toList().forEach { it.onThreadsUpdated(snapshot) }
    }

    private fun notifyUnreadCount() {
        unreadListeners.toList().forEach { it.onUnreadCountsUpdated(unreadCount) }
    }

    companion object {
        private const val THREAD_PAGE_LIMIT = 20
    }
}
