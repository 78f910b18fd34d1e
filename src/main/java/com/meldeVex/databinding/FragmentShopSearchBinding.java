/*
 * Wraps the fragment_shop_search layout: inflate builds the tree from the resource and hands its
 * root to bind. bind checks four child views in a fixed order and keeps them, with the
 * LinearLayout root, in final public fields. Binding either returns a fully populated object or
 * throws, so callers never see a null field.
 */
package com.meldeVex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.meldeVex.R;

public final class FragmentShopSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText keywordEdt;

  @NonNull
  public final RecyclerView rvCourse;

  @NonNull
  public final TextView searchBtn;

  @NonNull
  public final RelativeLayout topLyt;

  private FragmentShopSearchBinding(@NonNull LinearLayout rootView, @NonNull EditText keywordEdt,
      @NonNull RecyclerView rvCourse, @NonNull TextView searchBtn,
      @NonNull RelativeLayout topLyt) {
    this.rootView = rootView;
    this.keywordEdt = keywordEdt;
    this.rvCourse = rvCourse;
    this.searchBtn = searchBtn;
    this.topLyt = topLyt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent but is added to it only when attachToParent is
    // true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_shop_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.keywordEdt;
      // findViewById searches rootView and its descendants, and the result is cast to the declared
      // type. A view of another class under this ID throws ClassCastException instead of breaking
      // out.
      EditText keywordEdt = rootView.findViewById(id);
      if (keywordEdt == null) {
        break missingId;
      }

      id = com.myTutorhub.englishguru.R.id.rvCourse;
      RecyclerView rvCourse = rootView.findViewById(id);
      if (rvCourse == null) {
        break missingId;
      }

      id = R.id.searchBtn;
      TextView searchBtn = rootView.findViewById(id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.topLyt;
      RelativeLayout topLyt = rootView.findViewById(id);
      if (topLyt == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout, and getRoot returns it with
      // that type.
      return new FragmentShopSearchBinding((LinearLayout) rootView, keywordEdt, rvCourse, searchBtn,
          topLyt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
