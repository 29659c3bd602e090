/*
 * Wraps the guest star requests layout so callers get typed references to its views after a single
 * lookup pass. inflate builds the view tree from R.layout.guest_star_requests_layout, may attach
 * it to a parent, and then hands the root to bind. bind finds each required child by id and calls
 * the private constructor only when all of them are present; the constructor stores them in final
 * fields. The root ConstraintLayout is exposed both through getRoot and as
 * requestsChatOverlayRoot. A missing child stops binding with a NullPointerException naming that
 * id, so the layout and this class must agree on ids and view types.
 */
package tv.twitch.android.shared.gueststar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.principles.typography.Body;
import tv.twitch.android.core.ui.kit.principles.typography.BodySmall;
import tv.twitch.android.core.ui.kit.principles.typography.FootnoteSemibold;
import tv.twitch.android.core.ui.kit.principles.typography.TitleLarge;
import tv.twitch.android.core.ui.kit.principles.typography.TitleSmall;
import tv.twitch.android.shared.gueststar.R;

/**
 * Holds one reference per bound view. The constructor is private, so instances come only from
 * bind, and every field is non-null once an instance is returned.
 */
public final class GuestStarRequestsLayoutBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns; it is the same object as requestsChatOverlayRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ScrollView body;

  /**
   * A ConstraintLayout Barrier positions itself against the views it references and draws nothing
   * itself.
   */
  @NonNull
  public final Barrier buttonGroupBarrier;

  @NonNull
  public final BodySmall currentNumRequests;

  @NonNull
  public final TitleSmall disabledButton;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references.
   */
  @NonNull
  public final Group disabledButtonGroup;

  @NonNull
  public final FootnoteSemibold disabledReason;

  @NonNull
  public final ImageView dismissButton;

  @NonNull
  public final Body introText;

  @NonNull
  public final BodySmall learnMore;

  @NonNull
  public final FrameLayout requestActionSnackbar;

  @NonNull
  public final TitleSmall requestButton;

  /**
   * bind does not look this up by id; it fills it with the root view cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout requestsChatOverlayRoot;

  /**
   * step1 through step6 each pair a Body text with an ImageView icon, and bind requires all twelve
   * of these views.
   */
  @NonNull
  public final Body step1;

  @NonNull
  public final ImageView step1Icon;

  @NonNull
  public final Body step2;

  @NonNull
  public final ImageView step2Icon;

  @NonNull
  public final Body step3;

  @NonNull
  public final ImageView step3Icon;

  @NonNull
  public final Body step4;

  @NonNull
  public final ImageView step4Icon;

  @NonNull
  public final Body step5;

  @NonNull
  public final ImageView step5Icon;

  @NonNull
  public final Body step6;

  @NonNull
  public final ImageView step6Icon;

  @NonNull
  public final TitleLarge title;

  /**
   * Only bind calls this, after it has confirmed that every child exists, so the arguments arrive
   * non-null and are stored unchanged.
   */
  private GuestStarRequestsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatar, @NonNull ScrollView body, @NonNull Barrier buttonGroupBarrier,
      @NonNull BodySmall currentNumRequests, @NonNull TitleSmall disabledButton,
      @NonNull Group disabledButtonGroup, @NonNull FootnoteSemibold disabledReason,
      @NonNull ImageView dismissButton, @NonNull Body introText, @NonNull BodySmall learnMore,
      @NonNull FrameLayout requestActionSnackbar, @NonNull TitleSmall requestButton,
      @NonNull ConstraintLayout requestsChatOverlayRoot, @NonNull Body step1,
      @NonNull ImageView step1Icon, @NonNull Body step2, @NonNull ImageView step2Icon,
      @NonNull Body step3, @NonNull ImageView step3Icon, @NonNull Body step4,
      @NonNull ImageView step4Icon, @NonNull Body step5, @NonNull ImageView step5Icon,
      @NonNull Body step6, @NonNull ImageView step6Icon, @NonNull TitleLarge title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.body = body;
    this.buttonGroupBarrier = buttonGroupBarrier;
    this.currentNumRequests = currentNumRequests;
    this.disabledButton = disabledButton;
    this.disabledButtonGroup = disabledButtonGroup;
    this.disabledReason = disabledReason;
    this.dismissButton = dismissButton;
    this.introText = introText;
    this.learnMore = learnMore;
    this.requestActionSnackbar = requestActionSnackbar;
    this.requestButton = requestButton;
    this.requestsChatOverlayRoot = requestsChatOverlayRoot;
    this.step1 = step1;
    this.step1Icon = step1Icon;
    this.step2 = step2;
    this.step2Icon = step2Icon;
    this.step3 = step3;
    this.step3Icon = step3Icon;
    this.step4 = step4;
    this.step4Icon = step4Icon;
    this.step5 = step5;
    this.step5Icon = step5Icon;
    this.step6 = step6;
    this.step6Icon = step6Icon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuestStarRequestsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes produce no parent-derived layout
    // params, and the root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuestStarRequestsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that match the parent's type. Passing
    // false keeps inflate from returning the parent in place of the new root, so attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.guest_star_requests_layout, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it. The
    // view is added before bind runs, so it is already in the parent if binding then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's ConstraintLayout root, because it is cast both for
   * requestsChatOverlayRoot and for the constructor's root argument.
   */
  @NonNull
  public static GuestStarRequestsLayoutBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.body;
      ScrollView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.button_group_barrier;
      Barrier buttonGroupBarrier = ViewBindings.findChildViewById(rootView, id);
      if (buttonGroupBarrier == null) {
        break missingId;
      }

      id = R.id.current_num_requests;
      BodySmall currentNumRequests = ViewBindings.findChildViewById(rootView, id);
      if (currentNumRequests == null) {
        break missingId;
      }

      id = R.id.disabled_button;
      TitleSmall disabledButton = ViewBindings.findChildViewById(rootView, id);
      if (disabledButton == null) {
        break missingId;
      }

      id = R.id.disabled_button_group;
      Group disabledButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (disabledButtonGroup == null) {
        break missingId;
      }

      id = R.id.disabled_reason;
      FootnoteSemibold disabledReason = ViewBindings.findChildViewById(rootView, id);
      if (disabledReason == null) {
        break missingId;
      }

      id = R.id.dismiss_button;
      ImageView dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.intro_text;
      Body introText = ViewBindings.findChildViewById(rootView, id);
      if (introText == null) {
        break missingId;
      }

      id = R.id.learn_more;
      BodySmall learnMore = ViewBindings.findChildViewById(rootView, id);
      if (learnMore == null) {
        break missingId;
      }

      id = R.id.request_action_snackbar;
      FrameLayout requestActionSnackbar = ViewBindings.findChildViewById(rootView, id);
      if (requestActionSnackbar == null) {
        break missingId;
      }

      id = R.id.request_button;
      TitleSmall requestButton = ViewBindings.findChildViewById(rootView, id);
      if (requestButton == null) {
        break missingId;
      }

      // The root is reused here instead of being looked up. A root that is not a ConstraintLayout
      // fails at this point with ClassCastException, not with the missing-view error.
      ConstraintLayout requestsChatOverlayRoot = (ConstraintLayout) rootView;

      id = R.id.step1;
      Body step1 = ViewBindings.findChildViewById(rootView, id);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.step1_icon;
      ImageView step1Icon = ViewBindings.findChildViewById(rootView, id);
      if (step1Icon == null) {
        break missingId;
      }

      id = R.id.step2;
      Body step2 = ViewBindings.findChildViewById(rootView, id);
      if (step2 == null) {
        break missingId;
      }

      id = R.id.step2_icon;
      ImageView step2Icon = ViewBindings.findChildViewById(rootView, id);
      if (step2Icon == null) {
        break missingId;
      }

      id = R.id.step3;
      Body step3 = ViewBindings.findChildViewById(rootView, id);
      if (step3 == null) {
        break missingId;
      }

      id = R.id.step3_icon;
      ImageView step3Icon = ViewBindings.findChildViewById(rootView, id);
      if (step3Icon == null) {
        break missingId;
      }

      id = R.id.step4;
      Body step4 = ViewBindings.findChildViewById(rootView, id);
      if (step4 == null) {
        break missingId;
      }

      id = R.id.step4_icon;
      ImageView step4Icon = ViewBindings.findChildViewById(rootView, id);
      if (step4Icon == null) {
        break missingId;
      }

      id = R.id.step5;
      Body step5 = ViewBindings.findChildViewById(rootView, id);
      if (step5 == null) {
        break missingId;
      }

      id = R.id.step5_icon;
      ImageView step5Icon = ViewBindings.findChildViewById(rootView, id);
      if (step5Icon == null) {
        break missingId;
      }

      id = R.id.step6;
      Body step6 = ViewBindings.findChildViewById(rootView, id);
      if (step6 == null) {
        break missingId;
      }

      id = R.id.step6_icon;
      ImageView step6Icon = ViewBindings.findChildViewById(rootView, id);
      if (step6Icon == null) {
        break missingId;
      }

      id = R.id.title;
      TitleLarge title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block, so every local passed here is
      // non-null.
      return new GuestStarRequestsLayoutBinding((ConstraintLayout) rootView, avatar, body,
          buttonGroupBarrier, currentNumRequests, disabledButton, disabledButtonGroup,
          disabledReason, dismissButton, introText, learnMore, requestActionSnackbar,
          requestButton, requestsChatOverlayRoot, step1, step1Icon, step2, step2Icon, step3,
          step3Icon, step4, step4Icon, step5, step5Icon, step6, step6Icon, title);
    }
    // Example: if step3 is absent, the lookups up to step2Icon succeed and id holds R.id.step3
    // when the block exits. The message then ends with the resource name that getResourceName
    // returns for that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
