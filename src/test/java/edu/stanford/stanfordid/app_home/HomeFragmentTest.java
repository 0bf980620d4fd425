/*
 * Checks the home screen on the sample seed for a signed-in or signed-out user. It covers the hero
 * date, greeting and weather, the promotional card and its display rules, where row items lead,
 * the audience row chosen by affiliation, offline See all, and the delayed topic subscription with
 * the notification permission request. The @Before method resets the sign-in and the static Shared
 * and HomeFragment state, which outlive a single test, so each test starts with a fresh home model
 * and no earlier prompt. Store writes made while home is shown are read after a short idle.
 */
package edu.stanford.stanfordid.app_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.Collections;
import java.util.Map;

import edu.stanford.stanfordid.AppRun;
import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.app_base.MainActivity;
import edu.stanford.stanfordid.app_events.EventsDetailFragment;
import edu.stanford.stanfordid.app_events.EventsFragment;
import edu.stanford.stanfordid.app_hid.HidMobileKeyIssuanceFragmentTest;
import edu.stanford.stanfordid.app_home.models.HomeModel;
import edu.stanford.stanfordid.library.Shared;
import standin.Store;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Custom token used to sign in as the seeded user jdoe.
     */
    private static final String JDOE_TOKEN = "eyJhbGciOiJub25lIiwidHlwIjoiSldUIn0"
            + ".eyJ1aWQiOiJqZG9lIiwiZW1haWwiOiJqZG9lQGV4YW1wbGUuZWR1In0.local";
    /**
     * Store path of the document that feeds home and Discover, including the promotionalCard map.
     */
    private static final String HOME_DOC = "publicSettings/homeAndDiscover";

    @Before
    public void signedOut() {
        FirebaseAuth.getInstance().signOut();
        // These static flags persist across tests in one process, so they are cleared to let each
        // test see a first request and a first subscription.
        Shared.askedForNotificationPermission = false;
        Shared.silentSubscribe = false;
        // A new model drops home data cached by an earlier test.
        HomeFragment.homeData = new HomeModel();
        // This clears the recorded dialogs, so getLatestDialog reflects only this test.
        ShadowDialog.reset();
    }

    private MainActivity startSignedIn() {
        AppRun.prepare(AppRun.SAMPLE_SEED);
        FirebaseAuth.getInstance().signInWithCustomToken(JDOE_TOKEN);
        return AppRun.launch();
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static boolean shown(MainActivity main, int id) {
        return main.findViewById(id).isShown();
    }

    private static void tap(View view) {
        view.performClick();
        AppRun.idle(1000);
    }

    private static View rowItem(MainActivity main, int rowId, int position) {
        return ((RecyclerView) main.findViewById(rowId)).getChildAt(position);
    }

    private static String openedUrl(MainActivity main) {
        return shadowOf(main).getNextStartedActivity().getStringExtra("url");
    }

    private static String fragmentShown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getClass().getSimpleName();
    }

    @SuppressWarnings("unchecked")
    private static void changePromo(Object... keyValues) {
        // Reads the whole home document, sets the named keys of its promotionalCard map in pairs,
        // then writes the document back so that home re-renders.
        Map<String, Object> doc = Store.get().document(HOME_DOC);
        for (int i = 0; i < keyValues.length; i += 2) {
            ((Map<String, Object>) doc.get("promotionalCard")).put((String) keyValues[i], keyValues[i + 1]);
        }
        Store.get().setDocument(HOME_DOC, doc);
        AppRun.idle(500);
    }

    @Test
    public void homeShowsTheDateTheUsersGreetingTheHeroImageAndWeather() {
        MainActivity main = startSignedIn();

        // The expected text uses the default locale and the current time, so it is built here
        // rather than fixed.
        assertEquals(new SimpleDateFormat("EEEE, MMMM d").format(Calendar.getInstance().getTime()),
                text(main, R.id.lblHomeHeroDate));
        assertEquals(Shared.getTimeGreetingText() + ", Jane", text(main, R.id.lblHomeHeroUser));
        assertEquals("64°F Sunny", text(main, R.id.lblHomeHeroWeather));
        ImageView hero = main.findViewById(R.id.imgHomeHero);
        assertEquals(R.drawable.stanford_square_image, shadowOf(hero.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void greetingTakesTheDisplayNameForAPlaceholderFirstNameAndNoNameSignedOut() {
        MainActivity main = startSignedIn();
        // A first name of "FNU" is passed over, and the greeting takes the first word of the
        // display name, "Janie".
        Store.get().update(Map.of("sunets/jdoe/cardData/firstname", "FNU", "sunets/jdoe/userData/displayname", "Janie Doe"));
        AppRun.idle(500);
        assertEquals(Shared.getTimeGreetingText() + ", Janie", text(main, R.id.lblHomeHeroUser));

        FirebaseAuth.getInstance().signOut();
        // After sign-out the relaunch shows only the time greeting and hides both audience rows.
        main = AppRun.launch();
        assertEquals(Shared.getTimeGreetingText(), text(main, R.id.lblHomeHeroUser));
        assertFalse(shown(main, R.id.layoutForStudents));
        assertFalse(shown(main, R.id.layoutForFacultyStaff));
    }

    @Test
    public void promotionalCardTapOpensItsLink() {
        MainActivity main = startSignedIn();

        assertEquals("Welcome week", text(main, R.id.txtPromotionalTitle));
        tap(main.findViewById(R.id.layoutPromotional));
        assertEquals("https://www.example.edu/welcome", openedUrl(main));
    }

    @Test
    public void promotionalCardFollowsItsModeAndNeedsTitleAndImage() {
        MainActivity main = startSignedIn();
        String today = LocalDate.now().toString();

        // Mode 0 hides the card; mode 2 needs today within startDate and endDate, shown here with
        // both set to today; mode 4 needs the user's id in sunets.
        changePromo("mode", 0L);
        assertFalse(shown(main, R.id.layoutPromotional));
        changePromo("mode", 2L, "startDate", "2020-01-01", "endDate", "2020-12-31");
        assertFalse(shown(main, R.id.layoutPromotional));
        changePromo("startDate", today, "endDate", today);
        assertTrue(shown(main, R.id.layoutPromotional));
        // Each call rewrites the stored card, so values from earlier calls, such as the dates,
        // stay set.
        changePromo("mode", 4L, "sunets", Collections.singletonList("someone"));
        assertFalse(shown(main, R.id.layoutPromotional));
        changePromo("sunets", Collections.singletonList("jdoe"));
        assertTrue(shown(main, R.id.layoutPromotional));
        // Under mode 1 a title of only spaces hides the card, and so does an empty imageUrl.
        changePromo("mode", 1L, "title", " ");
        assertFalse(shown(main, R.id.layoutPromotional));
        changePromo("title", "Welcome week", "imageUrl", "");
        assertFalse(shown(main, R.id.layoutPromotional));
    }

    @Test
    public void rowsOpenTheEventTheirLinksAndDiscover() {
        MainActivity main = startSignedIn();

        tap(rowItem(main, R.id.rvFeaturedEventsRow, 0));
        // A featured event tap sets Shared.eventID before the detail is shown.
        assertEquals("ev1", Shared.eventID);
        assertEquals(EventsDetailFragment.class.getSimpleName(), fragmentShown(main));
        main.getOnBackPressedDispatcher().onBackPressed();
        AppRun.idle(1000);
        tap(main.findViewById(R.id.lblFeaturedEventsRowSeeAll));
        assertEquals(EventsFragment.class.getSimpleName(), fragmentShown(main));
        main.getOnBackPressedDispatcher().onBackPressed();
        AppRun.idle(1000);

        // Position 1, the second item, opens its own link.
        tap(rowItem(main, R.id.rvWhereToEatRow, 1));
        assertEquals("https://www.example.edu/green-table", openedUrl(main));
        tap(main.findViewById(R.id.lblWhereToEatRowSeeAll));
        assertEquals("https://dining.example.edu", openedUrl(main));
        assertTrue(AppRun.visibleTexts(main.findViewById(R.id.rvHomeInTheSpotlightRow))
                .contains("A century of campus architecture"));
        tap(rowItem(main, R.id.rvForStudentsRow, 0));
        assertEquals("https://www.example.edu/course-catalog", openedUrl(main));
        tap(rowItem(main, R.id.rvMoreToExploreRow, 0));
        assertEquals("https://www.example.edu/campus-map", openedUrl(main));

        tap(main.findViewById(R.id.lblMoreToExploreRowSeeAll));
        // See all on More to explore switches the bottom bar to Discover instead of opening a
        // link.
        assertEquals(R.id.tab_bar_item_discover, ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).getSelectedItemId());
        assertEquals("DiscoverFragment", fragmentShown(main));
    }

    @Test
    public void audienceRowFollowsTheAffiliation() {
        MainActivity main = startSignedIn();
        assertTrue(shown(main, R.id.layoutForStudents));
        assertFalse(shown(main, R.id.layoutForFacultyStaff));

        // Affiliation "staff" shows the faculty and staff row, while "affiliate" matches neither
        // row.
        Store.get().write("sunets/jdoe/userData/affiliation", "staff");
        AppRun.idle(500);
        assertTrue(shown(main, R.id.layoutForFacultyStaff));
        assertFalse(shown(main, R.id.layoutForStudents));
        Store.get().write("sunets/jdoe/userData/affiliation", "affiliate");
        AppRun.idle(500);
        assertFalse(shown(main, R.id.layoutForFacultyStaff));
        assertFalse(shown(main, R.id.layoutForStudents));
    }

    @Test
    public void offlineSeeAllShowsTheNoConnectionMessage() {
        MainActivity main = startSignedIn();
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline; pending intents are cleared so the
        // null check below sees only this test's taps.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        shadowOf(main).clearNextStartedActivities();

        tap(main.findViewById(R.id.lblMoreToExploreRowSeeAll));
        assertTrue(AppRun.visibleTexts(main.getWindow().getDecorView())
                .contains(main.getString(R.string.please_connect_your_device_to_internet_and_retry)));
        // The message is shown but home stays in front, and the dining See all starts no activity
        // either.
        assertEquals("HomeFragment", fragmentShown(main));
        tap(main.findViewById(R.id.lblWhereToEatRowSeeAll));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void signedInHomeSubscribesTopicsAfterItsDelayAndAsksForNotificationsOnce() {
        MainActivity main = startSignedIn();
        SharedPreferences settings = main.getSharedPreferences("STANFORD_ID", Context.MODE_PRIVATE);
        assertFalse(settings.getBoolean("silentSubscribe", false));
        // The topic subscription waits on a delay; seven seconds of idle pass it and set the
        // silentSubscribe preference.
        AppRun.idle(7000);
        assertTrue(settings.getBoolean("silentSubscribe", false));

        // never asked before: the system's request; the system answers that it is blocked, so Settings is offered
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // After a denial the app shows its own "Permission Required" dialog, which offers
        // Settings.
        HidMobileKeyIssuanceFragmentTest.answerRequested(main, PackageManager.PERMISSION_DENIED);
        Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue(AppRun.visibleTexts(asked.getWindow().getDecorView()).contains("Permission Required"));
        asked.dismiss();
        AppRun.launch();
        // After relaunch the latest dialog is still the dismissed one, so no further prompt was
        // shown.
        assertEquals(asked, ShadowDialog.getLatestDialog());
    }

    @Test
    public void notificationRequestSignedOutIsTheSystemOneAndNoneOnceGranted() {
        AppRun.prepare(AppRun.SAMPLE_SEED);
        MainActivity main = AppRun.launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);

        // The flag is reset so that the next launch decides afresh; with the permission granted,
        // no dialog appears, yet the flag is set again.
        Shared.askedForNotificationPermission = false;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        FirebaseAuth.getInstance().signInWithCustomToken(JDOE_TOKEN);
        main = AppRun.launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(Shared.askedForNotificationPermission);
    }
}
