/*
 * Finds the back button and WebView of activity_question_web_view. inflate builds the tree and
 * hands its root to bind. bind checks both children and returns the binding only when both exist,
 * and otherwise it throws with the missing view's resource name.
 */
package com.meldeVex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meldeVex.R;

/**
 * Binds activity_question_web_view: a back button above a WebView.
 */
public final class ActivityQuestionWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like each view field, this is non-null once a binding exists, because bind throws before it
   * constructs a binding with a missing child.
   */
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final WebView webViewSession;

  private ActivityQuestionWebViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
      @NonNull WebView webViewSession) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.webViewSession = webViewSession;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller attaches the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so that the inflater returns the root itself. Attaching is then done by
    // hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_question_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionWebViewBinding bind(@NonNull View rootView) {
    // backBtn is checked before webViewSession, and id keeps whichever id was tried last. If both
    // are missing, the exception therefore names backBtn.
    int id;
    missingId: {
      id = R.id.backBtn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.webViewSession;
      WebView webViewSession = rootView.findViewById(id);
      if (webViewSession == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast.
      return new ActivityQuestionWebViewBinding((LinearLayout) rootView, backBtn, webViewSession);
    }
    // For example, a missing webViewSession gives a message ending in "id/webViewSession".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
