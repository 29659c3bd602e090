/*
 * Shows a small dialog with the app version and the active player implementation, closed by
 * tapping the area around it. onCreateDialog registers the fragment as the dialog's show listener.
 * onCreateView inflates the layout, fills in the version label and starts two Rx subscriptions
 * kept in one CompositeDisposable: a tap counter on the dialog body that briefly reveals a hidden
 * view, and a one-shot timer that shows a snackbar. The three injected fields are read directly in
 * onCreateView, so they must be set before the view is created.
 */
package tv.twitch.android.settings.about;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.snackbar.Snackbar;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import tv.twitch.android.core.buildconfig.IBuildConfig;
import tv.twitch.android.core.fragments.TwitchDaggerDialogFragment;
import tv.twitch.android.models.player.PlayerImplementation;
import tv.twitch.android.provider.experiments.helpers.PlayerSelectionExperiment;
import tv.twitch.android.settings.R;
import tv.twitch.android.shared.ui.elements.util.TransitionHelper;

public class AboutUsFragment extends TwitchDaggerDialogFragment implements DialogInterface.OnShowListener {
    @Inject
    IBuildConfig mBuildConfig;
    @Inject
    PlayerSelectionExperiment mPlayerSelectionExperiment;
    @Inject
    TransitionHelper mTransitionHelper;
    /**
     * Holds both subscriptions so that onDestroyView can end them with a single dispose call.
     */
    private final CompositeDisposable mDisposable = new CompositeDisposable();
    /**
     * True while the hidden view is showing, so another burst of taps can't start a second
     * show-and-hide cycle before the one-second hide has run.
     */
    private boolean mAnimatingFriendlyFace = false;

    public static AboutUsFragment createDialog() {
        return new AboutUsFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(this);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Color int 0 is fully transparent, so only the inflated layout shows and the default
        // window background does not.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.about_us_dialog, container, false);
        FrameLayout background = root.findViewById(R.id.background);
        LinearLayout dialogView = root.findViewById(R.id.dialog_view);
        // Taps on the outer frame close the dialog; the inner dialog view gets its own click
        // listener below, which takes taps on the body so they don't reach this one.
        background.setOnClickListener(v -> dismiss());
        PlayerImplementation playerImplementation = this.mPlayerSelectionExperiment.getPlayerImplementation();
        TextView versionTextView = root.findViewById(R.id.version_text_view);
        Resources resources = getResources();
        int versionLabelRes = tv.twitch.android.core.strings.R.string.version_label;
        Object[] formatArgs = new Object[1];
        // The single format argument is the version name followed by the player tag in
        // parentheses, e.g. version "1.2" with tag "abc" gives "1.2 (abc)".
        StringBuilder versionBuilder = new StringBuilder().append(this.mBuildConfig.getVersionName()).append(" (");
        formatArgs[0] = versionBuilder.append(playerImplementation.getTag()).append(")").toString();
        versionTextView.setText(resources.getString(versionLabelRes, formatArgs));
        final View friendlyFace = root.findViewById(R.id.friendly_face);
        // Five taps on the dialog within one second briefly reveal the friendly face.
        this.mDisposable.add(Observable.create(emitter -> dialogView.setOnClickListener(view -> {
            if (emitter != null && !emitter.isDisposed()) {
                emitter.onNext(true);
            }
        })).buffer(1000, 1000L, TimeUnit.MILLISECONDS).filter(ticks -> ticks.size() >= 5).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(tick -> {
            if (!this.mAnimatingFriendlyFace) {
                this.mAnimatingFriendlyFace = true;
                this.mTransitionHelper.beginDelayedTransition(root, Integer.valueOf(R.string.transition_show_friendly_face));
                friendlyFace.setVisibility(View.VISIBLE);
                friendlyFace.postDelayed(() -> {
                    // The hide runs one second later; if the fragment is detached by then it
                    // returns without touching the views.
                    if (getActivity() == null) {
                        return;
                    }
                    this.mTransitionHelper.beginDelayedTransition(root, Integer.valueOf(R.string.transition_hide_friendly_face));
                    friendlyFace.setVisibility(View.GONE);
                    this.mAnimatingFriendlyFace = false;
                }, TimeUnit.SECONDS.toMillis(1L));
            }
        }, error -> {
        }));
        // Fires once, 14.2 seconds after the view is created, and shows a short snackbar on the
        // root; disposing the composite first cancels it.
        this.mDisposable.add(Observable.timer(14200L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(tick -> Snackbar.make(root, "Living the Dream™", Snackbar.LENGTH_SHORT).show()));
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the tap stream and cancels the timer if it hasn't fired yet, so neither touches
        // the destroyed view.
        this.mDisposable.dispose();
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
    }

    @Override
    public int show(FragmentTransaction s, String tag) {
        return super.show(s, tag, 2);
    }
}
