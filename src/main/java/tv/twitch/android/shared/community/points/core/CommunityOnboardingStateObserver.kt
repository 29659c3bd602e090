package tv.twitch.android.shared.community.points.core

import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.IStateObserver
import tv.twitch.android.core.mvp.presenter.StateObserver

/**
 * Whether the community points onboarding is shown or closed, shared by the presenters that show
 * it and the chat input that opens it. All IStateObserver calls are delegated to the injected
 * StateObserver.
 */
class CommunityOnboardingStateObserver @Inject constructor(stateObserver: StateObserver<OnboardingState>) :
    IStateObserver<OnboardingState> by stateObserver
