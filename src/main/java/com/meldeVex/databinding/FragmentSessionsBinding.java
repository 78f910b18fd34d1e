/*
 * Holds typed references to the views of the fragment_sessions layout. inflate builds the tree
 * from R.layout.fragment_sessions, can add it to a parent, and gives the root to bind. bind finds
 * the create button, the three item TextViews, select and the RecyclerView in that order. It
 * builds the binding only when all six exist and otherwise throws NullPointerException. The
 * constructor is private, so no instance holds a null view.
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
 * Binds fragment_sessions: three tabs with a sliding indicator, the create button and the
 * session list.
 */
public final class FragmentSessionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView createSessionBtn;

  /**
   * item1, item2 and item3 are all TextViews looked up separately, so each tab label can be
   * changed without touching the others.
   */
  @NonNull
  public final TextView item1;

  @NonNull
  public final TextView item2;

  @NonNull
  public final TextView item3;

  /**
   * Typed as plain View, so callers get no widget-specific methods on it and must cast themselves
   * if they need one.
   */
  @NonNull
  public final View select;

  @NonNull
  public final RecyclerView sessionRecycler;

  /**
   * Arguments arrive in the same order bind finds them; adding a view means a new field, a new
   * parameter here and a new lookup in bind.
   */
  private FragmentSessionsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView createSessionBtn, @NonNull TextView item1, @NonNull TextView item2,
      @NonNull TextView item3, @NonNull View select, @NonNull RecyclerView sessionRecycler) {
    this.rootView = rootView;
    this.createSessionBtn = createSessionBtn;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.select = select;
    this.sessionRecycler = sessionRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout_ attributes get no LayoutParams until the caller adds it
   * somewhere.
   */
  @NonNull
  public static FragmentSessionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSessionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here returns the inflated root rather than parent, as bind requires.
    View root = inflater.inflate(R.layout.fragment_sessions, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSessionsBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last looked-up id, so the exception names whichever view was missing first.
    missingId: {
      id = R.id.createSessionBtn;
      TextView createSessionBtn = rootView.findViewById(id);
      if (createSessionBtn == null) {
        break missingId;
      }

      id = R.id.item1;
      // Assigning the generic findViewById result to TextView inserts a cast, so a view of another
      // class under item1 throws ClassCastException here rather than reaching the missing-id
      // message.
      TextView item1 = rootView.findViewById(id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item2;
      TextView item2 = rootView.findViewById(id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item3;
      TextView item3 = rootView.findViewById(id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.select;
      // Because select is stored as View, this lookup fails only when the id is absent, never
      // because of the widget's class.
      View select = rootView.findViewById(id);
      if (select == null) {
        break missingId;
      }

      id = R.id.sessionRecycler;
      RecyclerView sessionRecycler = rootView.findViewById(id);
      if (sessionRecycler == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast.
      return new FragmentSessionsBinding((LinearLayout) rootView, createSessionBtn, item1, item2,
          item3, select, sessionRecycler);
    }
    // Reached only by a break, with id still set to the failed lookup; if item2 is absent but
    // createSessionBtn and item1 exist, the message names item2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
