/*
 * Finds the lock button, submission RecyclerView and submit button of submission_fragment_student.
 * inflate builds the tree and passes its root to bind. bind looks up the three children by id in a
 * fixed order. It either returns a binding holding all of them or throws a NullPointerException
 * that names the first missing view.
 */
package com.meldeVex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.meldeVex.R;

/**
 * Binds submission_fragment_student: submit and lock buttons above the submission list.
 */
public final class SubmissionFragmentStudentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lockBtn;

  /**
   * Only the RecyclerView itself is bound. Its adapter and layout manager are not set here.
   */
  @NonNull
  public final RecyclerView submissionRecycler;

  @NonNull
  public final TextView submitBtn;

  private SubmissionFragmentStudentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lockBtn, @NonNull RecyclerView submissionRecycler,
      @NonNull TextView submitBtn) {
    this.rootView = rootView;
    this.lockBtn = lockBtn;
    this.submissionRecycler = submissionRecycler;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubmissionFragmentStudentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is not attached to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubmissionFragmentStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so that it returns the layout root for bind. The manual
    // addView that follows needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.submission_fragment_student, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubmissionFragmentStudentBinding bind(@NonNull View rootView) {
    // Every lookup sets id first, so a break leaves it on the view that was not found. The order
    // is lockBtn, submissionRecycler, submitBtn, and only the first miss is reported.
    int id;
    missingId: {
      id = R.id.lockBtn;
      TextView lockBtn = rootView.findViewById(id);
      if (lockBtn == null) {
        break missingId;
      }

      id = R.id.submissionRecycler;
      RecyclerView submissionRecycler = rootView.findViewById(id);
      if (submissionRecycler == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      TextView submitBtn = rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast.
      return new SubmissionFragmentStudentBinding((LinearLayout) rootView, lockBtn,
          submissionRecycler, submitBtn);
    }
    // For example, a missing submitBtn gives a message ending in "id/submitBtn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
