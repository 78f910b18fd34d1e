/*
 * Holds direct references to the views of activity_course_detail so callers need no findViewById
 * of their own. inflate builds the layout and passes its root to bind. bind looks up each id in a
 * fixed order and either returns a binding with every view field set or throws, naming the first
 * id it could not find. getRoot returns the LinearLayout root, for setContentView or for adding to
 * another view.
 */
package com.meldeVex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.meldeVex.R;

/**
 * Binds activity_course_detail: the course page with its prices and the buy and enquiry
 * buttons inside a NestedScrollView that stays hidden until the course is loaded.
 */
public final class ActivityCourseDetailBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every view field is final and set once by the constructor from bind's lookups, so it is never
   * null in a returned binding.
   */
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView batchName;

  @NonNull
  public final TextView buyNowBtn;

  @NonNull
  public final TextView courseInclude;

  @NonNull
  public final TextView descriptionTxt;

  @NonNull
  public final TextView enquiryNowBtn;

  @NonNull
  public final TextView monthlyPrice;

  @NonNull
  public final TextView monthlyPriceText;

  /**
   * Typed as NestedScrollView; a view of another class with this id makes the assignment in bind
   * throw ClassCastException.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView oneTimePrice;

  @NonNull
  public final TextView oneTimePriceText;

  @NonNull
  public final ImageView overViewImg;

  @NonNull
  public final LinearLayout paymentPreference;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView requirementsTxt;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView subject;

  @NonNull
  public final TextView title;

  /**
   * Typed as plain View, so a view of any class with this id is accepted.
   */
  @NonNull
  public final View viewPayment;

  @NonNull
  public final TextView whatYouWillLearnTxt;

  /**
   * Private, so the only way to get an instance is bind; the arguments follow the field order.
   */
  private ActivityCourseDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
      @NonNull TextView batchName, @NonNull TextView buyNowBtn, @NonNull TextView courseInclude,
      @NonNull TextView descriptionTxt, @NonNull TextView enquiryNowBtn,
      @NonNull TextView monthlyPrice, @NonNull TextView monthlyPriceText,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextView oneTimePrice,
      @NonNull TextView oneTimePriceText, @NonNull ImageView overViewImg,
      @NonNull LinearLayout paymentPreference, @NonNull TextView price,
      @NonNull TextView requirementsTxt, @NonNull TextView subTitle, @NonNull TextView subject,
      @NonNull TextView title, @NonNull View viewPayment, @NonNull TextView whatYouWillLearnTxt) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.batchName = batchName;
    this.buyNowBtn = buyNowBtn;
    this.courseInclude = courseInclude;
    this.descriptionTxt = descriptionTxt;
    this.enquiryNowBtn = enquiryNowBtn;
    this.monthlyPrice = monthlyPrice;
    this.monthlyPriceText = monthlyPriceText;
    this.nestedScrollView = nestedScrollView;
    this.oneTimePrice = oneTimePrice;
    this.oneTimePriceText = oneTimePriceText;
    this.overViewImg = overViewImg;
    this.paymentPreference = paymentPreference;
    this.price = price;
    this.requirementsTxt = requirementsTxt;
    this.subTitle = subTitle;
    this.subject = subject;
    this.title = title;
    this.viewPayment = viewPayment;
    this.whatYouWillLearnTxt = whatYouWillLearnTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same view that bind cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no parent to be resolved against, so
    // they are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here returns the inflated root rather than parent, as bind requires.
    View root = inflater.inflate(R.layout.activity_course_detail, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      // Added after inflation, so the root passed to bind is the inflated view and not parent.
      parent.addView(root);
    }
    // bind runs on the root in both cases, so an attached and a detached layout are checked the
    // same way.
    return bind(root);
  }

  @NonNull
  public static ActivityCourseDetailBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last looked-up id, so the exception names whichever view was missing first.
    missingId: {
      // findViewById searches the whole tree under rootView, so each view may sit at any depth.
      id = R.id.backBtn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        // Leaving the block here skips the return below, with id still holding this id for the
        // error message.
        break missingId;
      }

      // Checks follow the constructor's order, and the first missing view ends the search even if
      // later ones are missing too.
      id = R.id.batchName;
      TextView batchName = rootView.findViewById(id);
      if (batchName == null) {
        break missingId;
      }

      id = R.id.buyNowBtn;
      TextView buyNowBtn = rootView.findViewById(id);
      if (buyNowBtn == null) {
        break missingId;
      }

      id = R.id.courseInclude;
      TextView courseInclude = rootView.findViewById(id);
      if (courseInclude == null) {
        break missingId;
      }

      id = R.id.descriptionTxt;
      TextView descriptionTxt = rootView.findViewById(id);
      if (descriptionTxt == null) {
        break missingId;
      }

      id = R.id.enquiryNowBtn;
      TextView enquiryNowBtn = rootView.findViewById(id);
      if (enquiryNowBtn == null) {
        break missingId;
      }

      id = R.id.monthlyPrice;
      TextView monthlyPrice = rootView.findViewById(id);
      if (monthlyPrice == null) {
        break missingId;
      }

      id = R.id.monthlyPriceText;
      TextView monthlyPriceText = rootView.findViewById(id);
      if (monthlyPriceText == null) {
        break missingId;
      }

      // A view with this id that is not a NestedScrollView fails at this assignment, before the
      // null check is reached.
      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.oneTimePrice;
      TextView oneTimePrice = rootView.findViewById(id);
      if (oneTimePrice == null) {
        break missingId;
      }

      id = R.id.oneTimePriceText;
      TextView oneTimePriceText = rootView.findViewById(id);
      if (oneTimePriceText == null) {
        break missingId;
      }

      id = R.id.overViewImg;
      ImageView overViewImg = rootView.findViewById(id);
      if (overViewImg == null) {
        break missingId;
      }

      id = R.id.paymentPreference;
      LinearLayout paymentPreference = rootView.findViewById(id);
      if (paymentPreference == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.requirementsTxt;
      TextView requirementsTxt = rootView.findViewById(id);
      if (requirementsTxt == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = rootView.findViewById(id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.subject;
      TextView subject = rootView.findViewById(id);
      if (subject == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewPayment;
      // Looked up as plain View, so this check fails only when no view has the id.
      View viewPayment = rootView.findViewById(id);
      if (viewPayment == null) {
        break missingId;
      }

      // Last check; getting past it means every view was found.
      id = R.id.whatYouWillLearnTxt;
      TextView whatYouWillLearnTxt = rootView.findViewById(id);
      if (whatYouWillLearnTxt == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast.
      return new ActivityCourseDetailBinding((LinearLayout) rootView, backBtn, batchName, buyNowBtn,
          courseInclude, descriptionTxt, enquiryNowBtn, monthlyPrice, monthlyPriceText,
          nestedScrollView, oneTimePrice, oneTimePriceText, overViewImg, paymentPreference, price,
          requirementsTxt, subTitle, subject, title, viewPayment, whatYouWillLearnTxt);
    }
    // getResourceName turns the int id into text such as "package:id/backBtn", and throws
    // Resources.NotFoundException for an id with no resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through one of the breaks, since a full pass returns inside the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
