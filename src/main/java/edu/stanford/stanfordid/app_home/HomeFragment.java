/*
 * Builds the home screen: onViewCreated reads the mobile-key endpoint ID, wires the views, and
 * registers two listeners. For a signed-in user, it subscribes to an FCM topic named by the uid
 * and listens to the Realtime Database node sunets/<uid> for the user record. A Firestore listener
 * on the publicSettings collection fills the static homeData and eventsLandingData and the main
 * activity's arts data, then sets the hero image, greeting, weather, promotional card and the row
 * adapters. The two listeners can fire in either order, so each applies the audience rows using
 * what the other has stored. Listeners go in onDestroyView and the lifecycle observer in
 * onDestroy.
 */
package edu.stanford.stanfordid.app_home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.messaging.FirebaseMessaging;
import com.selbevia.origo.OrigoKeysApiFacade;
import com.selbevia.origo.api.OrigoMobileKeysException;
import com.squareup.picasso.Picasso;

import edu.stanford.stanfordid.BuildConfig;
import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.app_arts.models.ArtsLandingModel;
import edu.stanford.stanfordid.app_base.SnackbarFactory;
import edu.stanford.stanfordid.app_base.models.UserRec;
import edu.stanford.stanfordid.app_events.EventsFragment;
import edu.stanford.stanfordid.app_events.adapters.EventsLandingAdapter;
import edu.stanford.stanfordid.app_events.models.EventsLandingModel;
import edu.stanford.stanfordid.app_home.adapters.ItemMiniCardAdapter;
import edu.stanford.stanfordid.app_home.models.HomeModel;
import edu.stanford.stanfordid.app_news.NewsFragment;
import edu.stanford.stanfordid.app_news.NewsGetStartedFragment;
import edu.stanford.stanfordid.app_news.adapters.NewsLatestStoriesListAdapter;
import edu.stanford.stanfordid.effects.RoundedCornersTransformation;
import edu.stanford.stanfordid.library.AppLifecycleObserver;
import edu.stanford.stanfordid.library.InternetConnection;
import edu.stanford.stanfordid.library.Shared;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link HomeFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class HomeFragment extends Fragment
        implements View.OnClickListener {
    /**
     * Set from the view in onViewCreated and null before it; setVisibleForFacultyStaffStudents,
     * onClick and the delayed topic subscription read it.
     */
    public Context mContext;
    private static final String TAG = Shared.createTag("HomeFragment");
    /**
     * Assigned in onViewCreated or lazily by askNotificationPermission, so the permission callback
     * checks it for null.
     */
    private FirebaseAuth mAuth;
    /**
     * Cleared in onDetach; onButtonPressed forwards only while it is non-null.
     */
    private OnFragmentInteractionListener mListener;
    private TextView lblHomeHeroDate;
    private TextView lblHomeHeroUser;
    private TextView lblHomeHeroWeather;
    /**
     * Replaced by a new UserRec on each Realtime Database change that carries a value.
     */
    public  UserRec userRec = new UserRec();
    /**
     * Stays null until a user record with a non-empty suNetId arrives; the Firestore listener
     * treats null as "no user record yet" and then leaves the audience rows alone.
     */
    private String userName = null;
    /**
     * Holds the Firebase uid, used both as the FCM topic name and as the key under the sunets
     * node.
     */
    private String suNetId = "";
    /**
     * Static, so it outlives this fragment; each status-200 homeAndDiscover snapshot replaces it
     * whole, and reads before the first one use the defaults of a fresh HomeModel.
     */
    public static HomeModel homeData = new HomeModel();
    /**
     * Static; replaced from the eventsLanding document, and on a parse failure the earlier value
     * is kept.
     */
    public static EventsLandingModel eventsLandingData = new EventsLandingModel();

    /**
     * Both health check layouts are hidden in onViewCreated, and nothing in this class shows them
     * again.
     */
    private ConstraintLayout layoutHealthCheckTitle = null;
    private ConstraintLayout layoutHealthCheckDropDown = null;
    /**
     * Shown only when a snapshot passes the promotional mode, title and image checks; otherwise
     * set to GONE.
     */
    private ConstraintLayout layoutPromotional;
    private ImageView imgPromotionalPicture;
    private View vwPromotionalPictureGradient;
    private TextView txtPromotionalTitle;
    private TextView txtPromotionalSubtitle;

    /**
     * Built on the homeFrag view; onClick uses it to report a missing connection.
     */
    private SnackbarFactory snackbarFactory;

    /**
     * Layout managers are attached in onViewCreated and adapters in loadDataToLists, once per good
     * snapshot.
     */
    private RecyclerView rvFeaturedEventsRow;
    private RecyclerView rvWhereToEatRow;
    private RecyclerView rvHomeInTheSpotlightRow;
    private RecyclerView rvFacultyStaffRow;
    private RecyclerView rvStudentsRow;
    private RecyclerView rvMoreToExploreRow;

    private ImageView imgHomeHero;
    /**
     * Copied from homeData on each good snapshot and null until then; the Where to eat See All
     * click opens it.
     */
    private String allDiningUrl;

    /**
     * Kept together with homeListener so onDestroyView can detach the Realtime Database listener.
     */
    private DatabaseReference ref = null;
    private ValueEventListener homeListener = null;

    private ConstraintLayout layoutForFacultyStaff = null;
    private ConstraintLayout layoutForStudents = null;
    private ConstraintLayout layoutMoreToExplore = null;

    /**
     * Firestore registration for the publicSettings listener; removed and nulled in onDestroyView.
     */
    private ListenerRegistration publicSettingsListener = null;
    /**
     * Added to the process lifecycle in onCreate and removed in onDestroy, so it outlives view
     * recreation.
     */
    private AppLifecycleObserver appLifecycleObserver = null;
    /**
     * Set once, after a denial with no rationale to show, which moves askNotificationPermission to
     * its Settings dialog branch.
     */
    private boolean notificationPermissionBlocked = false;

    // Declare the launcher at the top of your Activity/Fragment:
    private final ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                // Runs after the system permission dialog closes. A denial with no rationale to
                // show means the request is blocked, so a logged-in user is asked once more to be
                // offered Settings.
                if (isGranted) {
                    // FCM SDK (and your app) can post notifications.
                    Log.d(TAG, "Notification permission granted.");
                } else {
                    // Inform user that that your app will not show notifications.
                    Log.d(TAG, "Notification permission denied.");
                    // The flag check limits this to one retry; without the login check a
                    // signed-out denial would loop into the direct-request branch again.
                    if (!notificationPermissionBlocked && mAuth != null && mAuth.getCurrentUser() != null
                            && !shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                        notificationPermissionBlocked = true;
                        // Reset because askNotificationPermission returns at once while the shared
                        // flag is true.
                        Shared.askedForNotificationPermission = false;
                        askNotificationPermission();
                    }
                }
            });

    /**
     * Sets the title, then routes a notification tap one second later and opens the Me tab for a
     * universal link.
     */
    @Override
    public void onStart() {
        super.onStart();
        getActivity().setTitle(R.string.today_page);

        // The Handler binds to the main looper here, so the routing runs on the UI thread after
        // the delay.
        new Handler().postDelayed(() -> {
            // An "alert" topic selects the activity tab, and a "health" topic leaves a message for
            // the Me tab's bridge before selecting it.
            if (Shared.openedByMessageTopic != null) {
                if (Shared.openedByMessageTopic.equals("alert")) {
                    Shared.getMainActivity().selectNavItem(R.id.tab_bar_item_activity);
                } else if (Shared.openedByMessageTopic.equals("health")) {
                    Shared.jsBridgeMsg = "healthcheck";
                    Shared.getMainActivity().selectNavItem(R.id.tab_bar_item_me);
                }
                // Cleared so a later onStart does not route the same notification again.
                Shared.openedByMessageTopic = null;
            }
        }, 1000);

        // This flag is not reset here, so each onStart while it stays true selects the Me tab.
        if (Shared.isUniversalLink) {
            //Calling from another app
            Shared.getMainActivity().selectNavItem(R.id.tab_bar_item_me);
        }
    }

    /**
     * Both listeners write into this fragment's views, so they are detached when the view
     * hierarchy goes away.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (ref!=null && homeListener != null) {
            ref.removeEventListener(homeListener);
        }
        if (publicSettingsListener != null) {
            publicSettingsListener.remove();
            publicSettingsListener = null;
        }
    }

    /**
     * Asks for POST_NOTIFICATIONS at most once per value of the shared flag. Every branch sets the
     * flag before showing a dialog or launching the request, so later calls return at once, except
     * one more logged-in call after a blocked denial to offer Settings. Below
     * API 33 nothing runs and the flag stays false.
     */
    public void askNotificationPermission() {
        if (Shared.askedForNotificationPermission) return;

        // requireContext throws IllegalStateException if the fragment is not attached.
        Context context = requireContext();
        if (mAuth == null) mAuth = FirebaseAuth.getInstance();

        // Signed-in users get the rationale dialog and the Settings path; signed-out users get
        // only the plain request below.
        if (mAuth.getCurrentUser() != null) {
            // Logged in
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                // When already granted, the flag is set only so later calls skip the check.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) ==
                        PackageManager.PERMISSION_GRANTED) {
                    // FCM SDK (and your app) can post notifications.
                    Shared.askedForNotificationPermission = true;
                } else if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    // The system says a rationale is due, so an explanation dialog comes first and
                    // the request runs only on OK.
                    Shared.askedForNotificationPermission = true;

                    AlertDialog.Builder alert = new AlertDialog.Builder(context);
                    alert.setIcon(android.R.drawable.ic_dialog_info);
                    alert.setTitle(R.string.alert_title_message);
                    alert.setMessage("Stanford Mobile needs notification permission to keep you updated. Please allow it.");
                    alert.setNegativeButton(R.string.no_thanks, (dialog, whichButton) -> {
                        //Canceled
                    });
                    alert.setPositiveButton(android.R.string.ok, (dialog, whichButton) -> {
                        requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                    });
                    alert.show();
                } else if (notificationPermissionBlocked) {
                    Shared.askedForNotificationPermission = true;
                    AlertDialog.Builder alert = new AlertDialog.Builder(context);
                    alert.setIcon(android.R.drawable.ic_dialog_alert);
                    alert.setTitle("Permission Required");
                    alert.setMessage(
                            "Stanford Mobile requires Notification permission to be enabled, please enable it in Settings.");
                    // A null listener only dismisses the dialog; the flag is already set, so no
                    // further prompt follows.
                    alert.setNegativeButton("Later", null);
                    alert.setPositiveButton("Go to Settings", (dialog, whichButton) -> {
                        // This action with EXTRA_APP_PACKAGE opens the notification settings page
                        // of this app's package.
                        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().getPackageName());
                        startActivity(intent);
                    });
                    alert.show();
                } else {
                    // The first request for a signed-in user with no rationale due and no earlier
                    // blocked denial.
                    Shared.askedForNotificationPermission = true;
                    // Directly ask for the permission
                    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                }
            }
        } else {
            // Signed out: the request is launched directly, and the launcher callback makes no
            // retry because it requires a current user.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) ==
                        PackageManager.PERMISSION_GRANTED) {
                    // FCM SDK (and your app) can post notifications.
                    Shared.askedForNotificationPermission = true;
                } else {
                    Shared.askedForNotificationPermission = true;
                    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                }
            }
        }
    }

    /**
     * The fragment manager recreates fragments through this no-argument constructor.
     */
    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment HomeFragment.
     */
    public static HomeFragment newInstance(String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    /**
     * The observer is created with this fragment and tracks the whole app's foreground and
     * background, not this screen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Add observer for the app lifecycle
        appLifecycleObserver = new AppLifecycleObserver(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(appLifecycleObserver);
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.home_fragment_landing, container, false);
    }

    /**
     * Returns null when endpoint setup is not complete or when either call throws; the outer catch
     * covers the setup check and the inner one covers reading the endpoint info, and both only
     * log.
     */
    public String getSeosId() {
        String seosId = null;
        try {
            if (Shared.getMobileKeys().isEndpointSetupComplete()) {
                try {
                    seosId = Shared.getMobileKeys().getEndpointInfo().getSeosId();
                } catch (OrigoMobileKeysException e) {
                    Log.d(TAG, "Error in getting the SeosId!");
                }
            }
        } catch (OrigoMobileKeysException ex) {
            Log.d(TAG, "Error in getSeosId!");
        }
        return seosId;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stored in Shared on every view creation, so it is refreshed (possibly to null) each time
        // this screen is built.
        Shared.seosId = getSeosId();

        mContext = view.getContext();
        mAuth = FirebaseAuth.getInstance();

        View homeFrame = view.findViewById(R.id.homeFrag);
        this.snackbarFactory = new SnackbarFactory(homeFrame);

        // Hidden and blank by default; only a debug build shows the dev label.
        TextView lblDevApp = view.findViewById(R.id.lblDevApp);
        lblDevApp.setVisibility(View.GONE);
        lblDevApp.setText("");
        if (BuildConfig.BUILD_TYPE.equals("debug")) {
            lblDevApp.setVisibility(View.VISIBLE);
            lblDevApp.setText(R.string.dev_app);
        }

        // Marks the home tab without selecting it, and only when the main activity is registered.
        if (Shared.getMainActivity() != null) {
            Shared.getMainActivity().focusNavItem(R.id.tab_bar_item_home);
        }

        // Registers this instance in Shared for other code; onDestroy clears it.
        Shared.setHomeFragment(this);

        imgHomeHero = view.findViewById(R.id.imgHomeHero);
        lblHomeHeroDate = view.findViewById(R.id.lblHomeHeroDate);
        lblHomeHeroUser = view.findViewById(R.id.lblHomeHeroUser);
        lblHomeHeroWeather = view.findViewById(R.id.lblHomeHeroWeather);

        // Clicks go to onClick, whose connectivity check runs first for every clicked view.
        lblHomeHeroWeather.setOnClickListener(this);

        // Set the time based greeting
        lblHomeHeroUser.setText(Shared.getTimeGreetingText());

        layoutHealthCheckTitle = view.findViewById(R.id.layoutHealthCheckTitle);
        layoutHealthCheckDropDown = view.findViewById(R.id.layoutHealthCheckDropDown);
        layoutHealthCheckTitle.setVisibility(View.GONE);
        layoutHealthCheckDropDown.setVisibility(View.GONE);

        layoutPromotional = view.findViewById(R.id.layoutPromotional);
        layoutPromotional.setVisibility(View.GONE);
        imgPromotionalPicture = view.findViewById(R.id.imgPromotionalPicture);
        vwPromotionalPictureGradient = view.findViewById(R.id.vwPromotionalPictureGradient);
        txtPromotionalTitle = view.findViewById(R.id.txtPromotionalTitle);
        txtPromotionalSubtitle = view.findViewById(R.id.txtPromotionalSubtitle);

        layoutForFacultyStaff = view.findViewById(R.id.layoutForFacultyStaff);
        layoutForStudents = view.findViewById(R.id.layoutForStudents);
        // Both audience rows start hidden until a user record decides; mContext is already set
        // above, which the method needs for colors.
        setVisibleForFacultyStaffStudents(false, false);

        layoutMoreToExplore = view.findViewById(R.id.layoutMoreToExplore);

        // Show Today's date
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE, MMMM d");
        // The pattern gives the full weekday name, the full month name and the day without a
        // leading zero, in the default locale.
        String newPageDate = sdf.format(Calendar.getInstance().getTime());
        lblHomeHeroDate.setText(newPageDate);

        // (if logged in) Subscribe to the user's topic
        if (mAuth.getCurrentUser() != null) {
            // An empty uid is skipped, so no topic or database key is built from it.
            if (mAuth.getUid() != null && !mAuth.getUid().isEmpty()) {
                suNetId = mAuth.getUid();
                // Only failures are recorded, in the Crashlytics log.
                FirebaseMessaging.getInstance().subscribeToTopic(suNetId)
                        .addOnCompleteListener(task -> {
                            String msg = "Subscribed to topic: " + suNetId;
                            if (!task.isSuccessful()) {
                                msg = "Subscribe failed to topic: " + suNetId;
                                FirebaseCrashlytics.getInstance().log(msg);
                            }
                        });

                // Silently subscribe to the FCM topics after login
                Shared.loadSettings();
                // The subscription to the stored topics runs at most once while the saved flag
                // stays true; it is delayed seven seconds, and the flag is saved after
                // retrieveTopicFields is called.
                if (!Shared.silentSubscribe) {
                    Log.d(TAG, "Silent subscribe suNetId: " + suNetId);
                    // The catch covers only scheduling; an exception inside the delayed body is
                    // thrown later, outside this try.
                    try {
                        Handler handler = new Handler();
                        handler.postDelayed(() -> {
                            Log.d(TAG, "Silent subscribe topics for suNetId: " + suNetId);
                            Shared.retrieveTopicFields(mContext, Shared.FcmAction.SUBSCRIBE);
                            Shared.silentSubscribe = true;
                            Shared.saveSettings();
                        }, 7000);
                    } catch (Exception ex) {
                        String errMsg = "Error in delayed Silent subscription after login: " + ex.getMessage();
                        Log.e(TAG, errMsg);
                        FirebaseCrashlytics.getInstance().log(errMsg);
                    }
                }

                // Get the User Rec
                ref = FirebaseDatabase.getInstance().getReference();
                // addValueEventListener fires once with the current value and again on each change
                // until it is removed in onDestroyView.
                homeListener = ref.child("sunets").child(suNetId).addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // A missing node gives a null value and is ignored, so the rows keep their
                        // earlier state.
                        if (dataSnapshot.getValue() != null) {
                            try {
                                // Load into the userRec
                                userRec = new UserRec(dataSnapshot.getValue());
                                // Saved news topics clear the first-time flag, which makes the
                                // Spotlight See All open NewsFragment instead of the get-started
                                // screen.
                                if (userRec.selectedNewsTopicsList.size() > 0) {
                                    Shared.setFirstTimeInNews(false); // Already selected news topics
                                }
                                // For example, a firstName of "FNU" or "No Name Given"
                                // (case-insensitive) falls back to calcFirstName.
                                if (!userRec.cardData.suNetId.isEmpty()) {
                                    // User first name
                                    userName = userRec.cardData.firstName;
                                    // If firstName is empty, then use calcFirstName instead.
                                    if (userName.equals("")
                                            || userName.equalsIgnoreCase("N/A")
                                            || userName.equalsIgnoreCase("FNU")
                                            || userName.toUpperCase(Locale.ROOT).startsWith("NO NAME")) {
                                        userName = userRec.userData.calcFirstName;
                                    }
                                    lblHomeHeroUser.setText(Shared.getTimeGreetingText(userName));
                                    // Setting the Badge type
                                    Shared.userBadgeType = userRec.cardData.badgeType;
                                    // Stored in Shared so the Firestore listener can apply the
                                    // rows when homeData arrives later.
                                    Shared.userAffiliation = userRec.userData.affiliation;
                                    // Faculty and staff are checked first, so an affiliation in
                                    // both lists shows only the faculty and staff row. If this
                                    // runs before the Firestore settings arrive, the settings
                                    // listener below shows the row when they come.
                                    if (homeData.homeForFacultyStaffAffiliatesNewList.contains(Shared.userAffiliation)) {
                                        setVisibleForFacultyStaffStudents(true, false);
                                    } else if (homeData.homeForStudentAffiliatesNewList.contains(Shared.userAffiliation)) {
                                        setVisibleForFacultyStaffStudents(false, true);
                                    } else {
                                        setVisibleForFacultyStaffStudents(false, false);
                                    }
                                } else {
                                    // No suNetId on the card hides both rows.
                                    setVisibleForFacultyStaffStudents(false, false);
                                }
                            } catch (Exception e) {
                                Log.e(TAG, "homeListener error: " + e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                        // Failed to read value
                        Log.w(TAG, "Failed to read value.", error.toException());
                    }
                });
            }
        }

        // Load Home data
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        // Listens to the whole collection and picks documents by ID; any other document ID is
        // ignored.
        publicSettingsListener = db.collection("publicSettings").addSnapshotListener((value, error) -> {
            String newPageDate1;
            // On a listen error or a null snapshot the screen keeps whatever the last good
            // snapshot set.
            if (error != null) {
                Log.w(TAG, "publicSettings - Home data Listen failed.", error);
                return;
            }

            if (value == null) {
                Log.w(TAG, "publicSettings - Home data - No record found!");
                return;
            }

            // Show Today's date
            SimpleDateFormat sdf1 = new SimpleDateFormat("EEEE, MMMM d");
            // Recomputed on each snapshot, so the date changes after midnight only when a new
            // snapshot arrives.
            newPageDate1 = sdf1.format(Calendar.getInstance().getTime());
            lblHomeHeroDate.setText(newPageDate1);

            for (QueryDocumentSnapshot doc : value) {
                if (doc.getId().equals("homeAndDiscover")) {
                    try {
                        if (!doc.getData().isEmpty()) {
                            Map<String, Object> docData = doc.getData();
                            int status;

                            try {
                                // A stored 200 as a whole number prints "200" and parses to 200; a
                                // missing field throws in requireNonNull, and a text like "200.0"
                                // fails parseInt, and both give 0.
                                status = Integer.parseInt(Objects.requireNonNull(docData.get("status")).toString());
                            } catch (Exception ex) {
                                status = 0;
                                Log.e(TAG, "onCreated - Home data status Error: " + ex.getMessage());
                            }

                            // Only status 200 applies the home data; any other value only logs and
                            // leaves the screen as it was.
                            if (status == 200) {
                                try {
                                    // If getRec throws, homeData is unchanged and continue skips
                                    // the rest of this document, so images, rows and the
                                    // promotional card stay as before.
                                    homeData = HomeModel.getRec(docData);
                                    // Populate the universal lists
                                    Shared.studentAffiliatesList = homeData.homeForStudentAffiliatesList;
                                    Shared.studentAffiliatesNewList = homeData.homeForStudentAffiliatesNewList;
                                    Shared.facultyStaffAffiliatesList = homeData.homeForFacultyStaffAffiliatesList;
                                    Shared.facultyStaffAffiliatesNewList = homeData.homeForFacultyStaffAffiliatesNewList;
                                    allDiningUrl = homeData.allDiningUrl;
                                } catch (Exception ex) {
                                    Log.e(TAG, "onCreated - Home data Error: " + ex.getMessage());
                                    continue;
                                }
                                try {
                                    // Picasso shows the placeholder while loading and the same
                                    // image on failure; exceptions are swallowed so the steps
                                    // below still run.
                                    Picasso.get()
                                            .load(homeData.heroImageUrl)
                                            .placeholder(R.drawable.stanford_square_image)
                                            .error(R.drawable.stanford_square_image) // Add an error image
                                            .into(imgHomeHero);
                                } catch (Exception ignored) { }

                                try {
                                    if (userName != null && !userName.isEmpty()) {
                                        lblHomeHeroUser.setText(Shared.getTimeGreetingText(userName));
                                    } else {
                                        lblHomeHeroUser.setText(Shared.getTimeGreetingText());
                                    }
                                    // Likewise the audience row, when the user record came first.
                                    if (userName != null) {
                                        // If the affiliation is in both lists, isFacultyStaff is
                                        // true and the student argument becomes false, matching
                                        // the database listener's order.
                                        boolean isFacultyStaff = homeData.homeForFacultyStaffAffiliatesNewList.contains(Shared.userAffiliation);
                                        setVisibleForFacultyStaffStudents(isFacultyStaff,
                                                !isFacultyStaff && homeData.homeForStudentAffiliatesNewList.contains(Shared.userAffiliation));
                                    }

                                    lblHomeHeroWeather.setText(homeData.heroWeather);

                                    // Promotional
                                    // Check for any promotional hides
                                    boolean showPromotional = false;
                                    // Mode 0 hides the card, 2 limits it to a date range, 4 limits
                                    // it to listed uids, and any other non-zero mode shows it.
                                    if (homeData.promotionalCard.mode != 0) {
                                        // Mode 2 - Date range
                                        String startD;
                                        String endD;
                                        if (homeData.promotionalCard.mode == 2) {
                                            showPromotional = false;
                                            // Check the date between start and end date
                                            //"2021-04-02 00:00:00"
                                            SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                            // Parse startDate
                                            try {
                                                // The range runs from the start day at midnight to
                                                // the end day at 23:59:59, so the end day is
                                                // included; both parse in the device's default time
                                                // zone.
                                                startD = homeData.promotionalCard.startDate + " 00:00:00";
                                                endD = homeData.promotionalCard.endDate + " 23:59:59";
                                                Date startDateTime = dateTimeFormat.parse(startD);
                                                // Dividing by 1000 turns milliseconds into seconds,
                                                // the unit of Shared.getUnixTimeStampPST.
                                                long startUnixTime = startDateTime.getTime() / 1000;
                                                Date endDateTime = dateTimeFormat.parse(endD);
                                                long endUnixTime = endDateTime.getTime() / 1000;

                                                long unixTimeStampPST = Shared.getUnixTimeStampPST();
                                                if ((unixTimeStampPST >= startUnixTime) && (unixTimeStampPST <= endUnixTime)) {
                                                    // Continue below
                                                    showPromotional = true;
                                                }
                                            } catch (ParseException ex) {
                                                // A date that fails to parse leaves showPromotional
                                                // false, so the card is hidden.
                                                Log.e(TAG, ex.toString());
                                            }
                                        } else if (homeData.promotionalCard.mode == 4) {
                                            // If in the suNets
                                            String uid = mAuth.getUid();
                                            // The card shows only when the current uid appears in
                                            // the card's sunets list.
                                            if (homeData.promotionalCard.sunets.contains(uid)) {
                                                showPromotional = true;
                                            }
                                        } else {
                                            showPromotional = true;
                                        }
                                    }

                                    // Even when the mode allows it, a blank title or image URL
                                    // hides the card.
                                    if ((showPromotional)
                                            && (!homeData.promotionalCard.title.trim().isEmpty()
                                            && !homeData.promotionalCard.imageUrl.trim().isEmpty())) {

                                        txtPromotionalTitle.setText(homeData.promotionalCard.title);
                                        if (!homeData.promotionalCard.subtitle.trim().isEmpty()) {
                                            txtPromotionalSubtitle.setText(homeData.promotionalCard.subtitle);
                                            txtPromotionalSubtitle.setVisibility(View.VISIBLE);
                                        } else {
                                            txtPromotionalSubtitle.setVisibility(View.GONE);
                                        }
                                        if (homeData.promotionalCard.imageGradient) {
                                            vwPromotionalPictureGradient.setVisibility(View.VISIBLE);
                                        } else {
                                            // INVISIBLE keeps the gradient's space in the layout,
                                            // unlike GONE.
                                            vwPromotionalPictureGradient.setVisibility(View.INVISIBLE);
                                        }
                                        if (!homeData.promotionalCard.linkUrl.trim().isEmpty()) {
                                            // The lambda reads homeData when clicked, so it opens
                                            // the link of the latest snapshot.
                                            layoutPromotional.setOnClickListener((View v) -> {
                                                Shared.openChromeCustomTab(homeData.promotionalCard.linkUrl, getContext());
                                            });
                                        }
                                        // Load the promotional image
                                        Uri imgUri;
                                        if (homeData.promotionalCard.imageUrl.startsWith("http://")) {
                                            homeData.promotionalCard.imageUrl = homeData.promotionalCard.imageUrl.replace("http:", "https:");
                                            imgUri = Uri.parse(homeData.promotionalCard.imageUrl);
                                        } else if (homeData.promotionalCard.imageUrl.startsWith("https://")) {
                                            imgUri = Uri.parse(homeData.promotionalCard.imageUrl);
                                        } else {
                                            // A relative path is appended to the events base URL,
                                            // so "/img/a.jpg" becomes that base followed by
                                            // "/img/a.jpg".
                                            imgUri = Uri.parse(Shared.getEventsBaseURL() + homeData.promotionalCard.imageUrl);
                                        }
                                        int cornerRadius = Shared.getEventsCardRadius();
                                        try {
                                            Picasso.get()
                                                    .load(imgUri)
                                                    .centerCrop()
                                                    .fit()
                                                    .transform(new RoundedCornersTransformation(cornerRadius,
                                                            0, RoundedCornersTransformation.CornerType.ALL))
                                                    .placeholder(R.drawable.stanford_rectangle_image_half_round)
                                                    .error(R.drawable.stanford_rectangle_image_half_round) // Add an error image
                                                    .into(imgPromotionalPicture);
                                        } catch (Exception ignored) {}

                                        layoutPromotional.setVisibility(View.VISIBLE);

                                    } else {
                                        layoutPromotional.setVisibility(View.GONE);
                                    }

                                    // Builds new adapters for every row from the homeData just
                                    // parsed.
                                    loadDataToLists();
                                } catch (Exception ex) {
                                    Log.e(TAG, "onCreated - Home data Error: " + ex.getMessage());
                                }
                            } else {
                                // Reached for any status other than 200, including the 0 set when
                                // parsing fails.
                                Log.e(TAG, "onCreated - Error in loading `Home` data");
                            }
                        }
                    } catch (Exception ex) {
                        Log.e(TAG, ex.getMessage() != null ? ex.getMessage() : "Home data - document.getData() - Error!");
                    }

                    //////////////////////////////////////
                    // Get Events data from Home page
                    //////////////////////////////////////
                } else if (doc.getId().equals("eventsLanding")) {
                    try {
                        if (!doc.getData().isEmpty()) {
                            Map<String, Object> docData = doc.getData();
                            try {
                                // On a parse failure the earlier eventsLandingData stays in place.
                                eventsLandingData = EventsLandingModel.getRec(docData);
                            } catch (Exception ex) {
                                Log.e(TAG, "onCreated - Home - eventsLanding data Error: " + ex.getMessage());
                            }
                        }

                    } catch (Exception ex) {
                        Log.e(TAG, ex.getMessage() != null ? ex.getMessage() : "Home data - document.getData() - Error!");
                    }

                    //////////////////////////////////////
                    // Get Arts data
                    //////////////////////////////////////
                } else if (doc.getId().equals("artsLanding")) {
                    try {
                        if (!doc.getData().isEmpty()) {
                            Map<String, Object> docData = doc.getData();
                            try {
                                // Arts data lives on the main activity; with no registered
                                // activity it is dropped for this snapshot.
                                if (Shared.getMainActivity() != null) {
                                    Shared.getMainActivity().artsLandingData = ArtsLandingModel.getRec(docData);
                                }
                            } catch (Exception ex) {
                                Log.e(TAG, "onCreated - Home - artsLanding data Error: " + ex.getMessage());
                            }
                        }

                    } catch (Exception ex) {
                        Log.e(TAG, ex.getMessage() != null ? ex.getMessage() : "Home data - document.getData() - Error!");
                    }
                }

            }
        });

        // On click listener for See All Featured events
        TextView lblFeaturedEventsRowSeeAll = view.findViewById(R.id.lblFeaturedEventsRowSeeAll);
        lblFeaturedEventsRowSeeAll.setOnClickListener(this);
        ImageView imgFeaturedEventsRowSeeAll = view.findViewById(R.id.imgFeaturedEventsRowSeeAll);
        imgFeaturedEventsRowSeeAll.setOnClickListener(this);
        rvFeaturedEventsRow = view.findViewById(R.id.rvFeaturedEventsRow);
        // Each row scrolls horizontally except In the Spotlight, which is vertical.
        rvFeaturedEventsRow.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

        // On click listener for See All Where to eat
        TextView lblWhereToEatRowSeeAll = view.findViewById(R.id.lblWhereToEatRowSeeAll);
        lblWhereToEatRowSeeAll.setOnClickListener(this);
        ImageView imgWhereToEatRowSeeAll = view.findViewById(R.id.imgWhereToEatRowSeeAll);
        imgWhereToEatRowSeeAll.setOnClickListener(this);
        rvWhereToEatRow = view.findViewById(R.id.rvWhereToEatRow);
        rvWhereToEatRow.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

        // On click listener for See All Spotlight
        TextView lblHomeInTheSpotlightSeeAll = view.findViewById(R.id.lblHomeInTheSpotlightSeeAll);
        lblHomeInTheSpotlightSeeAll.setOnClickListener(this);
        ImageView imgHomeInTheSpotlightSeeAll = view.findViewById(R.id.imgHomeInTheSpotlightSeeAll);
        imgHomeInTheSpotlightSeeAll.setOnClickListener(this);
        rvHomeInTheSpotlightRow = view.findViewById(R.id.rvHomeInTheSpotlightRow);
        rvHomeInTheSpotlightRow.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Make invisible for now
        lblHomeInTheSpotlightSeeAll.setVisibility(View.GONE);
        imgHomeInTheSpotlightSeeAll.setVisibility(View.GONE);

        // Faculty Staff
        rvFacultyStaffRow = view.findViewById(R.id.rvForFacultyStaffRow);
        rvFacultyStaffRow.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

        // For Students
        rvStudentsRow = view.findViewById(R.id.rvForStudentsRow);
        rvStudentsRow.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

        // more to explore
        TextView lblMoreToExploreRowSeeAll = view.findViewById(R.id.lblMoreToExploreRowSeeAll);
        lblMoreToExploreRowSeeAll.setOnClickListener(this);
        ImageView imgMoreToExploreRowSeeAll = view.findViewById(R.id.imgMoreToExploreRowSeeAll);
        imgMoreToExploreRowSeeAll.setOnClickListener(this);
        rvMoreToExploreRow = view.findViewById(R.id.rvMoreToExploreRow);
        rvMoreToExploreRow.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
    }

    /**
     * Replaces every row's adapter using the static homeData; it needs the RecyclerViews assigned
     * at the end of onViewCreated.
     */
    private void loadDataToLists() {
        // Featured Events
        EventsLandingAdapter eventsLandingAdapter =
                new EventsLandingAdapter(getContext(), homeData.featuredEventsList);
        // Set before the featured events adapter is attached, marking that events are shown from
        // the home screen.
        Shared.setIsCalledFromHome(true);
        rvFeaturedEventsRow.setAdapter(eventsLandingAdapter);

        // Where to eat
        ItemMiniCardAdapter whereToEatAdapter =
                new ItemMiniCardAdapter(getContext(), homeData.whereToEatList, 1);
        rvWhereToEatRow.setAdapter(whereToEatAdapter);

        // In the Spotlight
        NewsLatestStoriesListAdapter newsLandingHomeAdapter =
                new NewsLatestStoriesListAdapter(getContext(), homeData.inSpotlightList);
        rvHomeInTheSpotlightRow.setAdapter(newsLandingHomeAdapter);

        // For Faculty and Staff
        ItemMiniCardAdapter atHomeFacultyStaffAdapter =
                new ItemMiniCardAdapter(getContext(), homeData.homeForFacultyStaffList, 2);
        rvFacultyStaffRow.setAdapter(atHomeFacultyStaffAdapter);
        // For Students
        ItemMiniCardAdapter atHomeStudentAdapter =
                new ItemMiniCardAdapter(getContext(), homeData.homeForStudentList, 2);
        rvStudentsRow.setAdapter(atHomeStudentAdapter);

        // For more to explore
        ItemMiniCardAdapter moreToExploreAdapter =
                new ItemMiniCardAdapter(getContext(), homeData.moreToExploreList, 2);
        rvMoreToExploreRow.setAdapter(moreToExploreAdapter);
    }

    /**
     * The Boolean arguments are unboxed, so callers must pass non-null values; layouts not yet
     * found are skipped.
     */
    public void setVisibleForFacultyStaffStudents(Boolean isFacultyStaff, Boolean isStudent) {
        if (layoutForFacultyStaff != null) {
            if (isFacultyStaff) layoutForFacultyStaff.setVisibility(View.VISIBLE);
            else layoutForFacultyStaff.setVisibility(View.GONE);
        }
        if (layoutForStudents != null) {
            if (isStudent) layoutForStudents.setVisibility(View.VISIBLE);
            else layoutForStudents.setVisibility(View.GONE);
        }

        if (layoutMoreToExplore != null) {
            // With neither audience row shown, More to explore gets the gray row background;
            // otherwise it turns white.
            if (!isFacultyStaff && !isStudent) {
                layoutMoreToExplore.setBackgroundColor(mContext.getColor(R.color.rowGray));
            } else {
                layoutMoreToExplore.setBackgroundColor(mContext.getColor(R.color.colorWhite));
            }
        }
    }

    /**
     * Forwards the URI only while a listener is set.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement the imported keys facade interface; any other host makes
        // attachment throw IllegalArgumentException.
        if (!(context instanceof OrigoKeysApiFacade)) {
            throw new IllegalArgumentException("Error: attaching to context that doesn't implement MobileKeysApiFacade");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Drops the Shared reference and the process lifecycle observer that onCreate added.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Shared.setHomeFragment(null);
        if (appLifecycleObserver != null) {
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(appLifecycleObserver);
            appLifecycleObserver = null;
        }
    }

    @Override
    public void onClick(View view) {
        // Without a connection, every click only shows the snackbar and stops.
        if (!InternetConnection.checkConnection(mContext)) {
            this.snackbarFactory.createAndShow(R.string.please_connect_your_device_to_internet_and_retry);
            return;
        }

        int id = view.getId();
        if (id == R.id.lblFeaturedEventsRowSeeAll || id == R.id.imgFeaturedEventsRowSeeAll) {
            Shared.getMainActivity().replaceFragmentSlideLeft(EventsFragment.class.getName(), "eventsFragment");
        } else if (id == R.id.lblWhereToEatRowSeeAll || id == R.id.imgWhereToEatRowSeeAll) {
            // allDiningUrl is null until a status-200 snapshot has been applied.
            Shared.openChromeCustomTab(allDiningUrl, getContext());
        } else if (id == R.id.lblHomeInTheSpotlightSeeAll || id == R.id.imgHomeInTheSpotlightSeeAll) {
            // The first-time flag, cleared when the user record has news topics, chooses the
            // get-started screen or the news screen.
            if (Shared.getFirstTimeInNews()) {
                Shared.getMainActivity().replaceFragmentSlideLeft(NewsGetStartedFragment.class.getName(), "newsGetStartedFragment");
            } else {
                Shared.getMainActivity().replaceFragmentSlideLeft(NewsFragment.class.getName(), "newsFragment");
            }
        } else if (id == R.id.lblMoreToExploreRowSeeAll || id == R.id.imgMoreToExploreRowSeeAll) {
            // More to explore has no screen of its own here; it switches to the Discover tab.
            Shared.getMainActivity().selectNavItem(R.id.tab_bar_item_discover);
        }
    }

    /**
     * Hosts implement this to receive URIs from onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
