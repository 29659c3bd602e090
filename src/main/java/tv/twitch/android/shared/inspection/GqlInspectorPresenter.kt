/*
 * Drives a debug dialog that lists captured GraphQL inspection events and lets the user toggle
 * inspection, two filter switches and one injected request header. User choices live in
 * BehaviorSubjects, and any new event log or subject value is combined through nested switchMap
 * calls into a Tuple5 and pushed as a view State. View events flow back into
 * handleGqlInspectorViewDelegateEvent, which writes the inspector's next-launch settings and feeds
 * the subjects. Enabling and header changes only apply after a restart, so both show a toast.
 */
package tv.twitch.android.shared.inspection

import android.widget.Toast
import io.reactivex.subjects.BehaviorSubject
import okhttp3.Headers
import tv.twitch.android.app.core.ApplicationContext
import tv.twitch.android.core.fragments.DialogDismissDelegate
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.network.graphql.GqlInspector
import tv.twitch.android.util.ToastUtil
import tv.twitch.android.util.Tuple5
import javax.inject.Inject

class GqlInspectorPresenter @Inject constructor(
    private val gqlInspector: GqlInspector,
    private val dialogDismissDelegate: DialogDismissDelegate
) : RxPresenter<GqlInspectorViewDelegate.State, GqlInspectorViewDelegate>() {

    /**
     * Seeded from the next-launch setting, so the switch shows the stored choice rather than the
     * current session's.
     */
    private val enabledBehaviorSubject =
        BehaviorSubject.createDefault(gqlInspector.isEnabledForNextAppLaunch())
    private val allowFetchBehaviorSubject = BehaviorSubject.createDefault(false)
    private val allowCompletedBehaviorSubject = BehaviorSubject.createDefault(false)
    /**
     * Incremented on every header submit, so each RawInjectedHeader differs from the last even
     * when the text is unchanged.
     */
    private var rawInjectedHeaderValueId = 0
    private val rawInjectedHeaderBehaviorSubject: BehaviorSubject<GqlInspectorViewDelegate.RawInjectedHeader>

    init {
        val injectedHeaders = gqlInspector.getInjectedHeadersForNextAppLaunch()
        // Only the first stored header is shown, as "name: value"; with no stored headers the text
        // starts empty.
        val initialRawInjectedHeader = injectedHeaders?.first()?.let {
            "${it.first}: ${it.second}"
        } ?: ""
        rawInjectedHeaderBehaviorSubject = BehaviorSubject.createDefault(
            GqlInspectorViewDelegate.RawInjectedHeader(
                initialRawInjectedHeader,
                rawInjectedHeaderValueId
            )
        )

        directSubscribe(viewAndStateObserver()) { (viewDelegate, state) ->
            viewDelegate.render(state)
        }

        // general
        var wasEnabled = gqlInspector.isEnabledForNextAppLaunch()
        // Each inner subject replays its latest value on subscribe, so every new log or switch
        // change yields a state at once.
        asyncSubscribe(
            gqlInspector.getGqlInspectionEventListObservable()
                .switchMap { log ->
                    enabledBehaviorSubject.switchMap { enabled ->
                        allowFetchBehaviorSubject.switchMap { allowFetch ->
                            allowCompletedBehaviorSubject.switchMap { allowCompleted ->
                                rawInjectedHeaderBehaviorSubject.map { rawInjectedHeader ->
                                    Tuple5(
                                        log,
                                        enabled,
                                        allowFetch,
                                        allowCompleted,
                                        rawInjectedHeader
                                    )
                                }
                            }
                        }
                    }
                }) { (log, enabled, allowFetch, allowCompleted, rawInjectedHeader) ->
            val shouldResetList = if (enabled != wasEnabled) {
                wasEnabled = enabled
                true
            } else {
                false
            }
            // Reads the stored next-launch flag instead of enabled; the switch handler writes
            // both, so they agree.
            pushState(
                GqlInspectorViewDelegate.State(
                    log,
                    shouldResetList,
                    gqlInspector.isEnabledForNextAppLaunch(),
                    allowFetch,
                    allowCompleted,
                    rawInjectedHeader
                )
            )
        }

        // view-specific
        asyncSubscribe(viewAndStateObserver().switchMap { (viewDelegate) ->
            viewDelegate.eventObserver()
        }) { handleGqlInspectorViewDelegateEvent(it) }
    }

    private fun handleGqlInspectorViewDelegateEvent(event: GqlInspectorViewDelegate.Event) {
        fun showRestartToast() {
            ToastUtil.create(ApplicationContext.getInstance().context)
                .showToast(R.string.gql_inspector_restart_required_toast, Toast.LENGTH_LONG)
        }

        when (event) {
            GqlInspectorViewDelegate.Event.CloseButtonClicked -> {
                dialogDismissDelegate.dismiss()
            }
            GqlInspectorViewDelegate.Event.ClearButtonClicked -> {
                gqlInspector.clear()
            }
            is GqlInspectorViewDelegate.Event.EnabledSwitchClicked -> {
                gqlInspector.setEnabledForNextAppLaunch(event.checked)
                // Re-emitting here rebuilds the state and triggers the list reset above.
                enabledBehaviorSubject.onNext(event.checked)
                showRestartToast()
            }
            is GqlInspectorViewDelegate.Event.FetchSwitchClicked -> {
                allowFetchBehaviorSubject.onNext(event.checked)
            }
            is GqlInspectorViewDelegate.Event.CompletedSwitchClicked -> {
                allowCompletedBehaviorSubject.onNext(event.checked)
            }
            is GqlInspectorViewDelegate.Event.UpdateInjectedHeaderClicked -> {
                // Splits at the first ": " only, so "X-Foo: a: b" gives name "X-Foo" and value "a:
                // b"; text without ": " clears the injected headers.
                val split = event.rawInjectedHeader.split(": ", limit = 2)
                val injectedHeaders = if (split.size == 2) {
                    // runCatching turns OkHttp's rejection of an invalid name or value into null,
                    // which also clears injection.
                    val re = runCatching {
                        Headers.Builder()
                            .add(split[0], split[1])
                            .build()
                    }.getOrNull()
                    // Filter empty headers to null
                    if (re?.size == 0) null else re
                } else {
                    null
                }
                gqlInspector.setInjectedHeadersForNextAppLaunch(injectedHeaders)
                // Echoes the text as typed, even if it was rejected, with a fresh id so the view
                // receives a new value.
                rawInjectedHeaderBehaviorSubject.onNext(
                    GqlInspectorViewDelegate.RawInjectedHeader(
                        event.rawInjectedHeader,
                        ++rawInjectedHeaderValueId
                    )
                )
                showRestartToast()
            }
        }
    }
}
