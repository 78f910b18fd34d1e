/*
 * Wraps an inflated activity_setup_basic_details view tree and exposes its root LinearLayout and
 * six child views as final fields. inflate creates the tree and hands it to bind, which checks
 * each id in turn. bind constructs the binding only when all six views exist, and otherwise throws
 * with the first missing id's resource name. Nothing here sets text, visibility or spinner data;
 * the binding only gathers references.
 */
package com.meldeVex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meldeVex.R;

/**
 * Binds activity_setup_basic_details: name and e-mail fields, the (initially hidden) timezone
 * row and the save button.
 */
public final class ActivitySetupBasicDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etFirstName;

  @NonNull
  public final EditText etLastName;

  /**
   * findViewById also finds views whose visibility is GONE, so bind requires this row and
   * timezoneSpinner to exist whatever visibility the layout gives them.
   */
  @NonNull
  public final LinearLayout timeZoneLyt;

  @NonNull
  public final Spinner timezoneSpinner;

  @NonNull
  public final TextView tvSave;

  /**
   * Private; bind is the only caller and passes arguments it has already checked for null.
   */
  private ActivitySetupBasicDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etEmail, @NonNull EditText etFirstName, @NonNull EditText etLastName,
      @NonNull LinearLayout timeZoneLyt, @NonNull Spinner timezoneSpinner,
      @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.timeZoneLyt = timeZoneLyt;
    this.timezoneSpinner = timezoneSpinner;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetupBasicDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent, so the returned root carries no
    // LayoutParams yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetupBasicDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here returns the inflated root rather than parent, as bind requires.
    View root = inflater.inflate(R.layout.activity_setup_basic_details, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      // addView places the root after the parent's existing children, with LayoutParams generated
      // from this parent during inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetupBasicDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last looked-up id, so the exception names whichever view was missing first.
    missingId: {
      // Checks follow declaration order, so if etEmail and tvSave are both absent, the message
      // names etEmail.
      id = R.id.etEmail;
      EditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etFirstName;
      EditText etFirstName = rootView.findViewById(id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.etLastName;
      EditText etLastName = rootView.findViewById(id);
      if (etLastName == null) {
        break missingId;
      }

      // A view with this id that is not a LinearLayout makes the generic findViewById assignment
      // throw ClassCastException rather than return null.
      id = R.id.timeZoneLyt;
      LinearLayout timeZoneLyt = rootView.findViewById(id);
      if (timeZoneLyt == null) {
        break missingId;
      }

      id = R.id.timezoneSpinner;
      Spinner timezoneSpinner = rootView.findViewById(id);
      if (timezoneSpinner == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast.
      return new ActivitySetupBasicDetailsBinding((LinearLayout) rootView, etEmail, etFirstName,
          etLastName, timeZoneLyt, timezoneSpinner, tvSave);
    }
    // id still holds the value assigned just before the failing lookup, giving a
    // "package:type/name" string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
