/*
 * Shows one image full screen in a zoomable, pannable view, with a close button that finishes the
 * activity. Picasso loads the image from the URI string in the selImageUri intent extra. Rotation
 * is off, and the image is fit inside the view and centred.
 */
package edu.stanford.stanfordid.app_base;

import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.alexvasilkov.gestures.Settings;
import com.alexvasilkov.gestures.views.GestureImageView;
import com.squareup.picasso.Picasso;

import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.app_me.KeysFragment;
import edu.stanford.stanfordid.library.Shared;

public class ImageFullscreenActivity extends AppCompatActivity {
    private final static String TAG = Shared.createTag(KeysFragment.class.getName());
    Uri selImageUri = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_fullscreen);
        final GestureImageView imgShowFull = findViewById(R.id.imageViewer);
        ImageView imageCloseBtn = findViewById(R.id.btnClose);
        imageCloseBtn.setOnClickListener(v -> finish());
        imgShowFull.setContentDescription("Image full screen preview opened");
        // Parsed once and kept in the field; the Picasso load below reads it.
        selImageUri = Uri.parse(getIntent().getStringExtra("selImageUri"));
        Settings settingsroot = imgShowFull.getController().getSettings();
        // With max zoom set to 10, a double tap zooms to 10x. Zero overscroll distance stops
        // panning past the image edges.
        settingsroot.setMaxZoom(10f).setDoubleTapZoom(-1f) // Falls back to max zoom level
                .setPanEnabled(true)
                .setZoomEnabled(true)
                .setDoubleTapEnabled(true)
                .setRotationEnabled(false)
                .setRestrictRotation(false)
                .setOverscrollDistance(0f, 0f)
                .setOverzoomFactor(10f)
                .setFillViewport(true)
                .setFitMethod(Settings.Fit.INSIDE)
                .setGravity(Gravity.CENTER);
        try {
            // If the load fails, Picasso shows stanford_rectangle_image instead. An exception
            // thrown while building the request is ignored, so the view shows no image.
            Picasso.get().load(selImageUri).error(R.drawable.stanford_rectangle_image).into(imgShowFull);
        } catch (Exception e) {
            // do nothing
        }
    }
}
