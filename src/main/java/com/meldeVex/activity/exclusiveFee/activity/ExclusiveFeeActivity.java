/*
 * Shows a two-tab fee screen that swaps a special-fee fragment and a discount fragment through the
 * base activity's setFragment. The special-fee tab loads on creation. Each tab press restyles both
 * buttons, giving the chosen one white text and the selected background and returning the other to
 * plain, then loads a new fragment. The back icon closes the screen, and server responses are
 * ignored.
 */
package com.meldeVex.activity.exclusiveFee.activity;

import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonObject;
import com.meldeVex.BaseActivity;
import com.meldeVex.R;
import com.meldeVex.activity.exclusiveFee.fragment.DiscountFragment;
import com.meldeVex.activity.exclusiveFee.fragment.SpecialFeeFragment;
import com.meldeVex.databinding.ActivityExclusiveFeeBinding;

public class ExclusiveFeeActivity extends BaseActivity implements View.OnClickListener {
    private ActivityExclusiveFeeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityExclusiveFeeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The special-fee tab is shown first, before any button is pressed.
        setFragment(new SpecialFeeFragment(),"special_fee");
        clickListener();
    }

    private void clickListener(){
        binding.ivBack.setOnClickListener(this);
        binding.discountBtn.setOnClickListener(this);
        binding.specialFeeBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.ivBack){
            finishActivity();
        }else if (v == binding.discountBtn){
            binding.discountBtn.setTextColor(getResources().getColor(R.color.colorWhite));
            binding.specialFeeBtn.setTextColor(getResources().getColor(R.color.colorShow));
            binding.discountBtn.setBackground(getResources().getDrawable(R.drawable.back_select));
            binding.specialFeeBtn.setBackground(null);
            setFragment(new DiscountFragment(),"discount");
        }else if (v == binding.specialFeeBtn){
            binding.specialFeeBtn.setBackground(getResources().getDrawable(R.drawable.back_select));
            binding.discountBtn.setBackground(null);
            binding.specialFeeBtn.setTextColor(getResources().getColor(R.color.colorWhite));
            binding.discountBtn.setTextColor(getResources().getColor(R.color.colorShow));
            setFragment(new SpecialFeeFragment(),"special");

        }
    }

    @Override
    public void getResponse(String tag, JsonObject response) {

    }
}
