/*
 * Hosts an injected presenter for the gift bottom sheet. On attach, the fragment registers the
 * presenter for lifecycle events and hands it a dismiss callback. Each onCreateView builds a fresh
 * view delegate and attaches it to the presenter. A cancel also stops session tracking.
 */
package tv.twitch.android.shared.subscriptions.gift

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import javax.inject.Inject

import tv.twitch.android.core.fragments.bottomsheet.DaggerBottomSheetDialogFragment

/**
 * Bottom sheet dialog for gifting a subscription.
 */
class StandardGiftSubscriptionDialogFragment : DaggerBottomSheetDialogFragment() {
    @Inject
    lateinit var presenter: StandardGiftSubscriptionPresenter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        registerForLifecycleEvents(presenter)
        // Lets the presenter close this dialog itself.
        presenter.dismissListener = { dismiss() }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Only a cancel reaches this path; a dismissal through dismissListener does not call
        // stopSessionTracking here.
        presenter.stopSessionTracking()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A new delegate is created on every view creation, and the presenter is attached to the
        // latest one.
        val viewDelegate = StandardGiftSubscriptionViewDelegate(inflater.context, container)

        presenter.attach(viewDelegate)

        return viewDelegate.contentView
    }

    companion object
}
