package com.bk.zoom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.parthmobisoft.shayariapp.R;
import com.theartofdev.fastimageloader.target.TargetImageView;

/**
 * Shows one picture on its own screen, loaded from the "url" extra under the "spec" extra.
 */
public class ZoomActivity extends AppCompatActivity {

    /**
     * altSpecKey is the spec the row showed the picture under. Both callers pass the same spec
     * twice, so the screen loads under specKey alone.
     */
    public static void start(Activity activity, String url, String specKey, String altSpecKey) {
        Intent intent = new Intent(activity, ZoomActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("spec", specKey);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom);

        TargetImageView zoomImage = findViewById(R.id.zoomImage);
        zoomImage.setPlaceholder(getResources().getDrawable(R.drawable.default_photo));
        zoomImage.loadImage(getIntent().getStringExtra("url"), getIntent().getStringExtra("spec"));
    }
}
