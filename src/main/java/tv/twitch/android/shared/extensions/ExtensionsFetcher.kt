/*
 * Loads a channel's active extensions and exposes the result as a stream of network states.
 * fetchExtensions calls the API and keeps only active models, wrapping each with the channel id,
 * user id and auth token. It then publishes Loading, DataReady, Empty or Error into a
 * BehaviorSubject that starts at Init. observe, observer and hasExtensions all read that subject.
 * Subscriptions from fetches and from observe share one CompositeDisposable, so cleanup cancels
 * both kinds.
 */
package tv.twitch.android.shared.extensions

import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.extensions.ExtensionViewModel
import tv.twitch.android.shared.chat.pub.api.ExtensionsApi
import tv.twitch.android.util.Logger
import tv.twitch.android.util.addTo
import tv.twitch.android.util.async
import tv.twitch.android.util.flow
import tv.twitch.android.util.plusAssign

class ExtensionsFetcher @Inject constructor(
        private val extensionsApi: ExtensionsApi,
        internal val accountManager: TwitchAccountManager) {

    private var channelId : Int? = null
    /**
     * A BehaviorSubject replays its latest value, so an observer attached after a fetch still
     * receives the current state without refetching.
     */
    private val state = BehaviorSubject.createDefault<NetworkState<List<ExtensionViewModel>>>(NetworkState.Init())
    private var disposables = CompositeDisposable()
    private var fetchDisposable: Disposable? = null

    private fun publishState(state: NetworkState<List<ExtensionViewModel>>) {
        this.state.onNext(state)
    }

    fun cleanup() {
        // clear disposes the fetch and every observe subscription but leaves the composite
        // reusable, so fetchExtensions can still be called afterwards.
        disposables.clear()
    }

    fun fetchExtensions(channelId: Int) {
        this.channelId = channelId
        // Each call cancels the previous fetch before adding a new subscription, so only the
        // latest channel's response is published.
        fetchDisposable?.let { disposables.remove(it) }
        // If the auth token is null, the !! throws inside map; RxJava routes that to the error
        // callback, so an Error state is published rather than a crash.
        disposables += extensionsApi.getExtensions(channelId)
                .map {all -> all.filter { model -> model.isActive }
                         .map { active ->  ExtensionViewModel(channelId,
                                              this.accountManager.getUserId(),
                                              this.accountManager.getAuthToken()!!,
                                              active)}}
                .async()
                .doOnSubscribe { publishState(NetworkState.Loading()) }
                .subscribe(
                        {response ->
                            if (response.isNotEmpty()) publishState(NetworkState.DataReady(response))
                            else publishState(NetworkState.Empty())},
                        { e -> Logger.e("Fail to load extensions: $e")
                            // The Error state stays as the subject's value until the next fetch
                            // publishes Loading.
                            this.publishState(NetworkState.Error(e)) })
                .also { fetchDisposable = it }
    }


    fun hasExtensions() : Boolean {
        // Only DataReady counts; Init, Loading, Empty and Error all return false.
        return (state.value is NetworkState.DataReady)
    }

    fun observe(consumer: (data: NetworkState<List<ExtensionViewModel>>) -> Unit) {
        state.subscribe { result: NetworkState<List<ExtensionViewModel>> ->
            consumer(result)
        }.addTo(disposables)
    }

    fun observer(): Flowable<NetworkState<List<ExtensionViewModel>>> {
        return state.flow()
    }

}
