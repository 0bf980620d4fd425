package edu.stanford.stanfordid.app_me;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.app_base.models.UserRec;
import edu.stanford.stanfordid.library.Shared;

/**
 * Full-screen barcode view. It raises screen brightness while open and restores it on pause or
 * close. Brightness is managed only when the app may write system settings.
 */
public class BarcodeFragment extends Fragment {
    private static final String TAG = Shared.createTag(BarcodeFragment.class.getName());

    private FirebaseAuth mAuth;
    /**
     * Brightness values are on the system 0–255 scale. curBrightness starts equal to
     * defBrightness.
     */
    private int defBrightness, curBrightness;
    private ContentResolver cResolver;
    private Window window;
    Context context;

    private DatabaseReference ref = null;
    private ValueEventListener barcodeListener = null;

    ConstraintLayout vwBarcode;
    TextView lblUserNameBadgeType;
    ImageView imgBarcodeImage;
    TextView lblBarcode;
    WindowManager.LayoutParams layoutpars;

    @Override
    public void onStart() {
        super.onStart();
        getActivity().setTitle(R.string.barcode_page);
    }

    public static BarcodeFragment newInstance(String param1, String param2) {
        return new BarcodeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.me_fragment_barcode, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // inject object instance so we can access from callbacks etc
        Shared.setBarcodeFragment(this);
        // This flag gates brightness changes in onPause, onResume and data updates. It is cleared
        // only when the close animation ends.
        Shared.isBarcodeOpen = true;

        context = view.getContext();

        mAuth = FirebaseAuth.getInstance();
        vwBarcode = view.findViewById(R.id.vwBarcode);
        lblUserNameBadgeType = view.findViewById(R.id.lblUserNameBadgeType);
        imgBarcodeImage = view.findViewById(R.id.imgBarcodeImage);
        lblBarcode = view.findViewById(R.id.lblBarcode);

        ConstraintLayout btnCloseBarcode = view.findViewById(R.id.btnCloseBarcode);
        // Passing true pops the fragment only after the dimming animation has finished.
        btnCloseBarcode.setOnClickListener((v) -> setBrightnessToDefault(true));

        //Check whether this app has write settings permission or not.
        boolean permission = Settings.System.canWrite(context);
        //If do not have then open the Can modify system settings panel.
        if (!permission) {
            // Without the permission, the settings panel opens in a new task and this fragment is
            // popped at once. No brightness or data code runs.
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            Shared.getMainActivity().popFragment();
        } else {
            // Gets current system brightness and stores it
            getCurrentBrightness();
            if ((mAuth.getCurrentUser() == null) || (mAuth.getUid() == null)){
                lblUserNameBadgeType.setText(R.string.not_logged_in);
            } else {
                // user logged in
                ref = FirebaseDatabase.getInstance().getReference();
                String currentUserId = mAuth.getUid();

                // Database User Change Listener
                barcodeListener = ref.child("sunets").child(currentUserId).addValueEventListener(new ValueEventListener() {
                    // This method is called once with the initial value and again whenever data at this location is updated.
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        if (dataSnapshot.getValue() != null) {
                            // User data exists
                            try {
                                UserRec currentUserRecord = new UserRec(dataSnapshot.getValue());
                                lblUserNameBadgeType.setText(currentUserRecord.cardData.lastName + ", " + currentUserRecord.cardData.firstName + " - " + currentUserRecord.cardData.badgeType);
                                if (currentUserRecord.cardData.magStripe != null) {
                                    lblBarcode.setText(currentUserRecord.cardData.magStripe);
                                    String barCodeTxt = currentUserRecord.cardData.magStripe;
                                    // The first five characters are dropped before encoding, e.g.
                                    // "1234567890" becomes "67890". Shorter values are used whole,
                                    // and the label still shows the full value.
                                    if (barCodeTxt.length() > 5) {
                                        barCodeTxt = barCodeTxt.substring(5);
                                    }
                                    // Brightness is raised only while the barcode is open, so an
                                    // update arriving after close does not brighten the screen.
                                    if (Shared.isBarcodeOpen) {
                                        setBrightnessToMax();
                                    }
                                    Shared.generateBarcode39(barCodeTxt, imgBarcodeImage, imgBarcodeImage.getWidth(),imgBarcodeImage.getHeight());
                                } else {
                                    lblBarcode.setText(R.string.no_data_available);
                                }
                            } catch (Exception e){
                                Log.e(TAG, "barcodeListener error: " + e.getMessage());
                            }
                        } else {
                            // No user data
                            lblUserNameBadgeType.setText(R.string.no_data_available);
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        Log.w(TAG, "Failed to read value." + error.toException());
                    }
                });
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener exists only if a user was signed in and the permission was granted.
        if((ref != null) && (barcodeListener != null)) {
            ref.removeEventListener(barcodeListener);
        }
        // clear injected object instance
        Shared.setBarcodeFragment(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Shared.isBarcodeOpen) {
            // Pausing restores brightness but does not pop the fragment.
            setBrightnessToDefault();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Shared.isBarcodeOpen) {
            setBrightnessToMax();
        }
    }

    // Gets current system brightness and stores it
    private void getCurrentBrightness() {
        // Do not manage brightness without write settings permission.
        boolean permission = Settings.System.canWrite(context);
        if (!permission) {
            return;
        }

        cResolver = context.getContentResolver();
        window = Shared.getMainActivity().getWindow();

        try {
            // Get the current system brightness
            defBrightness = Settings.System.getInt(cResolver, Settings.System.SCREEN_BRIGHTNESS);
            curBrightness = defBrightness;
        } catch (Settings.SettingNotFoundException e) {
            // Throw an error case it couldn't be retrieved
            Log.e("Error", "Cannot access system brightness");
            e.printStackTrace();
        }

    }

    // Sets brightness to maximum. Animates it for 300ms for ui/ux reasons.
    private void setBrightnessToMax() {
        // Do not manage brightness without write settings permission.
        boolean permission = Settings.System.canWrite(context);
        if (!permission) {
            return;
        }

        // Animates the window brightness from curBrightness to 255 over 300 ms. Window brightness
        // is on a 0–1 scale, so 255 becomes 1.0 and 128 about 0.5.
        ValueAnimator animator = ValueAnimator.ofFloat(curBrightness, 255);
        animator.addUpdateListener((ValueAnimator animation) -> {
            float animatedValue = (float) animation.getAnimatedValue();
            curBrightness = (int) animatedValue;
            Settings.System.putInt(cResolver, Settings.System.SCREEN_BRIGHTNESS, defBrightness);
            layoutpars = window.getAttributes();
            layoutpars.screenBrightness = animatedValue / 255;
            window.setAttributes(layoutpars);

        });
        animator.setDuration(300);
        animator.start();

    }

    // Sets brightness to previous level. Animates it for 1600ms for ui/ux reasons
    // (since this occurs when closing this fragment)
    public void setBrightnessToDefault() {
        // Restores brightness without closing, as used by onPause.
        setBrightnessToDefault(false);
    }

    // Sets brightness to previous level. Animates it for 1600ms for ui/ux reasons
    // (since this occurs when closing this fragment)
    public void setBrightnessToDefault(boolean close) {
        // Do not manage brightness without write settings permission.
        boolean permission = Settings.System.canWrite(context);
        if (!permission) {
            return;
        }

        // Animates over 1600 ms from curBrightness to defBrightness, with the same 0–1 window
        // scale as setBrightnessToMax.
        ValueAnimator animator = ValueAnimator.ofFloat(curBrightness, defBrightness);
        animator.addUpdateListener((ValueAnimator animation) -> {
            float animatedValue = (float) animation.getAnimatedValue();
            curBrightness = (int) animatedValue;
            Settings.System.putInt(cResolver, Settings.System.SCREEN_BRIGHTNESS, defBrightness);
            layoutpars = window.getAttributes();
            layoutpars.screenBrightness = animatedValue / 255;
            window.setAttributes(layoutpars);

        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The open flag is cleared before popping, so the onPause that follows does not
                // start a second restore. A Back press during the fade has already popped this
                // fragment, so it is popped only while still added.
                if (close && isAdded() && !isRemoving()) {
                    Shared.isBarcodeOpen = false;
                    Shared.getMainActivity().popFragment();
                }
            }
        });

        animator.setDuration(1600);
        animator.start();
    }
}
