/*
 * Static holder for app-wide state and helpers. Screens register the main activity and fragments
 * through setters, so other classes such as the list adapters can reach them. Several mode flags
 * are loaded from and saved to the shared preferences together, and each setter saves at once.
 * Campus notification topics are built from a base list plus the signed-in user's topics, which
 * are read from the Realtime Database; subscriptions are then sent to Firebase Messaging, and only
 * failures are logged. The rest is stateless helpers for loose database values, epoch-second
 * times, links, dialogs, barcodes, bitmaps and density-based sizes.
 */
package edu.stanford.stanfordid.library;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.accessibility.AccessibilityManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.selbevia.origo.OrigoKeysApiFactory;
import com.selbevia.origo.api.OrigoMobileKeys;
import com.selbevia.origo.api.OrigoMobileKeysApiErrorCode;
import com.selbevia.origo.api.OrigoMobileKeysException;

import edu.stanford.stanfordid.BuildConfig;
import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.app_arts.ArtsFragment;
import edu.stanford.stanfordid.app_base.CustomWebView;
import edu.stanford.stanfordid.app_base.MainActivity;
import edu.stanford.stanfordid.app_base.SnackbarFactory;
import edu.stanford.stanfordid.app_events.EventsFragment;
import edu.stanford.stanfordid.app_home.HomeFragment;
import edu.stanford.stanfordid.app_me.ActivateKeyFragment;
import edu.stanford.stanfordid.app_me.BarcodeFragment;
import edu.stanford.stanfordid.app_me.FrontOfCardFragment;
import edu.stanford.stanfordid.app_me.HealthPassFragment;
import edu.stanford.stanfordid.app_me.KeysFragment;
import edu.stanford.stanfordid.app_me.LoginWebView;
import edu.stanford.stanfordid.app_news.NewsFragment;
import edu.stanford.stanfordid.app_news.NewsSelectTopicsFragment;
import edu.stanford.stanfordid.app_settings.SettingsFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * App-wide state and helpers: the running activity and fragments, the "STANFORD_ID" settings,
 * JSON, time, link and FCM topic helpers.
 */
public final class Shared {
    private static final String TAG = createTag("Shared");

    public enum MainContainer { GENERAL_FRAGMENT_CONTAINER, ARTS_FRAGMENT_CONTAINER }
    public enum FcmAction { SUBSCRIBE, UNSUBSCRIBE }

    // region state
    public static SharedPreferences settings = null;
    public static MainContainer curContainer = MainContainer.GENERAL_FRAGMENT_CONTAINER;
    public static boolean callCleanData = false;
    public static boolean hasRunBefore = false;
    public static boolean silentSubscribe = false;
    public static boolean askedForNotificationPermission = false;
    public static boolean isBarcodeOpen = false;
    public static boolean isUniversalLink = false;
    public static boolean openFailed = false;
    public static boolean isNewsTopicsSelectChanged = false;
    public static boolean topicIsLoggedIn = false;
    public static boolean topicIsMobileKeyInstalled = false;
    /**
     * Boxed flags where null means "not known yet". checkForEnforcedLogout sets the two presence
     * flags from the database and puts them back to null after it logs the user out.
     */
    public static Boolean isCardDataPresent = null;
    public static Boolean isUserDataPresent = null;
    public static Boolean is_mobile_id_eligible_present = null;
    public static Boolean mobile_id_eligible = null;
    public static Boolean mobile_key_eligible = null;
    /** -1 no endpoint setup running, 0 started, 1 completed. */
    public static int endpointSetupState = -1;
    /** Who opened settings: 1 keys, 2 health pass, 3 ineligible, 4 news; -1 none. */
    public static int settingsParent = -1;
    /** Who opened the login page: 1 welcome, 2 settings. */
    public static int loginWebViewParent = 0;
    public static int eventListMode = 0;
    public static int newsListMode = 0;
    public static int maxFeaturedLanding = 5;
    public static int maxCategoryLanding = 5;
    public static int maxUpcomingLanding = 5;
    /** Days of notification history: campus notifications, and the extra days counted as New. */
    public static int notiCampusDaysBefore = 7;
    public static int notiDaysEarlier = 1;
    /**
     * Default history span for getNotifyHistoryTimeUnix(): 30 days before now.
     */
    private static final int NOTI_DAYS_BEFORE = 30;
    public static String eventID = null;
    public static String eventListTitle = "";
    public static String newsListTitle = "";
    public static String urlActiCode = null;
    public static String openedByMessageTopic = null;
    public static String jsBridgeMsg = null;
    public static String seosId = null;
    public static String mobileKeyCardNumber = null;
    public static String cardData_UserEmail = null;
    public static String displayName = null;
    public static String userAffiliation = null;
    public static String userBadgeType = null;
    public static String userEmail = "";
    public static String userSunetId = "";
    public static String userUnivId = "";
    /**
     * Read by isUserStudent. The plain lists are matched against userBadgeType and the New lists
     * against userAffiliation.
     */
    public static ArrayList<String> studentAffiliatesList = new ArrayList<>();
    public static ArrayList<String> studentAffiliatesNewList = new ArrayList<>();
    public static ArrayList<String> facultyStaffAffiliatesList = new ArrayList<>();
    public static ArrayList<String> facultyStaffAffiliatesNewList = new ArrayList<>();
    /**
     * Starts with three topics. Within this class it only grows, through addToFcmCampusTopics,
     * which skips duplicates.
     */
    private static final ArrayList<String> fcmBaseTopics = new ArrayList<>(Arrays.asList("all", "health", "alert"));
    /** Topics this device gets campus notifications for: the base ones, plus the user's while signed in. */
    public static final ArrayList<String> fcmCampusTopics = new ArrayList<>(fcmBaseTopics);
    /**
     * The signed-in user's sanitized topics. retrieveTopicFields fills it and an unsubscribe
     * clears it; it is joined into fcmCampusTopics only while topicIsLoggedIn is true.
     */
    private static final ArrayList<String> fcmUserTopics = new ArrayList<>();
    private static final String FCM_MOBILE_KEY_TOPIC = "mobile_key";

    /**
     * These private flags mirror preference keys. They are read by loadSettings and written back
     * together by saveSettings.
     */
    private static boolean seamlessMode = false;
    private static boolean twistAndGoMode = false;
    private static boolean lenelConnect = false;
    private static boolean firstTimeInNews = true;
    private static boolean isCalledFromHome = false;
    private static String curHybridPage = "";
    // endregion

    // region registry
    private static MainActivity mainActivity;
    private static FragmentManager fragmentManager;
    private static OrigoMobileKeys mobileKeys;
    private static OrigoKeysApiFactory mobileKeysApiFactory;
    private static KeysFragment keysFragment;
    private static FrontOfCardFragment frontOfCardFragment;
    private static HealthPassFragment healthPassFragment;
    private static BarcodeFragment barcodeFragment;
    private static ActivateKeyFragment activateKeyFragment;
    private static SettingsFragment settingsFragment;
    private static HomeFragment homeFragment;
    private static NewsFragment newsFragment;
    private static NewsSelectTopicsFragment newsSelectTopicsFragment;
    private static EventsFragment eventsFragment;
    private static ArtsFragment artsFragment;

    /**
     * Each registry field holds whatever its setter last stored and is null until then. Callers
     * such as the news adapters use the result directly, so the matching setter must have run
     * first.
     */
    public static MainActivity getMainActivity() { return mainActivity; }
    public static void setMainActivity(MainActivity activity) { mainActivity = activity; }
    public static void setFragmentManager(FragmentManager fm) { fragmentManager = fm; }
    public static OrigoMobileKeys getMobileKeys() { return mobileKeys; }
    public static void setMobileKeys(OrigoMobileKeys keys) { mobileKeys = keys; }
    public static void setMobileKeysApiFactory(OrigoKeysApiFactory factory) { mobileKeysApiFactory = factory; }
    public static KeysFragment getKeysFragment() { return keysFragment; }
    public static void setKeysFragment(KeysFragment f) { keysFragment = f; }
    public static FrontOfCardFragment getFrontOfCardFragment() { return frontOfCardFragment; }
    public static void setFrontOfCardFragment(FrontOfCardFragment f) { frontOfCardFragment = f; }
    public static HealthPassFragment getHealthPassFragment() { return healthPassFragment; }
    public static void setHealthPassFragment(HealthPassFragment f) { healthPassFragment = f; }
    public static BarcodeFragment getBarcodeFragment() { return barcodeFragment; }
    public static void setBarcodeFragment(BarcodeFragment f) { barcodeFragment = f; }
    public static ActivateKeyFragment getActivateKeyFragment() { return activateKeyFragment; }
    public static void setActivateKeyFragment(ActivateKeyFragment f) { activateKeyFragment = f; }
    public static SettingsFragment getSettingsFragment() { return settingsFragment; }
    public static void setSettingsFragment(SettingsFragment f) { settingsFragment = f; }
    public static HomeFragment getHomeFragment() { return homeFragment; }
    public static void setHomeFragment(HomeFragment f) { homeFragment = f; }
    public static NewsFragment getNewsFragment() { return newsFragment; }
    public static void setNewsFragment(NewsFragment f) { newsFragment = f; }
    public static NewsSelectTopicsFragment getNewsSelectTopicsFragment() { return newsSelectTopicsFragment; }
    public static void setNewsSelectTopicsFragment(NewsSelectTopicsFragment f) { newsSelectTopicsFragment = f; }
    public static EventsFragment getEventsFragment() { return eventsFragment; }
    public static void setEventsFragment(EventsFragment f) { eventsFragment = f; }
    public static ArtsFragment getArtsFragment() { return artsFragment; }
    public static void setArtsFragment(ArtsFragment f) { artsFragment = f; }
    public static String getCurHybridPage() { return curHybridPage; }
    public static void setCurHybridPage(String page) { curHybridPage = page; }
    public static boolean getIsCalledFromHome() { return isCalledFromHome; }
    public static void setIsCalledFromHome(boolean b) { isCalledFromHome = b; }
    // endregion

    // region settings
    public static void loadSettings() {
        // Until settings is assigned, the fields keep their initial values. The preferences must
        // therefore be set before this is called.
        if (settings == null) return;
        seamlessMode = settings.getBoolean("seamlessMode", false);
        twistAndGoMode = settings.getBoolean("twistAndGoMode", false);
        lenelConnect = settings.getBoolean("lenelConnect", false);
        firstTimeInNews = settings.getBoolean("firstTimeInNews", true);
        silentSubscribe = settings.getBoolean("silentSubscribe", false);
        // hasRunBefore is stored under the key "isFreshInstall" here and in saveSettings, so the
        // two methods must keep using the same key.
        hasRunBefore = settings.getBoolean("isFreshInstall", false);
    }

    public static void saveSettings() {
        if (settings == null) return;
        // Writes all six flags in one edit. apply updates the in-memory preferences at once and
        // writes to disk in the background.
        settings.edit()
                .putBoolean("seamlessMode", seamlessMode)
                .putBoolean("twistAndGoMode", twistAndGoMode)
                .putBoolean("lenelConnect", lenelConnect)
                .putBoolean("firstTimeInNews", firstTimeInNews)
                .putBoolean("silentSubscribe", silentSubscribe)
                .putBoolean("isFreshInstall", hasRunBefore)
                .apply();
    }

    public static boolean getSeamlessMode() { return seamlessMode; }
    /**
     * Each toggle or setter saves at once. Without settings, the change lives only in memory for
     * this process.
     */
    public static void toggleSeamlessMode() { seamlessMode = !seamlessMode; saveSettings(); }
    public static boolean getTwistAndGoMode() { return twistAndGoMode; }
    public static void toggleTwistAndGoMode() { twistAndGoMode = !twistAndGoMode; saveSettings(); }
    /** Whether the mobile key is connected for door access. */
    public static boolean getLenelConnect() { return lenelConnect; }
    public static void setLenelConnect(boolean connected) { lenelConnect = connected; saveSettings(); }
    public static boolean getFirstTimeInNews() { return firstTimeInNews; }
    public static void setFirstTimeInNews(boolean first) { firstTimeInNews = first; saveSettings(); }
    // endregion

    // region JSON values (Firestore / Realtime Database): a missing value is null
    public static String getStringJson(Object value) {
        // Any non-null value is turned into text. For example, 42L gives "42" and a map gives its
        // toString form.
        return value == null ? null : value.toString();
    }

    public static Integer getIntegerJson(Object value) {
        Long l = getLongJson(value);
        // Narrowed from Long, so values outside int range wrap: 4294967297 becomes 1.
        return l == null ? null : l.intValue();
    }

    public static Long getLongJson(Object value) {
        // Numbers are truncated, so 3.9 gives 3.
        if (value instanceof Number) return ((Number) value).longValue();
        if (value instanceof String) {
            try {
                // Surrounding spaces are trimmed, so " 12 " gives 12. "12.5" or "abc" fail to
                // parse and give null, and so do values that are neither numbers nor strings.
                return Long.parseLong(((String) value).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    public static Boolean getBooleanJson(Object value) {
        if (value instanceof Boolean) return (Boolean) value;
        // Compares the int value, so 0.5 becomes 0 and gives false.
        if (value instanceof Number) return ((Number) value).intValue() != 0;
        // Only "true" in any case, or "1", counts as true. Any other string, such as "yes", gives
        // false, not null.
        if (value instanceof String) return ((String) value).equalsIgnoreCase("true") || value.equals("1");
        return null;
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> getObjectJson(Object value) {
        // A value that is not a map gives a new empty map, so chained get calls on missing data
        // return null instead of throwing. Keys are assumed to be strings.
        return value instanceof Map ? (Map<String, Object>) value : new HashMap<>();
    }

    public static Map<String, Object> getDocumentSnapshotJson(Object value) {
        return getObjectJson(value);
    }

    public static String getItemAtIndex(List<String> list, int index) {
        // A null list, an out-of-range index or a null element all give "".
        return (list != null && index >= 0 && index < list.size() && list.get(index) != null) ? list.get(index) : "";
    }

    /** Plain text of a value that may hold HTML entities or tags. */
    public static String clearTheString(String value) {
        // Entities are decoded and tags dropped, then the result is trimmed: "&amp; <b>x</b> "
        // becomes "& x". null gives "".
        return value == null ? "" : Html.fromHtml(value, Html.FROM_HTML_MODE_LEGACY).toString().trim();
    }
    // endregion

    // region time (unix seconds)
    public static long getUnixTimeStampPST() {
        // Epoch seconds from the system clock; no time zone is applied.
        return System.currentTimeMillis() / 1000;
    }

    public static long getNotifyHistoryTimeUnix() {
        return getNotifyHistoryTimeUnix(NOTI_DAYS_BEFORE);
    }

    public static long getNotifyHistoryTimeUnix(int daysBefore) {
        // The long literal keeps the product in long arithmetic, so large day counts do not
        // overflow int. For example, 30 days is 2,592,000 seconds back.
        return getUnixTimeStampPST() - daysBefore * 86400L;
    }

    /** Notifications at or before this are Earlier: before yesterday's start, less notiDaysEarlier days. */
    public static long getEarlierTimeStamp() {
        // Integer division gives the current UTC day number. Subtracting 1 and multiplying gives
        // yesterday's UTC midnight, and notiDaysEarlier whole days are then taken off. At noon on
        // UTC day 20000 with notiDaysEarlier 1, the result is the start of day 19998.
        return (getUnixTimeStampPST() / 86400 - 1) * 86400 - notiDaysEarlier * 86400L;
    }

    public static String getTimesPassedUnix(Long timeStamp) {
        // A null timestamp counts as 0, which gives a very large day count. A timestamp in the
        // future gives negative seconds and therefore "Just now".
        long secs = getUnixTimeStampPST() - (timeStamp == null ? 0 : timeStamp);
        if (secs < 60) return "Just now";
        // Whole units, rounded down: 7199 seconds gives "1 hour ago" and 60 seconds gives "1
        // minute ago".
        if (secs < 3600) return timesAgo(secs / 60, "minute");
        if (secs < 86400) return timesAgo(secs / 3600, "hour");
        return timesAgo(secs / 86400, "day");
    }

    private static String timesAgo(long n, String unit) {
        return n + " " + unit + (n == 1 ? "" : "s") + " ago";
    }

    public static String getTimeGreetingText() {
        // Uses the device's local time. Hours 5–11 are morning, 12–16 afternoon, and everything
        // else, including midnight to 4, is evening.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour >= 5 && hour < 12) return "Good morning";
        if (hour >= 12 && hour < 17) return "Good afternoon";
        return "Good evening";
    }

    public static String getTimeGreetingText(String name) {
        // A null or blank name gives the greeting alone; otherwise the name follows after a comma.
        return (name == null || name.trim().isEmpty()) ? getTimeGreetingText() : getTimeGreetingText() + ", " + name;
    }
    // endregion

    // region app, URLs and links
    public static String getAppVersion() {
        return BuildConfig.VERSION_NAME;
    }

    public static String getAppVersionBuild() {
        // Gives the form "Version <name> (<code>)".
        return "Version " + BuildConfig.VERSION_NAME + " (" + BuildConfig.VERSION_CODE + ")";
    }

    // Base URLs come from system properties (set by runs and tests); smCloud defaults to a local stand-in.
    public static String getSmCloudBaseUrl() {
        return System.getProperty("stanfordid.smcloud.url", "http://localhost:8085/");
    }

    /** Prefix for relative event and news image paths. */
    public static String getEventsBaseURL() {
        // With the property unset the prefix is empty, so paths are used unchanged.
        return System.getProperty("stanfordid.events.url", "");
    }

    /** Prefix for relative arts image paths. */
    public static String getArtsBaseURL() {
        return System.getProperty("stanfordid.arts.url", "");
    }

    /** Opens the url in a Custom Tab, or in CustomWebView when no browser supports Custom Tabs. */
    public static void openChromeCustomTab(String url, Context context) {
        // Returns the package of a browser that supports Custom Tabs, or null when there is none.
        String browser = CustomTabsClient.getPackageName(context, null);
        if (browser == null) {
            Intent intent = new Intent(context, CustomWebView.class).putExtra("url", url);
            // Starting an activity from a context that is not an Activity needs a new task.
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
        // Pins the intent to the browser found above, so the tab opens there.
        customTabsIntent.intent.setPackage(browser);
        if (!(context instanceof Activity)) customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        customTabsIntent.launchUrl(context, Uri.parse(url));
    }

    public static void openLink(String url, MainActivity activity, boolean inAppWebView) {
        if (inAppWebView) {
            // The in-app view is started directly, without the browser check that
            // openChromeCustomTab makes.
            activity.startActivity(new Intent(activity, CustomWebView.class).putExtra("url", url));
        } else {
            openChromeCustomTab(url, activity);
        }
    }

    public static void openLoginLink(String url, FragmentActivity activity) {
        activity.startActivity(new Intent(activity, LoginWebView.class).putExtra("url", url));
    }

    /** The app's page in the system settings. */
    public static void openAppInfoInSettings() {
        // Does nothing until the main activity is registered.
        if (mainActivity == null) return;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", mainActivity.getPackageName(), null));
        mainActivity.startActivity(intent);
    }
    // endregion

    // region FCM topics
    /** FCM topic names allow letters, digits, "-" and "_" here; anything else becomes "_". */
    public static String FcmTopicNameSanitization(String name) {
        // Every other character is replaced one for one, so "Grad Students!" becomes
        // "Grad_Students_".
        return name.replaceAll("[^A-Za-z0-9_-]", "_");
    }

    public static void addToFcmCampusTopics(String topic) {
        if (!fcmBaseTopics.contains(topic)) fcmBaseTopics.add(topic);
        updateFcmCampusTopics();
    }

    public static void updateFcmCampusTopics() {
        // Rebuilt from scratch, base topics first, so a user topic is dropped as soon as
        // topicIsLoggedIn turns false or the user list is cleared.
        fcmCampusTopics.clear();
        fcmCampusTopics.addAll(fcmBaseTopics);
        if (topicIsLoggedIn) {
            for (String topic : fcmUserTopics) {
                if (!fcmCampusTopics.contains(topic)) fcmCampusTopics.add(topic);
            }
        }
    }

    public static void retrieveTopicFields(Context context) {
        retrieveTopicFields(context, null);
    }

    /**
     * Reads the signed-in user's topics from sunets/<uid>/userData/fcmSubscribedTopics, records
     * them as campus topics and, with an action, subscribes or unsubscribes them.
     */
    public static void retrieveTopicFields(Context context, FcmAction action) {
        String uid = FirebaseAuth.getInstance().getUid();
        // With no signed-in user, the campus list goes back to the base topics only.
        if (uid == null) {
            topicIsLoggedIn = false;
            updateFcmCampusTopics();
            return;
        }
        // The read is asynchronous. The user topics and the follow-up action change only on
        // success; a failed read leaves the previous topics in place and sends nothing.
        FirebaseDatabase.getInstance().getReference().child("sunets").child(uid).child("userData")
                .child("fcmSubscribedTopics").get().addOnSuccessListener(snapshot -> {
                    fcmUserTopics.clear();
                    // Only a list value is used; anything else leaves the user topics empty. Null
                    // entries are skipped.
                    if (snapshot.getValue() instanceof List) {
                        for (Object topic : (List<?>) snapshot.getValue()) {
                            if (topic != null) fcmUserTopics.add(FcmTopicNameSanitization(topic.toString()));
                        }
                    }
                    topicIsLoggedIn = true;
                    updateFcmCampusTopics();
                    // Subscribing waits until the topics have been read, so it uses the fresh
                    // list.
                    if (action != null) FirebaseMessagingSubscription(context, action);
                });
    }

    /** Subscribes or unsubscribes the user's topics and uid topic; unsubscribing forgets the topics. */
    public static void FirebaseMessagingSubscription(Context context, FcmAction action) {
        // Works on a copy, so clearing fcmUserTopics afterwards does not affect the loop. The uid
        // is added as a topic of its own and is not sanitized.
        List<String> topics = new ArrayList<>(fcmUserTopics);
        String uid = FirebaseAuth.getInstance().getUid();
        if (uid != null) topics.add(uid);
        for (String topic : topics) fcmTopic(topic, action);
        // After an unsubscribe the user topics are forgotten, and the rebuild that follows removes
        // them from the campus list.
        if (action == FcmAction.UNSUBSCRIBE) fcmUserTopics.clear();
        updateFcmCampusTopics();
    }

    /** Follows topicIsMobileKeyInstalled with the mobile key topic. */
    public static void FcmMobileKeySubscribe() {
        fcmTopic(FCM_MOBILE_KEY_TOPIC, topicIsMobileKeyInstalled ? FcmAction.SUBSCRIBE : FcmAction.UNSUBSCRIBE);
    }

    /**
     * Sends the request without waiting for it; a failure is only logged and is not retried.
     */
    private static void fcmTopic(String topic, FcmAction action) {
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        (action == FcmAction.SUBSCRIBE ? messaging.subscribeToTopic(topic) : messaging.unsubscribeFromTopic(topic))
                .addOnFailureListener(e -> Log.w(TAG, action + " failed for topic " + topic, e));
    }

    /**
     * Reads sunets/<uid> once and records whether cardData and userData are present; a user missing
     * either, or marked logoutRequired, is logged out.
     */
    public static void checkForEnforcedLogout(Context context) {
        String uid = FirebaseAuth.getInstance().getUid();
        if (uid == null) return;
        FirebaseDatabase.getInstance().getReference().child("sunets").child(uid).get().addOnSuccessListener(snapshot -> {
            // A missing record gives an empty map, so both presence flags become false and the
            // user is logged out.
            Map<String, Object> rec = getObjectJson(snapshot.getValue());
            isCardDataPresent = rec.get("cardData") != null;
            isUserDataPresent = rec.get("userData") != null;
            // Read through getBooleanJson, so true, 1, "true" and "1" all demand a logout.
            Boolean logoutRequired = getBooleanJson(getObjectJson(rec.get("userData")).get("logoutRequired"));
            // Without a registered activity the presence flags are still set, but no logout
            // happens.
            if (mainActivity == null) return;
            if (!isCardDataPresent || !isUserDataPresent || (logoutRequired != null && logoutRequired)) {
                mainActivity.logoutTheUser("Enforced logout: missing CardData or UserData, or logoutRequired");
                // The flags described the user just logged out.
                isCardDataPresent = isUserDataPresent = null;
            }
        });
    }
    // endregion

    // region UI helpers
    public static String createTag(String name) {
        String tag = name.substring(name.lastIndexOf('.') + 1);
        // Keeps the part after the last dot and cuts it to 23 characters, the classic length limit
        // for Android log tags. For example, "a.b.MyWorker" becomes "MyWorker".
        return tag.length() > 23 ? tag.substring(0, 23) : tag;
    }

    public static void addLog(String entry) {
        Log.d(TAG, entry);
        Logger.addLogEntry(null, entry);
    }

    /** A non-cancelable spinner dialog; the caller shows and dismisses it. */
    public static Dialog setProgressDialog(Activity activity) {
        // A null activity gives null, so the caller must check before showing the dialog.
        if (activity == null) return null;
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(activity));
        dialog.setCancelable(false);
        // A transparent window leaves only the spinner visible.
        if (dialog.getWindow() != null) dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    /**
     * Shows the SDK error in a dialog (nothing for ENDPOINT_NOT_SETUP). For retryable codes a given
     * listener gets a Retry button, which calls it with a view bearing the snackbar action id.
     */
    public static void createOrigoAlert(Context context, OrigoMobileKeysException e, View.OnClickListener retryListener) {
        // A null exception has no code and gets the generic message without a retry button.
        OrigoMobileKeysApiErrorCode code = e == null ? null : e.getErrorCode();
        if (code == OrigoMobileKeysApiErrorCode.ENDPOINT_NOT_SETUP) return;
        // Codes the switch does not list keep this generic message.
        int message = R.string.error_generic_error;
        if (code != null) {
            switch (code) {
                case SDK_BUSY: message = R.string.error_api_is_busy; break;
                case INVALID_INVITATION_CODE: message = R.string.error_setup_failed_retry; break;
                case INTERNAL_ERROR: message = R.string.error_internal_error; break;
                case SERVER_UNREACHABLE: message = R.string.error_server_communication_failed; break;
                case SDK_INCOMPATIBLE: message = R.string.error_device_api_incompatible; break;
                case DEVICE_SETUP_FAILED: message = R.string.error_device_setup_failed; break;
                case DEVICE_NOT_ELIGIBLE: message = R.string.error_device_not_eligible; break;
                default: break;
            }
        }
        // An application context cannot hold a dialog, so the running activity does.
        Context dialogContext = (context instanceof Activity || mainActivity == null) ? context : mainActivity;
        AlertDialog.Builder builder = new AlertDialog.Builder(dialogContext)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(R.string.alert_title_warning)
                .setMessage(message);
        // Only these three codes offer Retry, and only when a listener is given.
        boolean retryable = code == OrigoMobileKeysApiErrorCode.INTERNAL_ERROR
                || code == OrigoMobileKeysApiErrorCode.SERVER_UNREACHABLE || code == OrigoMobileKeysApiErrorCode.SDK_BUSY;
        if (retryListener != null && retryable) {
            builder.setPositiveButton(R.string.action_retry, (dialog, which) -> {
                // The listener receives a new View carrying only the snackbar action id, not the
                // dialog's button, so it must rely on the id alone.
                View action = new View(dialogContext);
                action.setId(R.id.snackbar_action);
                retryListener.onClick(action);
            });
            builder.setNegativeButton(R.string.action_dismiss, null);
        } else {
            builder.setPositiveButton(R.string.action_dismiss, null);
        }
        builder.show();
    }

    /** Draws a Code 39 barcode of text into the image view. */
    public static void generateBarcode39(String text, ImageView imageView, int width, int height) {
        try {
            BitMatrix matrix = new MultiFormatWriter().encode(text, BarcodeFormat.CODE_39, width, height);
            // Uses the matrix's own size rather than the requested width and height.
            int w = matrix.getWidth(), h = matrix.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                // Row-major: pixel (x, y) is stored at y * w + x. Set modules are black and the
                // rest white.
                for (int x = 0; x < w; x++) pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
            imageView.setImageBitmap(Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888));
        } catch (WriterException e) {
            // On failure the image view keeps whatever it showed before.
            Log.e(TAG, "generateBarcode39: " + e.getMessage());
        }
    }

    public static void setTextViewHTML(TextView text, String html) {
        text.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT));
    }

    /** Sets the HTML with its links opening in a Custom Tab; offline a tap only shows a snackbar. */
    public static void setTextViewHTML(TextView text, String html, Context context, SnackbarFactory snackbarFactory, FragmentActivity activity) {
        SpannableStringBuilder builder = new SpannableStringBuilder(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT));
        // Each URLSpan is replaced by a ClickableSpan over the same range with the same flags. The
        // old span is removed only after its bounds have been read.
        for (URLSpan span : builder.getSpans(0, builder.length(), URLSpan.class)) {
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    // Connectivity is checked at tap time, not when the text is set.
                    if (!InternetConnection.checkConnection(context)) {
                        snackbarFactory.createAndShow(R.string.please_connect_your_device_to_internet_and_retry);
                        return;
                    }
                    // Without an activity, a tap while online opens nothing.
                    if (activity != null) activity.runOnUiThread(() -> openChromeCustomTab(span.getURL(), context));
                }
            }, builder.getSpanStart(span), builder.getSpanEnd(span), builder.getSpanFlags(span));
            builder.removeSpan(span);
        }
        text.setText(builder);
        // Without LinkMovementMethod the TextView would not deliver taps to the spans.
        text.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** A page holding a tweet's HTML at the given CSS width. */
    public static String buildHTML(String body, boolean darkMode, int width) {
        // The viewport and the wrapper div share the same width, so one CSS pixel of the content
        // maps to the card width. Dark mode adds a black background and white text.
        return "<html><head><meta name=\"viewport\" content=\"width=" + width + "\"/><style>body{margin:0;"
                + (darkMode ? "background:#000;color:#fff;" : "") + "}</style></head><body><div style=\"width:"
                + width + "px\">" + body + "</div></body></html>";
    }

    /** The bitmap cut to a centred circle. */
    public static Bitmap getClip(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The circle's diameter is the shorter side. A 200×100 bitmap gets radius 50 centred at
        // (100, 50).
        canvas.drawCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, paint);
        // SRC_IN keeps the bitmap's pixels only where the circle was drawn, so the corners stay
        // transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        Rect rect = new Rect(0, 0, w, h);
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    public static int getResourceColor(int colorId) {
        // Needs the main activity to be registered first.
        return ContextCompat.getColor(mainActivity, colorId);
    }

    public static void vibrate() {
        if (mainActivity == null) return;
        Vibrator vibrator = (Vibrator) mainActivity.getSystemService(Context.VIBRATOR_SERVICE);
        // One 100 ms pulse at the default strength. Nothing happens without an activity or a
        // vibrator service.
        if (vibrator != null) vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
    }

    public static boolean isTalkbackEnabled(Context context) {
        AccessibilityManager am = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Touch exploration must also be on, so plain accessibility services without it give
        // false.
        return am != null && am.isEnabled() && am.isTouchExplorationEnabled();
    }

    public static boolean isAppInBackground(Context context) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        // Reads this process's importance. Anything below foreground, including merely visible,
        // counts as background.
        ActivityManager.getMyMemoryState(info);
        return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    /** By badge type against the student affiliates list, or with useNewList by affiliation against the new one. */
    public static boolean isUserStudent(boolean useNewList) {
        // A null affiliation or badge type matches only if the list holds null.
        return useNewList ? studentAffiliatesNewList.contains(userAffiliation) : studentAffiliatesList.contains(userBadgeType);
    }

    public static boolean isUserStudent() {
        return isUserStudent(false);
    }
    // endregion

    // region dimensions (pixels)
    private static int dp(float value) {
        // Uses the system display density and rounds to the nearest pixel. At density 2.75, 12 dp
        // gives 33 px.
        return Math.round(value * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int artsCarouselDotSize() { return dp(4); }
    public static int getArtsCardRadius() { return dp(12); }
    public static int getArtsNavAndLinkRadius() { return dp(8); }
    public static int getEventsCardRadius() { return dp(12); }
    public static int getEventsListRadius() { return dp(8); }

    /** -1 keeps the event description's default font size. */
    public static int getEventsDetailFontSize() { return -1; }

    /** Width of a tweet card in CSS pixels: the screen width less the list's side margins. */
    public static int getTwitterCardWidth() {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        // Converts the screen width to dp and subtracts 32. For example, 1080 px at density 2.625
        // is about 411, which gives 379.
        return Math.round(dm.widthPixels / dm.density) - 32;
    }
    // endregion
}
