/*
 * Loads the image at the "url" extra into the screen's single ImageView with Picasso, which
 * fetches it off the main thread and sets it when it is ready; the screen does nothing else.
 */
package com.meldeVex.activity.imageViewActivity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.meldeVex.R;
import com.squareup.picasso.Picasso;

/**
 * Shows the image of the "url" extra.
 */
public class ImageViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);
        ImageView img = findViewById(R.id.img);
        Picasso.with(this).load(getIntent().getStringExtra("url")).into(img);
    }
}
