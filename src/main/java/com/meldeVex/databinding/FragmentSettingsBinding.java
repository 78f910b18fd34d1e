/*
 * Wraps the fragment_settings layout: inflate builds the view tree and hands its root to bind,
 * which looks up five TextViews by ID and stores them, with the LinearLayout root, in final public
 * fields. Only bind calls the private constructor, so every instance holds non-null views. A
 * missing ID ends bind with a NullPointerException that names the ID, and a root of another type
 * fails the LinearLayout cast.
 */
package com.meldeVex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meldeVex.R;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it typed as LinearLayout rather than
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountDetails;

  @NonNull
  public final TextView tvLoginDetails;

  @NonNull
  public final TextView tvNotification;

  @NonNull
  public final TextView tvPreferences;

  @NonNull
  public final TextView tvStatus;

  private FragmentSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountDetails, @NonNull TextView tvLoginDetails,
      @NonNull TextView tvNotification, @NonNull TextView tvPreferences,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.accountDetails = accountDetails;
    this.tvLoginDetails = tvLoginDetails;
    this.tvNotification = tvNotification;
    this.tvPreferences = tvPreferences;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater take layout params from the
    // parent without attaching the root. The next step attaches it, and a true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump past the return while id still holds the ID
    // just tried. If tvNotification is absent, the message names tvNotification rather than an
    // earlier ID.
    missingId: {
      id = R.id.accountDetails;
      TextView accountDetails = rootView.findViewById(id);
      if (accountDetails == null) {
        break missingId;
      }

      id = R.id.tvLoginDetails;
      TextView tvLoginDetails = rootView.findViewById(id);
      if (tvLoginDetails == null) {
        break missingId;
      }

      id = R.id.tvNotification;
      TextView tvNotification = rootView.findViewById(id);
      if (tvNotification == null) {
        break missingId;
      }

      id = R.id.tvPreferences;
      TextView tvPreferences = rootView.findViewById(id);
      if (tvPreferences == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      return new FragmentSettingsBinding((LinearLayout) rootView, accountDetails, tvLoginDetails,
          tvNotification, tvPreferences, tvStatus);
    }
    // getResourceName turns the int ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
