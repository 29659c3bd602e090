/*
 * Gives typed access to the prime_linking_login_layout views: a ScrollView root holding a cancel
 * TextView and a login ImageView. Both inflate overloads converge on bind, which fetches both
 * children by ID. It either returns a holder whose fields never change or throws naming the first
 * ID it could not find.
 */
package tv.twitch.android.feature.prime.linking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.feature.prime.linking.R;

public final class PrimeLinkingLoginLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView primeLinkingCancelButton;

  @NonNull
  public final ImageView primeLinkingLoginButton;

  /**
   * Private so that instances come only from bind, after both child views have been confirmed
   * non-null.
   */
  private PrimeLinkingLoginLayoutBinding(@NonNull ScrollView rootView,
      @NonNull TextView primeLinkingCancelButton, @NonNull ImageView primeLinkingLoginButton) {
    this.rootView = rootView;
    this.primeLinkingCancelButton = primeLinkingCancelButton;
    this.primeLinkingLoginButton = primeLinkingLoginButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrimeLinkingLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrimeLinkingLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so the returned view is the layout root itself; adding it to
    // parent is done separately when requested.
    View root = inflater.inflate(R.layout.prime_linking_login_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrimeLinkingLoginLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a missing child the break skips the constructor call and falls through to the throw, with
    // id still naming that child.
    missingId: {
      id = R.id.prime_linking_cancel_button;
      TextView primeLinkingCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (primeLinkingCancelButton == null) {
        break missingId;
      }

      id = R.id.prime_linking_login_button;
      ImageView primeLinkingLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (primeLinkingLoginButton == null) {
        break missingId;
      }

      return new PrimeLinkingLoginLayoutBinding((ScrollView) rootView, primeLinkingCancelButton,
          primeLinkingLoginButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
