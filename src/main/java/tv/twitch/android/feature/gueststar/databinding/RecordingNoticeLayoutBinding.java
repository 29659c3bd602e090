/*
 * Binds the recording notice layout, giving typed access to its button, title, description and
 * root. Both inflate overloads end in bind, which resolves each child by id and throws if one is
 * absent, so a returned binding has no null fields.
 */
package tv.twitch.android.feature.gueststar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.primitives.Button;
import tv.twitch.android.core.ui.kit.principles.typography.BodySmall;
import tv.twitch.android.core.ui.kit.principles.typography.TitleLarge;
import tv.twitch.android.feature.gueststar.R;

/**
 * recordingNoticeRoot and getRoot refer to the same ConstraintLayout root.
 */
public final class RecordingNoticeLayoutBinding implements ViewBinding {
  @NonNull
  public final Button recordingNoticeButton;

  @NonNull
  public final BodySmall recordingNoticeDescription;

  @NonNull
  public final ConstraintLayout recordingNoticeRoot;

  @NonNull
  public final TitleLarge recordingNoticeTitle;

  private RecordingNoticeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button recordingNoticeButton, @NonNull BodySmall recordingNoticeDescription,
      @NonNull ConstraintLayout recordingNoticeRoot, @NonNull TitleLarge recordingNoticeTitle) {
    this.rootView = rootView;
    this.recordingNoticeButton = recordingNoticeButton;
    this.recordingNoticeDescription = recordingNoticeDescription;
    this.recordingNoticeRoot = recordingNoticeRoot;
    this.recordingNoticeTitle = recordingNoticeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public static RecordingNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordingNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is left to the check below, so
    // the binding wraps the inflated root either way. A true flag with a null parent fails in
    // addView.
    View root = inflater.inflate(R.layout.recording_notice_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordingNoticeLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failing one can be named in the exception.
    int id;
    // Each null lookup jumps past the return to the throw, carrying the id of the first missing
    // view. The button is checked before the title, so if both are absent only the button is
    // named.
    missingId: {
      id = R.id.recording_notice_button;
      Button recordingNoticeButton = ViewBindings.findChildViewById(rootView, id);
      if (recordingNoticeButton == null) {
        break missingId;
      }

      id = R.id.recording_notice_description;
      BodySmall recordingNoticeDescription = ViewBindings.findChildViewById(rootView, id);
      if (recordingNoticeDescription == null) {
        break missingId;
      }

      // The root is used as is rather than looked up. If it is not a ConstraintLayout, the cast
      // throws ClassCastException instead of the missing-view error.
      ConstraintLayout recordingNoticeRoot = (ConstraintLayout) rootView;

      id = R.id.recording_notice_title;
      TitleLarge recordingNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (recordingNoticeTitle == null) {
        break missingId;
      }

      return new RecordingNoticeLayoutBinding((ConstraintLayout) rootView, recordingNoticeButton,
          recordingNoticeDescription, recordingNoticeRoot, recordingNoticeTitle);
    }
    // getResourceName yields a package:type/name string, so a missing title produces a message
    // ending in id/recording_notice_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
