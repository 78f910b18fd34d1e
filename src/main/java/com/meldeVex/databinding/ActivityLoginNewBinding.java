/*
 * Finds the views of the phone login layout: a CountryCodePicker from the rilixtech widget
 * library, the phone EditText and two TextViews. inflate builds the tree, and bind looks up the
 * four children by id. bind returns the binding only when every child is found, and otherwise it
 * throws with the resource name of the first one that is missing.
 */
package com.meldeVex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meldeVex.R;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

/**
 * Binds activity_login_new: country picker, phone number, the login button and the e-mail login link.
 */
public final class ActivityLoginNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The picker is a custom widget, so the layout must declare this exact class under this id, or
   * the assignment in bind fails.
   */
  @NonNull
  public final CountryCodePicker countryCodeSignIn;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvEmailLogin;

  private ActivityLoginNewBinding(@NonNull LinearLayout rootView,
      @NonNull CountryCodePicker countryCodeSignIn, @NonNull EditText etPhone,
      @NonNull TextView tvLogin, @NonNull TextView tvEmailLogin) {
    this.rootView = rootView;
    this.countryCodeSignIn = countryCodeSignIn;
    this.etPhone = etPhone;
    this.tvLogin = tvLogin;
    this.tvEmailLogin = tvEmailLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached, because there is no parent to attach it to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so that the inflater returns the root view itself. Attaching is
    // then done by hand on the next line, and that needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_login_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginNewBinding bind(@NonNull View rootView) {
    // The labelled block lets any failed lookup skip construction by breaking out. id keeps the
    // last id tried, so the exception names the first absent view in the order countryCodeSignIn,
    // etPhone, tvLogin, tvEmailLogin.
    int id;
    missingId: {
      id = R.id.countryCodeSignIn;
      // findViewById searches rootView and its descendants, and it returns null when nothing in
      // the tree has this id.
      CountryCodePicker countryCodeSignIn = rootView.findViewById(id);
      if (countryCodeSignIn == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvEmailLogin;
      TextView tvEmailLogin = rootView.findViewById(id);
      if (tvEmailLogin == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast.
      return new ActivityLoginNewBinding((LinearLayout) rootView, countryCodeSignIn, etPhone,
          tvLogin, tvEmailLogin);
    }
    // getResourceName returns the package-qualified name. For example, a missing tvLogin gives a
    // message ending in "id/tvLogin".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
