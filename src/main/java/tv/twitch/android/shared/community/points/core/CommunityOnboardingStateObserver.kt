package tv.twitch.android.shared.community.points.core

import dagger.hilt.android.scopes.FragmentScoped
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.IStateObserver
import tv.twitch.android.core.mvp.presenter.StateObserver

/**
 * Whether the community points onboarding is shown or closed, shared by the presenters that show
 * it and the chat input that opens it. All IStateObserver calls are delegated to the injected
 * StateObserver. One per screen: the presenters that show the onboarding read what the chat input pushes.
 */
@FragmentScoped
class CommunityOnboardingStateObserver @Inject constructor(stateObserver: StateObserver<OnboardingState>) :
    IStateObserver<OnboardingState> by stateObserver
