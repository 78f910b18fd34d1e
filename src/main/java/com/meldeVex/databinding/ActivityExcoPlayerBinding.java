/*
 * Wraps an inflated activity_exco_player view tree and exposes its root LinearLayout plus six
 * typed child views as final fields. Both inflate overloads end in bind, which looks the children
 * up by id in a fixed order. It builds the binding only when every lookup succeeds, and otherwise
 * throws naming the first id that was not found. The fields are set once in the private
 * constructor, so an instance stays tied to the one view tree it was built from.
 */
package com.meldeVex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.meldeVex.R;

/**
 * Binds activity_exco_player: top bar, player view, buffering spinner and the speed button
 * and list.
 */
public final class ActivityExcoPlayerBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, whose return type is narrowed from View to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView speedButton;

  @NonNull
  public final RecyclerView speedRecycler;

  @NonNull
  public final LinearLayout topLyt;

  /**
   * Assigned from the generic findViewById result, so a view with this id that is not a PlayerView
   * fails with ClassCastException in bind rather than a null check.
   */
  @NonNull
  public final PlayerView userVideo;

  private ActivityExcoPlayerBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
      @NonNull ProgressBar progressBar, @NonNull TextView speedButton,
      @NonNull RecyclerView speedRecycler, @NonNull LinearLayout topLyt,
      @NonNull PlayerView userVideo) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.progressBar = progressBar;
    this.speedButton = speedButton;
    this.speedRecycler = speedRecycler;
    this.topLyt = topLyt;
    this.userVideo = userVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExcoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the XML root's layout attributes cannot be turned into LayoutParams, so
    // the root has none until something adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExcoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here returns the inflated root rather than parent, as bind requires.
    View root = inflater.inflate(R.layout.activity_exco_player, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExcoPlayerBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last looked-up id, so the exception names whichever view was missing first.
    missingId: {
      // Lookup order decides which id is reported: with both backBtn and userVideo absent, the
      // message names backBtn, because the block exits at the first null.
      id = R.id.backBtn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.speedButton;
      TextView speedButton = rootView.findViewById(id);
      if (speedButton == null) {
        break missingId;
      }

      id = R.id.speedRecycler;
      RecyclerView speedRecycler = rootView.findViewById(id);
      if (speedRecycler == null) {
        break missingId;
      }

      id = R.id.topLyt;
      LinearLayout topLyt = rootView.findViewById(id);
      if (topLyt == null) {
        break missingId;
      }

      id = R.id.userVideo;
      // findViewById searches rootView and all its descendants, so userVideo may be nested at any
      // depth in the layout.
      PlayerView userVideo = rootView.findViewById(id);
      if (userVideo == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast.
      return new ActivityExcoPlayerBinding((LinearLayout) rootView, backBtn, progressBar,
          speedButton, speedRecycler, topLyt, userVideo);
    }
    // Reached only through a break, so id holds the lookup that failed; getResourceName turns it
    // into a "package:type/name" string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so a layout that lacks one of these ids surfaces at runtime when
    // bind is called, not at compile time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
