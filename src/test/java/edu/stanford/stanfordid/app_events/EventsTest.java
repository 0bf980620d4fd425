/*
 * Exercises the events screens end to end: the landing with its three rows, the list modes
 * switched by the Featured, Upcoming and Category buttons, category lists, the detail page, its
 * calendar intent and its WebView links. Each test seeds Store with the sample data and may
 * overwrite documents before or after launch. It then taps views and checks visible texts,
 * Shared.eventListMode or started intents. Store writes made while a screen is shown are picked up
 * after idling, which is how the tests check that lists and the detail page follow the
 * collections.
 */
package edu.stanford.stanfordid.app_events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.CalendarContract;
import android.util.Base64;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import edu.stanford.stanfordid.AppRun;
import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.app_base.MainActivity;
import edu.stanford.stanfordid.library.Shared;
import standin.Store;

@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    private static MainActivity start() {
        // prepare comes before launch so that the app starts on the seeded data.
        AppRun.prepare(AppRun.SAMPLE_SEED);
        return AppRun.launch();
    }

    private static void tap(MainActivity main, int id) {
        main.findViewById(id).performClick();
        // Two seconds of idle let the click's fragment transaction and the list loads that follow
        // it complete.
        AppRun.idle(2000);
    }

    private static void tapRow(MainActivity main, int listId, int index) {
        RecyclerView list = main.findViewById(listId);
        // getChildAt counts laid-out children, so index is a position only among the rows
        // currently on screen.
        list.getChildAt(index).performClick();
        AppRun.idle(2000);
    }

    private static void back(MainActivity main) {
        main.getOnBackPressedDispatcher().onBackPressed();
        AppRun.idle(2000);
    }

    private static List<String> texts(MainActivity main) {
        // Only texts under the main fragment container are collected, so the tab bar and other
        // containers do not show up in the lists.
        return AppRun.visibleTexts(main.findViewById(R.id.fragment_container));
    }

    private static String topTag(MainActivity main) {
        // Tags such as "eventsDetailFragment" and "homeFragment" tell which screen is in front.
        return main.getTopmostVisibleFragment().getTag();
    }

    /** An event of the sample seed with some fields changed. */
    private static Map<String, Object> event(String id, Object... fieldsAndValues) {
        // Starts from the seeded document of that id. Each name at an even index is followed by
        // its new value, so event("ev1", "title", "X") is ev1 with its title replaced. Callers
        // store the result with setDocument, sometimes under another id such as events/ev4.
        Map<String, Object> event = Store.get().document("events/" + id);
        for (int i = 0; i < fieldsAndValues.length; i += 2) event.put((String) fieldsAndValues[i], fieldsAndValues[i + 1]);
        return event;
    }

    private static String loadedHtml(MainActivity main) {
        WebView web = main.findViewById(R.id.eventDetailWebView);
        // The detail WebView is loaded with Base64-encoded data, so the last loaded data is
        // decoded back into the HTML string.
        return new String(Base64.decode(shadowOf(web).getLastLoadData().data, Base64.DEFAULT));
    }

    private static boolean openLink(MainActivity main, String url) {
        WebView web = main.findViewById(R.id.eventDetailWebView);
        // A minimal request for a main-frame GET made with a user gesture; only getUrl carries
        // test data.
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
        // Returns the app's WebViewClient decision: true when the app handled the link itself by
        // starting an activity, false when the link is left to the WebView.
        return shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request);
    }

    // ---- from the app's start

    @Test
    public void discoverCardOpensTheLandingWhoseSeeAllAndTopButtonsSwitchLists() {
        MainActivity main = start();
        tap(main, R.id.tab_bar_item_discover);
        tap(main, R.id.layoutEventsCard);

        List<String> landing = texts(main);
        assertTrue(landing.toString(), landing.containsAll(List.of("Featured", "Spring Concert",
                "Browse by category", "Music", "Upcoming", "Robotics Lecture")));
        RecyclerView categories = main.findViewById(R.id.rvEventsLandingRow2);
        // This counts adapter items rather than visible children, so it checks which categories
        // the landing chose to keep.
        assertEquals(1, categories.getAdapter().getItemCount());   // Music; Lectures is not on the landing

        tap(main, R.id.lblEventsLandingRow1SeeAll);
        // The asserts here and below show that mode 1 is the featured list, 2 the upcoming list
        // and 3 a single category.
        assertEquals(1, Shared.eventListMode);
        List<String> featured = texts(main);
        assertTrue(featured.toString(), featured.contains("Spring Concert"));
        assertFalse(featured.toString(), featured.contains("Jazz Night"));   // not sponsored

        tap(main, R.id.btnUpcoming);
        assertEquals(2, Shared.eventListMode);
        assertTrue(texts(main).toString(), texts(main).containsAll(List.of("Spring Concert", "Robotics Lecture", "Jazz Night")));

        tap(main, R.id.btnCategory);
        assertTrue(texts(main).toString(), texts(main).containsAll(List.of("Categories", "Lectures", "Music")));
    }

    @Test
    public void aCategoryTapListsItsEventsUnderItsName() {
        MainActivity main = start();
        // See all on the home featured row opens the events landing.
        tap(main, R.id.lblFeaturedEventsRowSeeAll);

        tapRow(main, R.id.rvEventsLandingRow2, 0);   // Music, the landing category
        assertEquals(3, Shared.eventListMode);
        List<String> music = texts(main);
        assertTrue(music.toString(), music.containsAll(List.of("Music", "Spring Concert", "Jazz Night")));
        assertFalse(music.toString(), music.contains("Robotics Lecture"));

        tap(main, R.id.btnCategory);
        RecyclerView categories = main.findViewById(R.id.rvEventsCategoriesList);
        // The tap goes on the row's name text rather than on the row view itself.
        categories.getChildAt(0).findViewById(R.id.txtName).performClick();   // Lectures
        AppRun.idle(2000);
        List<String> lectures = texts(main);
        assertTrue(lectures.toString(), lectures.containsAll(List.of("Lectures", "Robotics Lecture")));
        assertFalse(lectures.toString(), lectures.contains("Spring Concert"));
    }

    @Test
    public void homesFeaturedCardOpensTheEventsDetail() throws IOException {
        // A local HTTP server on a free port (port 0) answers every path with 404 and records the
        // path, which is enough to see which image the detail page requests.
        HttpServer images = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        List<String> asked = new CopyOnWriteArrayList<>();
        images.createContext("/", exchange -> {
            asked.add(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        images.start();
        // The events URL property points at this server; it is cleared in finally so that later
        // tests use the default.
        System.setProperty("stanfordid.events.url", "http://127.0.0.1:" + images.getAddress().getPort() + "/");
        try {
            AppRun.prepare(AppRun.SAMPLE_SEED);
            // This is written after prepare and before launch, so the home row already shows the
            // changed event.
            Store.get().setDocument("events/ev1", event("ev1", "imageUrl", "event1.jpg",
                    "description", "<p>Tickets <a href=\"https://tickets.example.edu/1\">here</a></p>"));
            MainActivity main = AppRun.launch();
            // Installs a browser package so that the link tap below has one to target.
            AppRun.installBrowser();

            tapRow(main, R.id.rvFeaturedEventsRow, 0);
            assertEquals("eventsDetailFragment", topTag(main));
            // The assertion covers the exact visible texts and their order, so any label added to
            // or hidden on the detail page changes this list.
            assertEquals(List.of("Close", "Music", "Spring Concert", "Sponsored by Lectures", "Mar 11",
                    "6:00 PM - 8:00 PM", "Add to calendar", "Memorial Hall", "Everyone", "Description"), texts(main));
            AppRun.waitFor(() -> asked.contains("/event1.jpg"));
            assertTrue(loadedHtml(main), loadedHtml(main).contains("<a href=\"https://tickets.example.edu/1\""));

            assertTrue(openLink(main, "https://tickets.example.edu/1"));
            Intent tab = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, tab.getAction());
            assertEquals("https://tickets.example.edu/1", tab.getDataString());
            // The link opens through an intent pinned to a browser package rather than inside the
            // WebView.
            assertEquals("com.android.chrome", tab.getPackage());
        } finally {
            System.clearProperty("stanfordid.events.url");
            images.stop(0);
        }
    }

    @Test
    public void addToCalendarSendsTheEventsTitlePlaceBeginAndEnd() {
        MainActivity main = start();
        tap(main, R.id.lblFeaturedEventsRowSeeAll);
        tapRow(main, R.id.rvEventsLandingRow3, 0);   // Robotics Lecture

        tap(main, R.id.lblEventsDetailAddToCalendar);
        Intent calendar = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, calendar.getAction());
        assertEquals("vnd.android.cursor.item/event", calendar.getType());
        assertEquals("Robotics Lecture", calendar.getStringExtra(CalendarContract.Events.TITLE));
        assertEquals("Memorial Hall", calendar.getStringExtra(CalendarContract.Events.EVENT_LOCATION));
        // 2025-03-12T18:00:00-0700 and 20:00:00-0700
        assertEquals(1741827600000L, calendar.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        // The end is 7,200,000 ms after the begin, the two hours from 6:00 to 8:00 PM.
        assertEquals(1741834800000L, calendar.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));
    }

    @Test
    public void closeAndBackLeaveEvents() {
        MainActivity main = start();
        tap(main, R.id.lblFeaturedEventsRowSeeAll);
        tap(main, R.id.btnFeatured);
        tapRow(main, R.id.rvEventsList, 0);
        // isShown is false when the view or any of its ancestors is not visible.
        assertFalse(main.findViewById(R.id.btnFeatured).isShown());   // the detail hides the events header

        // the close buttons work offline too
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network makes the device look offline while both close buttons are tapped;
        // the network is restored before back so that the rest of the test runs online.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tap(main, R.id.lblEventsDetailClose);
        assertTrue(texts(main).toString(), texts(main).contains("Featured"));
        tap(main, R.id.lblEventsClose);
        assertTrue(texts(main).toString(), texts(main).contains("Browse by category"));
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Back from the landing leaves the events screens for home.
        back(main);
        assertEquals("homeFragment", topTag(main));

        tap(main, R.id.lblFeaturedEventsRowSeeAll);
        tapRow(main, R.id.rvEventsLandingRow1, 0);
        back(main);
        // Back from a detail opened on the landing brings back the header that the detail hid.
        assertTrue(main.findViewById(R.id.btnFeatured).isShown());
        tap(main, R.id.imgEventsClose);
        assertEquals("homeFragment", topTag(main));
    }

    // ---- rules, branches and error paths

    private static Map<String, Object> category(long id, String name, String isLanding) {
        // isLanding is a string flag: "1" keeps a category on the landing and "0" leaves it off,
        // as the next test shows.
        return Map.of("id", id, "name", name, "type", "Event Type", "imageUrl", "", "isLanding", isLanding);
    }

    @Test
    public void landingCapsItsRowsAndKeepsOnlyLandingCategories() {
        AppRun.prepare(AppRun.SAMPLE_SEED);
        List<Object> events = new ArrayList<>();
        // One non-landing category comes first, then six landing categories and six copies of ev1
        // with new ids and titles, so each landing section has six candidates.
        List<Object> categories = new ArrayList<>(List.of(category(11, "Lectures", "0")));
        for (int i = 1; i <= 6; i++) {
            events.add(event("ev1", "eventID", "f" + i, "title", "Event " + i));
            categories.add(category(20 + i, "Category " + i, "1"));
        }
        Store.get().setDocument("publicSettings/eventsLanding", Map.of("titles",
                Map.of("section1", "Featured", "section2", "Browse by category", "section3", "Upcoming"),
                "section1", events, "section2", categories, "section3", events));
        MainActivity main = AppRun.launch();
        tap(main, R.id.lblFeaturedEventsRowSeeAll);

        for (int row : new int[] {R.id.rvEventsLandingRow1, R.id.rvEventsLandingRow2, R.id.rvEventsLandingRow3}) {
            // Every row holds five of its six candidates, so the landing caps each row at five;
            // Lectures, with isLanding "0", is dropped and never counted.
            assertEquals(5, ((RecyclerView) main.findViewById(row)).getAdapter().getItemCount());
        }
        List<String> landing = texts(main);
        assertTrue(landing.toString(), landing.contains("Category 1"));
        assertFalse(landing.toString(), landing.contains("Lectures"));
    }

    @Test
    public void detailShowsRangesAllDayEndMessagesAndHidesWhatAnEventLacks() {
        MainActivity main = start();
        tapRow(main, R.id.rvFeaturedEventsRow, 0);
        TextView date = main.findViewById(R.id.lblEventsDetailEventDate);
        TextView time = main.findViewById(R.id.lblEventsDetailEventTime);
        TextView timeMessage = main.findViewById(R.id.lblEventsDetailEventTimeMsg);

        // The page follows the event; a day of a longer event is "Ongoing".
        Store.get().setDocument("events/ev1", event("ev1", "isoBeginDate", "Mar 11", "isoEndDate", "Mar 14",
                "isoEndDateLocalist", "2025-03-14T20:00:00-07:00", "isoEventDate", "2025-03-12", "eventDate", "Mar 12",
                "allDay", true));
        AppRun.idle(1000);
        assertEquals("Ongoing from Mar 11\nto Mar 14\n\nMar 12", date.getText().toString());
        assertEquals("All day", time.getText().toString());

        // With no eventDate and allDay false, the date is only the range, the time range ends at
        // endTimeLocalist, and endTimeMsg is shown under it.
        Store.get().setDocument("events/ev1", event("ev1", "isoBeginDate", "Mar 11", "isoEndDate", "Mar 14",
                "isoEndDateLocalist", "2025-03-14T20:00:00-07:00", "isoEventDate", "2025-03-10",
                "allDay", false, "endTimeLocalist", "7:00 PM", "endTimeMsg", "Doors close at 6:30 PM", "calEventEnd", "later"));
        AppRun.idle(1000);
        assertEquals("From Mar 11\nto Mar 14", date.getText().toString());
        assertEquals("6:00 PM - 7:00 PM", time.getText().toString());
        assertEquals("Doors close at 6:30 PM", timeMessage.getText().toString());
        assertTrue(timeMessage.isShown());
        tap(main, R.id.lblEventsDetailAddToCalendar);   // an end that does not parse is left out
        Intent calendar = shadowOf(main).getNextStartedActivity();
        // Since calEventEnd "later" does not parse, only the begin extra is sent; the begin is
        // 86,400,000 ms, one day, before the Robotics Lecture begin in the calendar test.
        assertEquals(1741741200000L, calendar.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        assertFalse(calendar.hasExtra(CalendarContract.EXTRA_EVENT_END_TIME));

        Store.get().setDocument("events/ev1", event("ev1", "categories", List.of(), "sponsors", List.of(),
                "audiences", null, "locationText", "", "description", "", "isoBeginDate", ""));
        AppRun.idle(1000);
        assertEquals(List.of("Close", "Spring Concert"), texts(main));
        for (int id : new int[] {R.id.loEventsDetailCalendar, R.id.loEventsDetailLocation, R.id.loEventsDetailAudience,
                R.id.loEventsDetailDescription}) {
            assertFalse(main.findViewById(id).isShown());
        }
    }

    @Test
    public void descriptionIsCleanedIntoTheStyledPageAndOnlyLinksWithAHostOpenATab() {
        AppRun.prepare(AppRun.SAMPLE_SEED);
        // The description carries an inline handler, a script element and a mailto link.
        Store.get().setDocument("events/ev1", event("ev1", "description",
                "<p onclick=\"steal()\">Hi</p><script>steal()</script><a href=\"mailto:events@example.edu\">Mail</a>"));
        MainActivity main = AppRun.launch();
        AppRun.installBrowser();
        tapRow(main, R.id.rvFeaturedEventsRow, 0);

        String html = loadedHtml(main);
        // The page is a head holding this fixed style, followed by the cleaned body.
        assertTrue(html, html.contains("<style>body{margin:0px;}a{color:#B1040E;}*{font-family:'Source Sans Pro';font-size:12pt;}</style>"));
        // The cleaned body keeps the paragraph without its onclick, drops the script with its text
        // and adds rel="nofollow" to the link.
        assertTrue(html, html.endsWith("</head><p>Hi</p><a href=\"mailto:events@example.edu\" rel=\"nofollow\">Mail</a>"));
        // A mailto URL has no host, so the client returns false and starts no activity.
        assertFalse(openLink(main, "mailto:events@example.edu"));   // left to the WebView
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void listsFollowTheEventsAndCategoriesCollections() {
        MainActivity main = start();
        tap(main, R.id.lblFeaturedEventsRowSeeAll);
        // ev3 is copied under the new id ev4 with a new eventID and title; sponsored puts it in
        // the featured list, and its begin millis put it last in both lists below.
        Store.get().setDocument("events/ev4", event("ev3", "eventID", "ev4", "title", "Poetry Reading",
                "sponsored", true, "beginDateTimeMillis", 1741900000000L));
        // Setting the document to null deletes ev2, and Robotics Lecture no longer appears in the
        // upcoming list that follows.
        Store.get().setDocument("events/ev2", null);
        // A new category with isLanding "0" still appears in the full categories list.
        Store.get().setDocument("eventsCategories/12", category(12, "Readings", "0"));
        AppRun.idle(1000);

        tap(main, R.id.btnFeatured);
        // The order is exact and is read from laid-out rows, so all rows must fit on screen.
        assertEquals(List.of("Spring Concert", "Poetry Reading"), titles(main));
        tap(main, R.id.btnUpcoming);
        assertEquals(List.of("Spring Concert", "Jazz Night", "Poetry Reading"), titles(main));
        tap(main, R.id.btnCategory);
        assertTrue(texts(main).toString(), texts(main).containsAll(List.of("Lectures", "Music", "Readings")));
    }

    private static List<String> titles(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.rvEventsList);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each laid-out row's txtName is read in order, so only rows on screen are collected.
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.txtName)).getText().toString());
        }
        return titles;
    }
}
