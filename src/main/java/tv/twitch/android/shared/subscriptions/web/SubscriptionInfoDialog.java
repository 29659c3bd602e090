/*
 * Shows a bottom-sheet dialog with a channel's subscription info, driven by an injected presenter.
 * The static show method packs channel identity, subscription state and referrer into arguments
 * and displays the dialog. Once the fields are injected, onCreate tells the presenter how to close
 * the dialog and starts loading products for the channel. onCreateView then has the presenter
 * inflate its views and returns their root, and configuration changes are forwarded to the
 * presenter.
 */
package tv.twitch.android.shared.subscriptions.web;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import javax.inject.Inject;
import javax.inject.Named;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import tv.twitch.android.core.fragments.bottomsheet.DaggerBottomSheetDialogFragment;
import tv.twitch.android.models.subscriptions.SubscriptionChannelModel;

public class SubscriptionInfoDialog extends DaggerBottomSheetDialogFragment {
    @Inject
    @Named("displayName")
    String channelDisplayName;
    @Inject
    @Named("channelId")
    Integer channelId;
    @Inject
    @Named("channelName")
    String channelLogin;
    @Inject
    SubInfoPresenter presenter;

    /**
     * Each constant carries a lowercase string value, but show stores the constant's name, so the
     * bundle holds Default or Player, not info or player.
     */
    public enum Referrer {
        Default("info"),
        Player("player");
        
        public String referrerString;

        private Referrer(String referrerString) {
            this.referrerString = referrerString;
        }
    }

    /**
     * The argument keys channelId, channelName and displayName are the same names as the
     * qualifiers on the injected fields. isSubscribed and referrer are written to the bundle but
     * are not read anywhere in this class.
     */
    public static void show(SubscriptionChannelModel channelModel, boolean isSubscribed, Referrer referrer, FragmentManager fragmentManager) {
        SubscriptionInfoDialog infoDialog = new SubscriptionInfoDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("channelId", channelModel.getId());
        bundle.putString("channelName", channelModel.getName());
        bundle.putString("displayName", channelModel.getDisplayName());
        bundle.putBoolean("isSubscribed", isSubscribed);
        bundle.putString("referrer", referrer.name());
        infoDialog.setArguments(bundle);
        // The dialog is shown through a new transaction under the fixed tag
        // SubscriptionInfoDialog, and that tag is what a lookup by tag would use to find it.
        infoDialog.show(fragmentManager.beginTransaction(), "SubscriptionInfoDialog");
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.presenter.onConfigurationChanged();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hide listener is wired up before products load, so a presenter that asks to hide
        // during loading can already reach dismissIfShowing.
        this.presenter.setOnHideListener(new Function0<Unit>() {
            public final Unit invoke() {
                return SubscriptionInfoDialog.this.dismissIfShowing();
            }
        });
        // A channel model is rebuilt from the three injected fields, so they must already be set
        // when onCreate runs.
        this.presenter.loadSubscriptionProducts(new SubscriptionChannelModel(this.channelId, this.channelLogin, this.channelDisplayName));
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation has to come first, because the container view delegate is read only after the
        // presenter has inflated its views.
        this.presenter.inflateViewDelegate();
        return this.presenter.getContainerViewDelegate().getContentView();
    }

    /**
     * The method returns Unit because it backs a Kotlin Function0. It skips dismiss when no dialog
     * exists or it is already hidden, so a repeated hide request does nothing.
     */
    private Unit dismissIfShowing() {
        if (getDialog() == null || !getDialog().isShowing()) {
            return Unit.INSTANCE;
        }
        dismiss();
        return Unit.INSTANCE;
    }
}
