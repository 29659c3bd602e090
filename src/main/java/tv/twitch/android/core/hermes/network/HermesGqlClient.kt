/*
 * Sends a clock subscription mutation over GraphQL for the one supported topic and reports the
 * outcome as events on a shared channel. Each call starts an Rx request whose disposable is kept
 * in a composite until dispose clears it. parseResponse maps the mutation data to Success or
 * Error. Both outcomes, and request failures, are sent to the channel from coroutines launched on
 * the injected scope.
 */
package tv.twitch.android.core.hermes.network

import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import tv.twitch.android.core.hermes.models.HermesEvent
import tv.twitch.android.core.hermes.models.SessionId
import tv.twitch.android.core.hermes.models.Topic
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.util.addTo
import tv.twitch.gql.SubscribeToClockMutation
import tv.twitch.gql.type.SubscribeToClockInput
import javax.inject.Inject
import javax.inject.Named

class HermesGqlClient @Inject constructor(
    private val graphQlService: GraphQlService,
    @Named private val singleThreadCoroutineScope: CoroutineScope,
    private val hermesEventChannel: Channel<HermesEvent>
) {

    private val compositeDisposable = CompositeDisposable()

    fun subscribeTopicWithSessionId(topic: Topic, sessionId: SessionId) {
        // Any other topic name throws IllegalStateException here, before any request is made.
        check(topic.name == "clock-experiment-v1.experiment-1") { "$topic is not supported in Hermes" }

        graphQlService.singleForMutation(
            SubscribeToClockMutation(SubscribeToClockInput(sessionId.id)),
            ::parseResponse
        ).subscribe(
            {
                when (it) {
                    is SubscribeToClockResponse.Success -> {
                        // Channel send can suspend, so it runs in a launched coroutine rather than
                        // inside the Rx callback.
                        singleThreadCoroutineScope.launch {
                            hermesEventChannel.send(HermesEvent.Message.SubscriptionSuccessful(topic))
                        }
                    }
                    is SubscribeToClockResponse.Error -> {
                        singleThreadCoroutineScope.launch {
                            hermesEventChannel.send(HermesEvent.HermesError.SubscriptionError(
                                Throwable("Synthetic clock subscription mutation failed with error=${it.error.code.name}"),
                                topic
                            ))
                        }
                    }
                }
            },
            {
                // Request or parse failures land here and are forwarded with their original
                // throwable.
                singleThreadCoroutineScope.launch {
                    hermesEventChannel.send(HermesEvent.HermesError.SubscriptionError(it, topic))
                }
            }
        ).addTo(compositeDisposable)
    }

    fun dispose() {
        // Clearing disposes every tracked request, so pending results are dropped, but the
        // composite still accepts later subscriptions.
        compositeDisposable.clear()
    }

    private fun parseResponse(data: SubscribeToClockMutation.Data): SubscribeToClockResponse {
        // A null subscribeToClock payload also yields a null error, so it is treated as success.
        val error = data.subscribeToClock?.error
        return when {
            error == null -> SubscribeToClockResponse.Success
            else -> SubscribeToClockResponse.Error(error)
        }
    }

    sealed class SubscribeToClockResponse {
        object Success : SubscribeToClockResponse()
        data class Error(val error: SubscribeToClockMutation.Error) : SubscribeToClockResponse()
    }
}
