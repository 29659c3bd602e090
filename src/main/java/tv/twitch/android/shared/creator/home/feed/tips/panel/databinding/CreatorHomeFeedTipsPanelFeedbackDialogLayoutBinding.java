/*
 * Binds the feedback dialog layout: a ConstraintLayout root with a title, a body, a RadioGroup of
 * choices, and cancel and submit buttons. inflate builds the view and passes it to bind. bind
 * looks up the five children and either returns a binding holding all of them or throws, naming
 * the first one missing.
 */
package tv.twitch.android.shared.creator.home.feed.tips.panel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.primitives.Button;
import tv.twitch.android.core.ui.kit.primitives.RadioGroup;
import tv.twitch.android.core.ui.kit.principles.typography.Body;
import tv.twitch.android.core.ui.kit.principles.typography.TitleDefault;
import tv.twitch.android.shared.creator.home.feed.tips.panel.R;

public final class CreatorHomeFeedTipsPanelFeedbackDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Body body;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TitleDefault title;

  private CreatorHomeFeedTipsPanelFeedbackDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Body body, @NonNull Button cancelButton, @NonNull RadioGroup radioGroup,
      @NonNull Button submitButton, @NonNull TitleDefault title) {
    this.rootView = rootView;
    this.body = body;
    this.cancelButton = cancelButton;
    this.radioGroup = radioGroup;
    this.submitButton = submitButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument overload exists, so callers always give a parent and say whether to
   * attach. The parent may be null only when attachToParent is false.
   */
  @NonNull
  public static CreatorHomeFeedTipsPanelFeedbackDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater uses parent only to compute layout params and returns
    // the dialog root itself; attaching, if requested, is done by the addView below.
    View root = inflater.inflate(R.layout.creator_home_feed_tips_panel_feedback_dialog_layout,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatorHomeFeedTipsPanelFeedbackDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order body, cancel_button, radio_group, submit_button, title, so a
    // missing radio_group is reported even if title is also absent.
    missingId: {
      id = R.id.body;
      Body body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.title;
      TitleDefault title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the dialog root to be a ConstraintLayout; another root type throws
      // ClassCastException.
      return new CreatorHomeFeedTipsPanelFeedbackDialogLayoutBinding((ConstraintLayout) rootView,
          body, cancelButton, radioGroup, submitButton, title);
    }
    // For example, a missing submit_button gives "Missing required view with ID: " followed by
    // that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
