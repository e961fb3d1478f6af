/*
 * Viewer screen. It reads the Gambar list from the "data" extra and picks the entry at the
 * "current" index, with 0 when that extra is absent. Glide loads that entry's image string into
 * the image view, showing the picture drawable until it arrives.
 */
package com.mivavik.app.kupon;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mivavik.app.kupon.model.Gambar;

import java.util.ArrayList;

/**
 * Shows the picture at index "current" of the "data" list.
 */
public class ImageViewAct extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);
        // The cast relies on the sender putting an ArrayList of Gambar under "data".
        ArrayList<Gambar> gambars = (ArrayList<Gambar>) getIntent().getSerializableExtra("data");
        Gambar gambar = gambars.get(getIntent().getIntExtra("current", 0));
        Glide.with(this)
                .load(gambar.getImage())
                .placeholder(R.drawable.picture)
                .into((ImageView) findViewById(R.id.image));
    }
}
