/*
 * Robolectric tests for the news section. They cover the first-visit Get started flow, picking and
 * saving topics, the landing rows, story lists per topic, story ages, opening and sharing stories,
 * and the settings and close buttons. Each test seeds the Store, and sometimes adds or removes
 * documents before it navigates. It moves through screens by clicking real views with a 1 s idle
 * after each click, and it identifies the current screen by the top fragment's tag. The inner news
 * page lives in a child fragment manager, so page() and top() reach different levels.
 */
package edu.stanford.stanfordid.app_news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import edu.stanford.stanfordid.AppRun;
import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.app_base.MainActivity;
import edu.stanford.stanfordid.library.DotsIndicatorDecoration;
import standin.Store;

/**
 * The tall h1000dp configuration lets the RecyclerViews lay out enough children for row() to find
 * the entries below the first few.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class NewsTest {
    private static final String JDOE = "eyJhbGciOiJub25lIiwidHlwIjoiSldUIn0"
            + ".eyJ1aWQiOiJqZG9lIiwiZW1haWwiOiJqZG9lQGV4YW1wbGUuZWR1In0.local";
    /**
     * Alert text the app shows when saving topic selections fails.
     */
    private static final String SAVE_FAILED =
            "Uh oh! Something went wrong while saving your topic selections. Please try again from Settings.";
    /**
     * Activity under test; start sets it, and the helpers read it.
     */
    private MainActivity main;

    /** Starts the app with the sample seed, signed in as jdoe or not; without topics, jdoe has chosen none yet. */
    private void start(boolean signedIn, boolean withTopics) {
        FirebaseAuth.getInstance().signOut();
        AppRun.prepare(AppRun.SAMPLE_SEED);
        if (signedIn) FirebaseAuth.getInstance().signInWithCustomToken(JDOE);
        // Written before launch, so the app starts with no saved topics for the user.
        if (!withTopics) Store.get().write("sunets/jdoe/selectedNewsTopics", null);
        main = AppRun.launch();
    }

    /**
     * Fragment in the main container; its tag names the screen the user sees.
     */
    private Fragment top() {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The page NewsFragment shows (landing, list or topics). */
    private View page() {
        // Goes through the news fragment's child fragment manager to reach its inner page.
        return top().getChildFragmentManager().findFragmentById(R.id.news_fragment_container).getView();
    }

    private static void click(View view) {
        view.performClick();
        AppRun.idle(1000);
    }

    /**
     * Searches only the children the list has laid out, so the row must be on screen. The error
     * lists the texts that were visible.
     */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRun.visibleTexts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError(text + " not in " + AppRun.visibleTexts(list));
    }

    /** News from Home's hidden spotlight "see all", through Get started on a first visit. */
    private void openNews(boolean signedIn, boolean withTopics) {
        start(signedIn, withTopics);
        click(top().getView().findViewById(R.id.lblHomeInTheSpotlightSeeAll));
        // Get started appears only on a first visit, so it is clicked only when that screen is on
        // top.
        if ("newsGetStartedFragment".equals(top().getTag())) click(top().getView().findViewById(R.id.btnGetStarted));
    }

    /**
     * Signed in with no topics saved; Discover's news card and Get started then lead to topic
     * selection.
     */
    private void openSelectTopicsFromDiscover() {
        start(true, false);
        main.<BottomNavigationView>findViewById(R.id.bottom_navigation).setSelectedItemId(R.id.tab_bar_item_discover);
        AppRun.idle(1000);
        click(top().getView().findViewById(R.id.layoutNewsCard));
        click(top().getView().findViewById(R.id.btnGetStarted));
    }

    /**
     * Checks every dialog shown during the test, not just the latest, so an alert that was later
     * covered still counts.
     */
    private static boolean alertShown(String message) {
        return ShadowDialog.getShownDialogs().stream().map(d -> d.findViewById(android.R.id.message))
                .anyMatch(v -> v instanceof TextView && ((TextView) v).getText().toString().equals(message));
    }

    /**
     * Drains Robolectric's queue of started activities and returns the last one, or null if none.
     * Since this empties the queue, a later call sees only what started after it.
     */
    private static Intent lastStarted() {
        Intent last = null;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) last = next;
        return last;
    }

    /**
     * Sharing goes through a chooser that wraps a send intent; its subject is a fixed heading line
     * followed by the story title, and its text is the story link.
     */
    private static void assertSharedChooser(String title, String link) {
        Intent chooser = lastStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Stanford News\n" + title, send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(link, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Fakes a horizontal drag at the row's middle height: down at the list's center, ten moves 20
     * ms apart stepping evenly toward toX, and up at 220 ms. For a 400-px list with toX 395, x
     * goes 200, 219.5, 239, … 395.
     */
    private static void swipe(RecyclerView list, View row, float toX) {
        long t = SystemClock.uptimeMillis();
        float y = row.getTop() + row.getHeight() / 2f, x = list.getWidth() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x + (toX - x) * i / 10, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, toX, y, 0));
        AppRun.idle(2000);
    }

    /**
     * Builds a news document whose link and description come from the title, with a single
     * category id.
     */
    private static Map<String, Object> story(String title, String dateTime, String categoryId) {
        Map<String, Object> story = new HashMap<>();
        story.put("title", title);
        story.put("link", "https://news.example.edu/" + title);
        story.put("description", title + ".");
        story.put("imageUrl", "https://images.example.edu/x.jpg");
        story.put("dateTime", dateTime);
        story.put("categoryIds", Arrays.asList(categoryId));
        return story;
    }

    @Test
    public void firstVisitFromHomeGoesThroughGetStartedToNewsAndLaterStraightToNews() {
        start(false, true);
        View seeAll = top().getView().findViewById(R.id.lblHomeInTheSpotlightSeeAll);
        // The see-all link is hidden yet still takes a click.
        assertFalse(seeAll.isShown());
        click(seeAll);
        assertEquals("newsGetStartedFragment", top().getTag());

        click(top().getView().findViewById(R.id.btnGetStarted));
        assertEquals("newsFragment", top().getTag());
        assertTrue(AppRun.visibleTexts(page()).contains("Latest stories"));

        click(top().getView().findViewById(R.id.lblNewsClose));
        assertEquals("homeFragment", top().getTag());
        click(top().getView().findViewById(R.id.lblHomeInTheSpotlightSeeAll));
        assertEquals("newsFragment", top().getTag());
    }

    @Test
    public void signedInFirstVisitFromDiscoverSavesTheChosenTopicsAndMovesOn() {
        openSelectTopicsFromDiscover();
        assertEquals("newsSelectTopicsFragment", top().getTag());
        RecyclerView topics = top().getView().findViewById(R.id.rvNewsTopicsList);
        assertEquals(Arrays.asList("Choose all", "Science", "Arts", "In the spotlight"), AppRun.visibleTexts(topics));
        TextView button = top().getView().findViewById(R.id.btnNewsTopicSelDone);
        // The button reads Skip while nothing is selected and Done once any topic is.
        assertEquals("Skip", button.getText().toString());

        click(row(topics, "Arts"));
        assertEquals("Done", button.getText().toString());
        click(button);

        // The saved value is the list of chosen topic ids, here one id for Arts.
        assertEquals(Arrays.asList(2L), Store.get().read("sunets/jdoe/selectedNewsTopics"));
        assertFalse(alertShown(SAVE_FAILED));
        assertEquals("newsFragment", top().getTag());
    }

    @Test
    public void chooseAllTogglesEveryTopicAndAFailedSaveShowsTheAlert() {
        openNews(true, false);
        RecyclerView topics = top().getView().findViewById(R.id.rvNewsTopicsList);
        TextView button = top().getView().findViewById(R.id.btnNewsTopicSelDone);
        click(row(topics, "Choose all"));
        for (String title : Arrays.asList("Choose all", "Science", "Arts", "In the spotlight")) {
            assertTrue(title, row(topics, title).isSelected());
        }
        assertEquals("Done", button.getText().toString());
        click(row(topics, "Science"));
        // Deselecting any single topic also clears Choose all.
        assertFalse(row(topics, "Choose all").isSelected());
        click(row(topics, "Arts"));
        click(row(topics, "In the spotlight"));
        // Once every topic is deselected, the button goes back to Skip.
        assertEquals("Skip", button.getText().toString());

        click(row(topics, "Science"));
        FirebaseAuth.getInstance().signOut(); // the server finds no user to save for
        click(button);
        // The save fails, the alert shows, and the flow still moves on to news.
        assertTrue(alertShown(SAVE_FAILED));
        assertEquals("newsFragment", top().getTag());
    }

    @Test
    public void skipSavesNothingAndMovesOnToNews() {
        openSelectTopicsFromDiscover();
        click(top().getView().findViewById(R.id.btnNewsTopicSelDone));
        // Skip writes nothing to the saved topics.
        assertNull(Store.get().read("sunets/jdoe/selectedNewsTopics"));
        assertEquals("newsFragment", top().getTag());
    }

    @Test
    public void landingShowsLatestStoriesSpotlightCarouselAndTopicTiles() {
        openNews(false, true);
        RecyclerView latest = page().findViewById(R.id.rvNewsLandingRow1);
        List<String> card = AppRun.visibleTexts(latest.getChildAt(0));
        assertEquals(Arrays.asList("Science", "New lab opens for quantum research", "New lab opens for quantum research."),
                card.subList(0, 3));
        // Older stories show their age as whole days followed by d.
        assertTrue(card.get(3), card.get(3).matches("\\d+d"));
        List<String> row = AppRun.visibleTexts(latest.getChildAt(1));
        assertEquals(Arrays.asList("Arts", "Student orchestra tours the coast"), row.subList(0, 2));
        assertTrue(row.get(2), row.get(2).matches("\\d+d"));

        RecyclerView spotlight = page().findViewById(R.id.rvNewsLandingRow3);
        assertTrue(AppRun.visibleTexts(spotlight).contains("A century of campus architecture"));
        assertTrue(spotlight.getItemDecorationAt(0) instanceof DotsIndicatorDecoration);
        assertTrue(spotlight.getOnFlingListener() instanceof PagerSnapHelper);

        List<String> texts = AppRun.visibleTexts(page());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Explore topics", "Science", "Arts")));
        // The landing page has no Twitter section.
        assertFalse(texts.toString(), texts.contains("From Twitter"));
    }

    @Test
    public void storyAgeCountsSecondsMinutesHoursAndDaysAndOneSpotlightStoryHasNoDots() {
        // ISO-like pattern with a numeric zone offset, matching the dateTime the app parses.
        DateTimeFormatter iso = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");
        ZonedDateTime now = ZonedDateTime.now();
        start(false, true);
        // Removes seeded story n4; the spotlight row then holds one item, and the test expects no
        // dot indicator for it.
        Store.get().setDocument("news/n4", null);
        // A story an hour in the future shows 0s, so negative ages are shown as zero.
        Store.get().setDocument("news/a", story("Future", iso.format(now.plusHours(1)), "5"));
        // 150 s shows as 2m, 3 h 5 min as 3h and 2 d 1 h as 2d, so each unit is rounded down.
        Store.get().setDocument("news/b", story("Minutes", iso.format(now.minusSeconds(150)), "5"));
        Store.get().setDocument("news/c", story("Hours", iso.format(now.minusHours(3).minusMinutes(5)), "5"));
        Store.get().setDocument("news/d", story("Days", iso.format(now.minusDays(2).minusHours(1)), "5"));
        click(top().getView().findViewById(R.id.lblHomeInTheSpotlightSeeAll));
        click(top().getView().findViewById(R.id.btnGetStarted));

        RecyclerView latest = page().findViewById(R.id.rvNewsLandingRow1);
        assertTrue(AppRun.visibleTexts(latest.getChildAt(0)).contains("0s"));
        assertTrue(AppRun.visibleTexts(latest.getChildAt(1)).contains("2m"));
        assertTrue(AppRun.visibleTexts(latest.getChildAt(2)).contains("3h"));
        assertTrue(AppRun.visibleTexts(latest.getChildAt(3)).contains("2d"));
        RecyclerView spotlight = page().findViewById(R.id.rvNewsLandingRow3);
        assertEquals(1, spotlight.getAdapter().getItemCount());
        assertEquals(0, spotlight.getItemDecorationCount());
    }

    @Test
    public void seeAllSpotlightTopicTilesAndTopicsListOpenTheirStoryLists() {
        openNews(true, true);
        click(page().findViewById(R.id.lblNewsLandingRow1SeeAll));
        // The All news list shows its header and then each story's category line and title.
        assertEquals(Arrays.asList("All news", "Science", "New lab opens for quantum research", "Arts",
                "Student orchestra tours the coast", "Spotlight, Arts", "A century of campus architecture",
                "Spotlight", "Rowing team wins the regatta"), AppRun.visibleTexts(page()));

        click(top().getView().findViewById(R.id.lblNewsClose));
        click(page().findViewById(R.id.lblNewsLandingRow3SeeAll));
        assertEquals(Arrays.asList("In the spotlight", "Spotlight, Arts", "A century of campus architecture",
                "Spotlight", "Rowing team wins the regatta"), AppRun.visibleTexts(page()));

        click(top().getView().findViewById(R.id.lblNewsClose));
        click(row(page().findViewById(R.id.rvNewsLandingRow4), "Arts"));
        assertEquals(Arrays.asList("Arts", "Arts", "Student orchestra tours the coast", "Spotlight, Arts",
                "A century of campus architecture"), AppRun.visibleTexts(page()));

        click(top().getView().findViewById(R.id.lblNewsClose));
        click(page().findViewById(R.id.lblNewsLandingRow4SeeAll));
        RecyclerView topics = page().findViewById(R.id.rvNewsTopicsList);
        assertEquals(Arrays.asList("Science", "Arts", "In the spotlight"), AppRun.visibleTexts(topics));
        click(row(topics, "Science"));
        assertEquals(Arrays.asList("Science", "Science", "New lab opens for quantum research"), AppRun.visibleTexts(page()));
    }

    @Test
    public void aTopicListsStoriesWithAnyOfItsIdsAndATopicWithoutStoriesStaysOnThePage() {
        start(true, true);
        Map<String, Object> campus = new HashMap<>();
        campus.put("titleId", 3);
        campus.put("title", "Campus");
        // This topic has two category ids, and its list takes in stories that match either one.
        campus.put("recId", Arrays.asList("5", "9"));
        Store.get().setDocument("newsTopics/3", campus);
        Map<String, Object> empty = new HashMap<>(campus);
        empty.put("titleId", 4);
        empty.put("title", "Empty");
        empty.put("recId", Arrays.asList("99"));
        Store.get().setDocument("newsTopics/4", empty);
        click(top().getView().findViewById(R.id.lblHomeInTheSpotlightSeeAll));

        click(page().findViewById(R.id.lblNewsLandingRow4SeeAll));
        click(row(page().findViewById(R.id.rvNewsTopicsList), "Empty"));
        // A topic whose id matches no story leaves the user on the Topics page.
        assertTrue(AppRun.visibleTexts(page()).contains("Topics"));
        click(row(page().findViewById(R.id.rvNewsTopicsList), "Campus"));
        assertEquals(Arrays.asList("Campus", "Science", "New lab opens for quantum research", "Spotlight, Arts",
                "A century of campus architecture", "Spotlight", "Rowing team wins the regatta"), AppRun.visibleTexts(page()));
    }

    @Test
    public void aStoryTapOpensACustomTabAndARightSwipeSharesIt() {
        // Installs a browser so a custom tab can resolve to a package.
        AppRun.installBrowser();
        openNews(false, true);
        click(row(page().findViewById(R.id.rvNewsLandingRow1), "New lab opens for quantum research"));
        Intent tab = lastStarted();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("https://news.example.edu/1", tab.getDataString());
        assertEquals("com.android.chrome", tab.getPackage());

        click(page().findViewById(R.id.lblNewsLandingRow1SeeAll));
        RecyclerView list = page().findViewById(R.id.rvNewsList);
        // A drag to the right edge shares the story.
        swipe(list, row(list, "Student orchestra tours the coast"), list.getWidth() - 5);
        assertSharedChooser("Student orchestra tours the coast", "https://news.example.edu/2");
    }

    @Test
    public void aLeftSwipeSharesNothingAndWithTalkBackTheLongPressMenuShares() {
        openNews(true, true);
        click(page().findViewById(R.id.lblNewsLandingRow1SeeAll));
        RecyclerView list = page().findViewById(R.id.rvNewsList);
        lastStarted(); // forget what started before
        swipe(list, row(list, "Student orchestra tours the coast"), 5);
        Intent started = lastStarted();
        // A drag to the left starts no chooser, though some other activity may have started.
        assertTrue(started == null || !Intent.ACTION_CHOOSER.equals(started.getAction()));

        click(top().getView().findViewById(R.id.lblNewsClose));
        // With touch exploration on, a long press opens a menu instead of expecting a swipe.
        shadowOf(main.getSystemService(AccessibilityManager.class)).setTouchExplorationEnabled(true);
        click(page().findViewById(R.id.lblNewsLandingRow3SeeAll));
        row(page().findViewById(R.id.rvNewsList), "Rowing team wins the regatta").performLongClick();
        AppRun.idle(500);
        // the popup menu is the window added last
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(main.getWindowManager())).getViews();
        ListView menu = findList(windows.get(windows.size() - 1));
        assertEquals("Share", ((TextView) menu.getChildAt(0).findViewById(R.id.title)).getText().toString());
        // Clicks the menu's first item, Share.
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        AppRun.idle(500);
        assertSharedChooser("Rowing team wins the regatta", "https://news.example.edu/4");
    }

    @Test
    public void theGearOpensSettingsAndCloseLeavesNews() {
        openNews(false, true);
        click(top().getView().findViewById(R.id.btnNewsSettings));
        assertEquals("settingsFragment", top().getTag());
        // Back from settings returns to the news screen.
        main.getOnBackPressedDispatcher().onBackPressed();
        AppRun.idle(1000);
        assertEquals("newsFragment", top().getTag());

        click(top().getView().findViewById(R.id.lblNewsClose));
        assertEquals("homeFragment", top().getTag());
    }

    /**
     * Depth-first search of the view tree for the first ListView; it returns null if there is
     * none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
