/*
 * Sends app statistics to Mixpanel through the StatisticsReporter interface. The constructor
 * obtains a Mixpanel client and ties its people profile to the client's distinct id. init
 * registers super properties that Mixpanel attaches to later tracked events. logEvent and
 * removeEvent add device state to an event's property map, apply its numeric increments to the
 * people profile and then track it. Property keys, the project token, service names and probed
 * file paths are built at run time by decodeCharKeys and decodeIntKeys, which read static tables
 * filled in the static initializer, so those tables must be set before any decode call.
 */
package com.selbevia.origo.statistics;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.runtime.decoder.CipherState;
import com.runtime.decoder.Counter;
import com.runtime.decoder.reflect.MethodCache;
import com.selbevia.origo.api.OrigoAdditionalMetadata;
import com.selbevia.origo.api.OrigoMobileKeys;
import com.selbevia.origo.api.OrigoMobileKeysApi;
import com.selbevia.origo.api.OrigoMobileKeysException;
import com.selbevia.origo.logger.OrigoLogger;
import com.selbevia.origo.statistics.events.AppEvent;
import com.selbevia.origo.statistics.events.SessionEvent;
import com.selbevia.origo.util.IdentifierHasher;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;
import org.slf4j.Logger;

/**
 * Every public method is final and, apart from getSessionCount and setSessionName, works through
 * the single Mixpanel client built in the constructor.
 */
public class MixpanelStatisticsReporter implements StatisticsReporter {

    /**
     * Application context passed to Mixpanel, used to fetch system services and handed to
     * StatisticsPreferences for stored identifiers and values.
     */
    private final Context context;
    private final StatisticsPreferences propertyHelper;
    /**
     * Logger with an empty name from the Origo logger factory; removeEvent and getSessionCount
     * write debug lines through it.
     */
    private final Logger logger = OrigoLogger.getLoggerFactory().getLogger("");
    /**
     * Assigned once by initMixpanel during construction; every reporting method dereferences it
     * without a null check.
     */
    private MixpanelAPI mixpanel;

    /**
     * Kept exactly as given to the constructor; init registers this value, clientId, appId and
     * buildId as super properties.
     */
    private final String trackingId;
    private final String clientId;
    private final String appId;
    private final String buildId;

    /**
     * Byte table read by decodeMethodName when it builds the names of methods looked up by
     * reflection.
     */
    private static byte[] byteTable;
    private static int byteTableOffset;
    /**
     * Char table indexed by decodeCharKeys at offset plus position; charSeed is mixed into every
     * character it decodes.
     */
    private static char[] charTable;
    /**
     * Int table that decodeIntKeys transforms entry by entry to form its round schedule.
     */
    private static int[] intTable;
    private static long charSeed;
    private static int decodeCounterA;
    private static int decodeCounterB;
    private static int flowCounterA;
    private static int flowCounterB;

    /**
     * Elapsed-realtime reading taken in the static block, so hoursSinceStart measures from the
     * time this class was initialized, not from device boot.
     */
    private static final long startElapsedRealtime;

    /**
     * Eight paths decoded once at class load; hasRootPaths appends a decoded suffix to each one
     * and checks whether that file exists.
     */
    private static final String[] rootPaths;

    static {
        // The byte table is set first and the char and int tables right after, before any decode
        // call below, because decodeMethodName, decodeCharKeys and decodeIntKeys read these
        // statics directly.
        initByteTable();
        decodeCounterA = 0;
        decodeCounterB = 1;
        flowCounterA = 0;
        flowCounterB = 1;
        initTables();
        android.os.Process.getElapsedCpuTime();
        Gravity.getAbsoluteGravity(0, 0);
        TextUtils.indexOf("", "", 0, 0);
        ExpandableListView.getPackedPositionType(0L);
        TextUtils.indexOf("", '0');
        ViewConfiguration.getTapTimeout();
        View.combineMeasuredStates(0, 0);
        Drawable.resolveOpacity(0, 0);
        ViewConfiguration.getScrollBarSize();
        Drawable.resolveOpacity(0, 0);
        View.getDefaultSize(0, 0);
        android.os.Process.getThreadPriority(0);
        MotionEvent.axisFromString("");
        Drawable.resolveOpacity(0, 0);
        ViewConfiguration.getScrollFriction();
        SystemClock.currentThreadTimeMillis();
        View.resolveSize(0, 0);
        TextUtils.indexOf("", "", 0);
        Color.alpha(0);
        Gravity.getAbsoluteGravity(0, 0);
        SystemClock.currentThreadTimeMillis();
        ExpandableListView.getPackedPositionGroup(0L);
        ExpandableListView.getPackedPositionType(0L);
        ViewConfiguration.getGlobalActionKeyTimeout();
        ViewConfiguration.getEdgeSlop();
        View.getDefaultSize(0, 0);
        View.MeasureSpec.getSize(0);
        KeyEvent.normalizeMetaState(0);
        TypedValue.complexToFloat(0);
        PointF.length(0.0F, 0.0F);
        ViewConfiguration.getEdgeSlop();
        ViewConfiguration.getWindowTouchSlop();
        TextUtils.indexOf("", "");
        ExpandableListView.getPackedPositionType(0L);
        View.getDefaultSize(0, 0);
        KeyEvent.getDeadChar(0, 0);
        Gravity.getAbsoluteGravity(0, 0);
        Color.red(0);
        ExpandableListView.getPackedPositionForChild(0, 0);
        // Captured before the paths are decoded, so the hour counts reported by init start here.
        startElapsedRealtime = SystemClock.elapsedRealtime();
        String[] paths = new String[8];
        // Each path comes from a key character, a table offset and a length, and is interned so
        // equal strings share one instance.
        paths[0] = decodeCharKeys((char) (19300 - (ViewConfiguration.getPressedStateDuration() >> 16)),
                316 - (ViewConfiguration.getTouchSlop() >> 8), 6 - View.resolveSizeAndState(0, 0, 0)).intern();
        long threadTime = SystemClock.currentThreadTimeMillis();
        paths[1] = decodeCharKeys((char) ((threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 34907),
                322 - TextUtils.indexOf("", "", 0), Color.alpha(0) + 12).intern();
        paths[2] = decodeCharKeys((char) Gravity.getAbsoluteGravity(0, 0),
                (ViewConfiguration.getScrollDefaultDelay() >> 16) + 334, Color.argb(0, 0, 0, 0) + 13).intern();
        paths[3] = decodeIntKeys(new int[]{}, Color.red(0) + 17).intern();
        paths[4] = decodeCharKeys((char) (45864 - (ViewConfiguration.getPressedStateDuration() >> 16)),
                Color.alpha(0) + 347, (ViewConfiguration.getScrollBarSize() >> 8) + 16).intern();
        float maxVolume = AudioTrack.getMaxVolume();
        paths[5] = decodeIntKeys(new int[]{}, 17 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)).intern();
        paths[6] = decodeIntKeys(new int[]{}, (ViewConfiguration.getLongPressTimeout() >> 16) + 21).intern();
        paths[7] = decodeIntKeys(new int[]{}, TextUtils.getCapsMode("", 0, 0) + 12).intern();
        rootPaths = paths;
        int step = flowCounterA + 107;
        flowCounterB = step % 128;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Fields are stored before initMixpanel runs, and Mixpanel is ready when the constructor
     * returns, so init and the logging methods can be called right after construction.
     */
    public MixpanelStatisticsReporter(Context context, String trackingId, String clientId, String appId, String buildId) {
        this.context = context;
        this.trackingId = trackingId;
        this.clientId = clientId;
        this.appId = appId;
        this.buildId = buildId;
        // Created here, but the methods below call static StatisticsPreferences helpers with the
        // context rather than going through this instance.
        this.propertyHelper = new StatisticsPreferences();
        initMixpanel(context);
    }

    private void initMixpanel(Context context) {
        int step = flowCounterB + 23;
        flowCounterA = step % 128;
        // The project token is decoded at run time instead of being kept as a literal.
        String mixpanelTokenString = decodeIntKeys(new int[]{}, android.os.Process.getGidForName("") + 33).intern();

        // The false argument leaves tracking opted in by default; getInstance returns the client
        // for this context and token.
        mixpanel = MixpanelAPI.getInstance(context, mixpanelTokenString, false);
        // The same distinct id is passed to the people profile and to identify, so tracked events
        // and people updates are recorded under one identity.
        String userId = mixpanel.getDistinctId();
        mixpanel.getPeople().withIdentity(userId);
        mixpanel.identify(userId);
        int tail = flowCounterA + 39;
        flowCounterB = tail % 128;
        if (tail % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    @Override
    public final void init() {
        // Entries are collected in a fresh map and registered in one call at the end; each key is
        // a decoded string.
        Map<String, Object> properties = new HashMap<>();
        // The first value comes from StatisticsPreferences.getOrCreateId, so repeated init calls
        // on one device register whatever identifier that helper keeps.
        properties.put(decodeCharKeys((char) KeyEvent.normalizeMetaState(0), KeyEvent.getMaxKeyCode() >> 16,
                15 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern(), StatisticsPreferences.getOrCreateId(context));
        properties.put(decodeCharKeys((char) Color.blue(0), (android.os.Process.myPid() >> 22) + 15,
                View.resolveSize(0, 0) + 14).intern(), trackingId);
        // Registered as a double; for example, 90 minutes after class load this is 1.5.
        properties.put(decodeCharKeys((char) (Color.green(0) + 9138), AndroidCharacter.getMirror('0') - 19,
                14 - Gravity.getAbsoluteGravity(0, 0)).intern(), hoursSinceStart());
        properties.put(decodeIntKeys(new int[]{}, (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 15).intern(), clientId);
        float length = PointF.length(0.0F, 0.0F);
        properties.put(decodeIntKeys(new int[]{}, (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 11).intern(), buildId);

        // Each lookup in this block may throw OrigoMobileKeysException; a failure skips the rest
        // of the block and is only printed, while appId and the final constant entry below are
        // still added and registered.
        try {
            properties.put(decodeCharKeys((char) (View.resolveSizeAndState(0, 0, 0) + 58539),
                    43 - (ViewConfiguration.getTouchSlop() >> 8),
                    (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 14).intern(),
                    OrigoMobileKeysApi.getInstance().getMobileKeys().getEndpointInfo().getAllocatedFileSystemSize());

            // Rating and feedback are put only when non-null, so the map never holds null for
            // those keys; each getter is called twice, once for the check and once for the value.
            if (OrigoMobileKeysApi.getInstance().getCustomerRating() != null) {
                properties.put(decodeCharKeys((char) KeyEvent.keyCodeFromString(""), View.combineMeasuredStates(0, 0) + 57,
                        15 - View.resolveSize(0, 0)).intern(), OrigoMobileKeysApi.getInstance().getCustomerRating());
                int step = flowCounterB + 103;
                flowCounterA = step % 128;
            }
            if (OrigoMobileKeysApi.getInstance().getCustomerFeedback() != null) {
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                properties.put(decodeCharKeys(
                        (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 45849),
                        View.getDefaultSize(0, 0) + 72, (KeyEvent.getMaxKeyCode() >> 16) + 17).intern(),
                        OrigoMobileKeysApi.getInstance().getCustomerFeedback());
            }
        } catch (OrigoMobileKeysException e) {
            e.printStackTrace();
        }

        properties.put(decodeCharKeys((char) ((ViewConfiguration.getScrollBarSize() >> 8) + 9304),
                TextUtils.indexOf("", "", 0) + 89, View.MeasureSpec.makeMeasureSpec(0, 0) + 13).intern(), appId);

        // A constant zero is registered under its own decoded key.
        properties.put(decodeCharKeys((char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 18011),
                Drawable.resolveOpacity(0, 0) + 102, 17 - MotionEvent.axisFromString("")).intern(), 0);

        // Mixpanel merges these into its stored super properties; a key that is already present
        // takes the new value.
        mixpanel.registerSuperPropertiesMap(properties);
        int tail = flowCounterB + 5;
        flowCounterA = tail % 128;
        if (tail % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    @Override
    public final void removeEventsOfType(StatisticsEvent.EventType type) {
        int step = flowCounterA + 81;
        flowCounterB = step % 128;
        mixpanel.timeEvent(type.eventName());
        if (step % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        int tail = flowCounterA + 111;
        flowCounterB = tail % 128;
        if (tail % 2 == 0) {
            int trap = 31 / 0;
        }
    }

    @Override
    public final void removeEvent(StatisticsEvent event) {
        // Increments go to the people profile before the event is tracked; an empty map skips the
        // people call.
        Map<String, Number> additionalProperties = event.getIncrements();
        if (!additionalProperties.isEmpty()) {
            int step = flowCounterB + 31;
            flowCounterA = step % 128;
            if (step % 2 != 0) {
                mixpanel.getPeople().increment(additionalProperties);
                ((Object) null).hashCode();
                throw null;
            }
            mixpanel.getPeople().increment(additionalProperties);
        }

        // New entries are written into the map returned by getProperties, and that same map is
        // logged and tracked below.
        Map<String, Object> p = event.getProperties();
        // Mixpanel's own foreground flag for the app is stored with the event.
        p.put(decodeCharKeys((char) (-1 - MotionEvent.axisFromString("")), 120 - Color.alpha(0),
                (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 10).intern(), mixpanel.isAppInForeground());

        // The two instanceof checks decide the extra fields: an AppEvent gets the stored value but
        // no isRooted flag, a SessionEvent gets the isRooted flag but no stored value, and any
        // other event gets both.
        if (!(event instanceof SessionEvent)) {
            p.put(decodeIntKeys(new int[]{}, 18 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern(),
                    StatisticsPreferences.loadStoredValue(context));
        }
        // isRooted runs its file and tag probes again on each non-AppEvent, because its result is
        // not cached.
        if (!(event instanceof AppEvent)) {
            int step = flowCounterB + 87;
            flowCounterA = step % 128;
            float length = PointF.length(0.0F, 0.0F);
            long threadTime = SystemClock.currentThreadTimeMillis();
            p.put(decodeCharKeys((char) ((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 30442),
                    131 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1),
                    13 - View.resolveSizeAndState(0, 0, 0)).intern(), isRooted());
        }

        // The debug arguments are, in order, the event type, the distinct id, the event properties
        // and Mixpanel's current super properties, to fill the placeholders of the decoded format
        // string.
        Object[] objectArray = new Object[4];
        JSONObject superProperties = mixpanel.getSuperProperties();
        Logger logger = this.logger;
        char formatKey = (char) (TextUtils.indexOf("", '0', 0) + 1);
        long threadTime = SystemClock.currentThreadTimeMillis();
        String format = decodeCharKeys(formatKey, (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 142,
                (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 83).intern();
        objectArray[0] = event.getType();
        objectArray[1] = mixpanel.getDistinctId();
        objectArray[2] = p;
        objectArray[3] = superProperties;
        logger.debug(format, objectArray);
        // Tracked under the type's event name with the enriched map; Mixpanel adds the registered
        // super properties to it.
        mixpanel.trackMap(event.getType().eventName(), p);
    }

    @Override
    public final void logEvent(StatisticsEvent event) {
        int step = flowCounterB + 33;
        flowCounterA = step % 128;
        // The connectivity flag is added first, and removeEvent then does the increments,
        // enrichment, logging and tracking, so a logged event carries every field removeEvent adds
        // plus this one.
        Map<String, Object> p = event.getProperties();
        float scrollFriction = ViewConfiguration.getScrollFriction();
        p.put(decodeCharKeys((char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1),
                226 - (ViewConfiguration.getTouchSlop() >> 8), Drawable.resolveOpacity(0, 0) + 17).intern(),
                isNetworkConnected());
        removeEvent(event);
        int tail = flowCounterA + 65;
        flowCounterB = tail % 128;
    }

    private boolean isNetworkConnected() {
        int step = flowCounterB + 123;
        flowCounterA = step % 128;
        ConnectivityManager cm;
        if (step % 2 != 0) {
            // The name of the system service is decoded at run time before it is passed to
            // getSystemService.
            cm = (ConnectivityManager) context.getSystemService(
                    decodeIntKeys(new int[]{}, 74 >> ExpandableListView.getPackedPositionGroup(1L)).intern());
        } else {
            cm = (ConnectivityManager) context.getSystemService(
                    decodeIntKeys(new int[]{}, 12 - ExpandableListView.getPackedPositionGroup(0L)).intern());
        }
        // A null manager counts as not connected rather than raising an exception.
        if (cm == null) return false;

        // With no active network the method returns false without asking about connection state.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {
            int check = flowCounterA + 55;
            flowCounterB = check % 128;
            if (activeNetwork.isConnected()) {
                int result = flowCounterB + 55;
                flowCounterA = result % 128;
                return result % 2 == 0;
            }
        }
        return false;
    }

    /**
     * Three probes run in order, tag check, file check, then the path list, and the first positive
     * result ends the check; for example, tags without the decoded marker, no file at the decoded
     * path and no existing root path give false.
     */
    private static boolean isRooted() {
        int step = flowCounterB + 77;
        flowCounterA = step % 128;
        if (step % 2 != 0) {
            boolean testKeys = hasTestKeys();
            int trap = 73 / 0;
            if (testKeys) {
                return true;
            }
        } else if (hasTestKeys()) {
            return true;
        }
        // hasRootPaths is reached only when hasSuBinary finds nothing, so a device where the
        // single file exists never has its path list checked.
        if (!hasSuBinary()) {
            int next = flowCounterB + 21;
            flowCounterA = next % 128;
            if (!hasRootPaths()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reports true for the first entry of rootPaths whose path plus the decoded suffix names an
     * existing file; if none exists it returns false.
     */
    private static boolean hasRootPaths() {
        int step = flowCounterB + 73;
        flowCounterA = step % 128;
        // The suffix is decoded afresh on every call and appended to each path unchanged.
        String suffix = decodeCharKeys((char) (TextUtils.lastIndexOf("", '0') + 63599),
                Color.argb(0, 0, 0, 0) + 243, 2 - Color.green(0)).intern();
        for (String path : rootPaths) {
            if (new File(path + suffix).exists()) {
                return true;
            }
        }
        int tail = flowCounterB + 121;
        flowCounterA = tail % 128;
        return false;
    }

    /**
     * Checks for one decoded file path; any exception from decoding or from File.exists, such as a
     * SecurityException, is reported as false instead of being thrown.
     */
    private static boolean hasSuBinary() {
        boolean exists;
        try {
            String suFilePath = decodeIntKeys(new int[]{}, 25 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern();
            exists = (new File(suFilePath)).exists();
        } catch (Exception e) {
            return false;
        }
        if (exists) {
            int step = flowCounterA + 21;
            flowCounterB = step % 128;
            return true;
        }
        int step = flowCounterA + 57;
        flowCounterB = step % 128;
        return false;
    }

    private static boolean hasTestKeys() {
        int step = flowCounterA + 73;
        flowCounterB = step % 128;
        String str;
        if (step % 2 == 0) {
            // Build.TAGS can be null on some builds, and a null value means the check fails, so
            // false is returned before any string search.
            str = Build.TAGS;
            int trap = 83 / 0;
            if (str == null) {
                return false;
            }
        } else {
            str = Build.TAGS;
            if (str == null) {
                return false;
            }
        }
        int next = flowCounterA + 29;
        flowCounterB = next % 128;
        if (next % 2 == 0) {
            if (!str.contains(decodeCharKeys((char) (ViewConfiguration.getTouchSlop() >>> 68),
                    9064 % KeyEvent.getDeadChar(0, 1), Color.red(1) * 32).intern())) {
                return false;
            }
        } else {
            // The result is true only when the tags string contains the decoded marker; a plain
            // substring match is used, not a match on separate tokens.
            if (!str.contains(decodeCharKeys((char) (ViewConfiguration.getTouchSlop() >> 8),
                    KeyEvent.getDeadChar(0, 0) + 245, Color.red(0) + 9).intern())) {
                return false;
            }
        }
        int tail = flowCounterB + 113;
        flowCounterA = tail % 128;
        return true;
    }

    /**
     * Converts the time elapsed since class load into hours through millisToHours.
     */
    private static double hoursSinceStart() {
        int step = flowCounterA + 67;
        flowCounterB = step % 128;
        long age = step % 2 == 0
                ? SystemClock.elapsedRealtime() ^ startElapsedRealtime
                : SystemClock.elapsedRealtime() - startElapsedRealtime;
        return millisToHours(age);
    }

    private static double millisToHours(long ms) {
        int step = flowCounterA + 41;
        int next = flowCounterB = step % 128;
        // Divides by 3,600,000 in double arithmetic, so fractions survive: 5,400,000 ms gives 1.5
        // and 0 gives 0.0.
        double hours = ms / (1000 * 3600d);
        int tail = next + 31;
        flowCounterA = tail % 128;
        if (tail % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return hours;
    }

    @Override
    public final void logMessage(String message) {
        // A fresh map means only the name key is registered, and the super properties from init
        // stay in place.
        Map<String, Object> props = new HashMap<>();
        setUserNameProperties(message, props);
        mixpanel.registerSuperPropertiesMap(props);
        int step = flowCounterA + 7;
        flowCounterB = step % 128;
    }

    private void setUserNameProperties(String userName, Map<String, Object> props) {
        int step = flowCounterA + 87;
        flowCounterB = step % 128;
        if (userName != null) {
            // Locale.US keeps the case mapping the same on every device locale; under a Turkish
            // locale, for example, a lowercase i would otherwise turn into a dotted capital.
            // "anna" becomes "ANNA".
            userName = userName.toUpperCase(Locale.US);
            MixpanelAPI.People people = mixpanel.getPeople();
            char peopleKey = (char) Gravity.getAbsoluteGravity(0, 0);
            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            // The uppercased name is set on the people profile under one decoded key and put into
            // the super property map under a second decoded key.
            people.set(decodeCharKeys(peopleKey, 253 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1),
                    11 - Color.red(0)).intern(), userName);
            props.put(decodeCharKeys((char) (48 - AndroidCharacter.getMirror('0')), 254 - TextUtils.getOffsetAfter("", 0),
                    11 - Color.green(0)).intern(), userName);
            int tail = flowCounterA + 29;
            flowCounterB = tail % 128;
        }
    }

    @Override
    public final int getSessionCount() {
        int step = flowCounterB + 59;
        flowCounterA = step % 128;
        int count;
        if (step % 2 != 0) {
            Logger logger = this.logger;
            char formatKey = (char) (ViewConfiguration.getScrollBarFadeDuration() * 69);
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            logger.debug(decodeCharKeys(formatKey,
                    8088 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                    30 >> MotionEvent.axisFromString("")).intern(), Integer.valueOf(18989));
            count = 18859;
        } else {
            Logger logger = this.logger;
            char formatKey = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            logger.debug(decodeCharKeys(formatKey,
                    (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 264,
                    50 - MotionEvent.axisFromString("")).intern(), Integer.valueOf(5000));
            count = 5000;
        }
        int tail = flowCounterA + 119;
        flowCounterB = tail % 128;
        if (tail % 2 == 0) {
            throw null;
        }
        return count;
    }

    @Override
    public final void setSessionName(String userName) {
        int step = flowCounterB + 113;
        flowCounterA = step % 128;
        StatisticsPreferences.addHashedEntry(context, userName);
        StatisticsPreferences.storeHashedValue(context, userName);
        int tail = flowCounterB + 97;
        flowCounterA = tail % 128;
        if (tail % 2 != 0) {
            throw null;
        }
    }

    @Override
    public final void setMobileKeys(OrigoMobileKeys mobileKeys) {
        try {
            Set<String> clientIds = new HashSet<>();
            Set<String> credentialIds = new HashSet<>();
            // listMobileKeys is called again for the loop test and for each lookup, and any of
            // those calls can throw OrigoMobileKeysException, which ends the whole loop at the
            // catch below.
            for (int j = 0; j < mobileKeys.listMobileKeys().size(); j++) {
                int step = flowCounterB + 125;
                flowCounterA = step % 128;
                OrigoAdditionalMetadata metadata =
                        mobileKeys.listMobileKeys().get(j).getAdditionalMetadata();
                String accountId = mobileKeys.listMobileKeys().get(j).getExternalId();
                String credentialId = metadata.getCredentialSerialNumber();

                // A null external id or serial number is skipped rather than hashed.
                if (accountId != null) {
                    int next = flowCounterA + 9;
                    flowCounterB = next % 128;
                    if (next % 2 != 0) {
                        clientIds.add(IdentifierHasher.hash(accountId));
                    } else {
                        clientIds.add(IdentifierHasher.hash(accountId));
                        int trap = 98 / 0;
                    }
                }
                if (credentialId != null) {
                    int next = flowCounterB + 37;
                    flowCounterA = next % 128;
                    if (next % 2 == 0) {
                        credentialIds.add(IdentifierHasher.hash(credentialId));
                    } else {
                        credentialIds.add(IdentifierHasher.hash(credentialId));
                        throw null;
                    }
                }
                int tail = flowCounterB + 53;
                flowCounterA = tail % 128;
            }
        } catch (OrigoMobileKeysException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void flush() {
        int step = flowCounterB + 21;
        flowCounterA = step % 128;
        mixpanel.flush();
        int tail = flowCounterB + 49;
        flowCounterA = tail % 128;
    }

    // Decodes a string from blocks of packed ints using the reflective cipher rounds.
    private static String decodeIntKeys(int[] data, int length) {
        try {
            CipherState state = new CipherState();
            char[] block = new char[4];
            char[] output = new char[data.length * 2];
            // The table is read directly; if it were null the transform step would be skipped and
            // keys.length below would fail.
            int[] keys = intTable;
            if (keys != null) {
                int step = decodeCounterA + 107;
                decodeCounterB = step % 128;
                int keyCount = keys.length;
                int[] transformedKeys = new int[keyCount];
                for (int index = 0; index < keyCount; index++) {
                    int loopStep = decodeCounterA + 71;
                    decodeCounterB = loopStep % 128;
                    int keyValue = keys[index];
                    int transformedValue;
                    try {
                        Object[] args = {keyValue};
                        // Reflected methods are cached in MethodCache under a fixed key, so the
                        // class load and getMethod lookup happen only on the first call and later
                        // calls reuse the Method.
                        Object method = MethodCache.cache.get(-912037765);
                        if (method == null) {
                            Class type = (Class) MethodCache.loadClass(View.MeasureSpec.getMode(0) + 1199,
                                    (char) (Color.rgb(0, 0, 0) + 16777216),
                                    20 - (ViewConfiguration.getLongPressTimeout() >> 16));
                            byte zero = (byte) 0;
                            byte one = (byte) (zero + 1);
                            method = type.getMethod(decodeMethodName(zero, one, (byte) (one - 1)), int.class);
                            MethodCache.cache.put(-912037765, method);
                        }
                        transformedValue = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw error;
                    }
                    transformedKeys[index] = transformedValue;
                }
                keys = transformedKeys;
            }
            // The schedule has as many entries as intTable, and the rounds index up to entry 17,
            // so the table needs at least 18 entries for any data to be decoded.
            int keyCount = keys.length;
            int[] schedule = new int[keyCount];
            int[] sourceKeys = intTable;
            if (sourceKeys != null) {
                int sourceCount = sourceKeys.length;
                int[] transformedSource = new int[sourceCount];
                for (int index = 0; index < sourceCount; index++) {
                    int loopStep = decodeCounterA + 101;
                    decodeCounterB = loopStep % 128;
                    int keyValue = sourceKeys[index];
                    int transformedValue;
                    try {
                        Object[] args = {keyValue};
                        Object method = MethodCache.cache.get(-912037765);
                        if (method == null) {
                            Class type = (Class) MethodCache.loadClass(1199 - (KeyEvent.getMaxKeyCode() >> 16),
                                    (char) TextUtils.getOffsetAfter("", 0),
                                    (ViewConfiguration.getJumpTapTimeout() >> 16) + 20);
                            byte zero = (byte) 0;
                            byte one = (byte) (zero + 1);
                            method = type.getMethod(decodeMethodName(zero, one, (byte) (one - 1)), int.class);
                            MethodCache.cache.put(-912037765, method);
                        }
                        transformedValue = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw error;
                    }
                    transformedSource[index] = transformedValue;
                }
                sourceKeys = transformedSource;
            }
            // The transformed keys are copied into the working schedule, which the rounds read and
            // CipherState.reverseSchedule reorders.
            System.arraycopy(sourceKeys, 0, schedule, 0, keyCount);
            state.index = 0;
            // Each pass reads data[index] and data[index + 1], so the array must have an even
            // length; an empty array skips the loop entirely.
            while (state.index < data.length) {
                block[0] = (char) (data[state.index] >> 16);
                block[1] = (char) data[state.index];
                block[2] = (char) (data[state.index + 1] >> 16);
                block[3] = (char) data[state.index + 1];
                state.left = (block[0] << 16) + block[1];
                state.right = (block[2] << 16) + block[3];
                // The schedule is reversed before the rounds of every block and reversed again
                // after the output is written.
                CipherState.reverseSchedule(schedule);
                int round = 0;
                while (round < 16) {
                    int roundStep = decodeCounterB + 45;
                    decodeCounterA = roundStep % 128;
                    if (roundStep % 2 != 0) {
                        state.left |= schedule[round];
                        int mixed = CipherState.roundFunction(state.left);
                        int roundResult;
                        try {
                            Object[] args = new Object[4];
                            args[3] = state;
                            args[2] = state;
                            args[1] = mixed;
                            args[0] = state;
                            Object method = MethodCache.cache.get(-290645099);
                            if (method == null) {
                                int classId = View.MeasureSpec.getMode(0) + 1271;
                                float minVolume = AudioTrack.getMinVolume();
                                method = ((Class) MethodCache.loadClass(classId,
                                        (char) (52673 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)),
                                        (android.os.Process.getThreadPriority(0) + 20 >> 6) + 17))
                                        .getMethod("", Object.class, int.class, Object.class, Object.class);
                                MethodCache.cache.put(-290645099, method);
                            }
                            roundResult = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable error) {
                            Throwable cause = error.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw error;
                        }
                        state.left = state.right;
                        state.right = roundResult;
                        round += 28;
                        continue;
                    }
                    // One round: the left half is mixed with the round's schedule entry and run
                    // through roundFunction, the reflected call combines that with the state, and
                    // the halves then rotate so the old right half becomes the new left.
                    state.left ^= schedule[round];
                    int mixed = CipherState.roundFunction(state.left);
                    int roundResult;
                    try {
                        Object[] args = new Object[4];
                        args[3] = state;
                        args[2] = state;
                        args[1] = mixed;
                        args[0] = state;
                        Object method = MethodCache.cache.get(-290645099);
                        if (method == null) {
                            int classId = 1270 - TextUtils.indexOf("", '0');
                            char classKey = (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 52673);
                            float complexValue = TypedValue.complexToFloat(0);
                            method = ((Class) MethodCache.loadClass(classId, classKey,
                                    (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1) + 17))
                                    .getMethod("", Object.class, int.class, Object.class, Object.class);
                            MethodCache.cache.put(-290645099, method);
                        }
                        roundResult = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw error;
                    }
                    state.left = state.right;
                    state.right = roundResult;
                    round++;
                }
                // After the rounds the halves are swapped back and each is mixed with one of the
                // last two schedule entries before being split into chars.
                int swap = state.left;
                state.left = state.right;
                state.right = swap;
                state.right ^= schedule[16];
                state.left ^= schedule[17];
                block[0] = (char) (state.left >>> 16);
                block[1] = (char) state.left;
                block[2] = (char) (state.right >>> 16);
                block[3] = (char) state.right;
                CipherState.reverseSchedule(schedule);
                // Each block of two ints yields four chars at output positions index*2 to
                // index*2+3, which fills the output array since it was sized data.length * 2.
                output[state.index * 2] = block[0];
                output[state.index * 2 + 1] = block[1];
                output[state.index * 2 + 2] = block[2];
                output[state.index * 2 + 3] = block[3];
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object method = MethodCache.cache.get(-1411366379);
                    if (method == null) {
                        Class type = (Class) MethodCache.loadClass(TextUtils.indexOf("", "") + 848,
                                (char) (TextUtils.getCapsMode("", 0, 0) + 63478),
                                17 - android.os.Process.getGidForName(""));
                        byte zero = (byte) 0;
                        byte same = (byte) zero;
                        method = type.getMethod(decodeMethodName(zero, same, (byte) same), Object.class, Object.class);
                        MethodCache.cache.put(-1411366379, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
            }
            // Only the first length chars are kept, so length must not exceed data.length * 2.
            return new String(output, 0, length);
        } catch (Throwable thrown) {
            // sneakyThrow rethrows any Throwable, checked ones included, without a throws clause,
            // so callers see the original exception type.
            throw sneakyThrow(thrown);
        }
    }

    // Decodes a string from the char table, mixing each char with the key, its position and the seed.
    private static String decodeCharKeys(char key, int offset, int length) {
        try {
            Counter counter = new Counter();
            // Values are computed as longs and narrowed to chars only in the second loop.
            long[] decoded = new long[length];
            counter.index = 0;
            int step = decodeCounterA + 57;
            decodeCounterB = step % 128;
            while (counter.index < length) {
                int loopStep = decodeCounterB + 31;
                decodeCounterA = loopStep % 128;
                if (loopStep % 2 != 0) {
                    int position = counter.index;
                    char encoded = charTable[offset >> counter.index];
                    long charCode;
                    try {
                        Object[] args = {(int) encoded};
                        Object method = MethodCache.cache.get(-719734517);
                        if (method == null) {
                            int classId = 923 - ExpandableListView.getPackedPositionType(0L);
                            long threadTime = SystemClock.currentThreadTimeMillis();
                            Class type = (Class) MethodCache.loadClass(classId,
                                    (char) ((threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) - 1),
                                    19 - TextUtils.lastIndexOf("", '0', 0));
                            byte zero = (byte) 0;
                            method = type.getMethod(decodeMethodName(zero, (byte) (zero | 0x23), zero), int.class);
                            MethodCache.cache.put(-719734517, method);
                        }
                        charCode = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw error;
                    }
                    long indexValue = counter.index;
                    long seed = charSeed;
                    long decodedValue;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) key;
                        args[2] = seed;
                        args[1] = indexValue;
                        args[0] = charCode;
                        Object method = MethodCache.cache.get(-1040197129);
                        if (method == null) {
                            int classId = ExpandableListView.getPackedPositionType(0L);
                            char classKey = (char) (ImageFormat.getBitsPerPixel(0) + 13595);
                            long uptime = SystemClock.uptimeMillis();
                            method = ((Class) MethodCache.loadClass(classId, classKey,
                                    18 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1)))
                                    .getMethod("", long.class, long.class, long.class, int.class);
                            MethodCache.cache.put(-1040197129, method);
                        }
                        decodedValue = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw error;
                    }
                    decoded[position] = decodedValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = counter;
                        args[0] = counter;
                        Object method = MethodCache.cache.get(-1536256189);
                        if (method == null) {
                            long cpuTime = android.os.Process.getElapsedCpuTime();
                            Class type = (Class) MethodCache.loadClass(1140 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1),
                                    (char) (Gravity.getAbsoluteGravity(0, 0) + 30530),
                                    TextUtils.getTrimmedLength("") + 20);
                            byte zero = (byte) 0;
                            method = type.getMethod(decodeMethodName(zero, (byte) (zero | 0x26), zero),
                                    Object.class, Object.class);
                            MethodCache.cache.put(-1536256189, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw error;
                    }
                }
                int position = counter.index;
                // Reads charTable at offset plus the current position, so offset + length must
                // stay within the table.
                char encoded = charTable[offset + counter.index];
                long charCode;
                try {
                    Object[] args = {(int) encoded};
                    Object method = MethodCache.cache.get(-719734517);
                    if (method == null) {
                        int classId = (ViewConfiguration.getEdgeSlop() >> 16) + 923;
                        long elapsed = SystemClock.elapsedRealtime();
                        Class type = (Class) MethodCache.loadClass(classId,
                                (char) (1 - (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1)),
                                (ViewConfiguration.getLongPressTimeout() >> 16) + 20);
                        byte zero = (byte) 0;
                        method = type.getMethod(decodeMethodName(zero, (byte) (zero | 0x23), zero), int.class);
                        MethodCache.cache.put(-719734517, method);
                    }
                    // A reflected method turns the table char into a long, and a second one
                    // combines it with the position, charSeed and key; equal table chars at
                    // different positions can therefore decode differently.
                    charCode = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                long indexValue = counter.index;
                long seed = charSeed;
                long decodedValue;
                try {
                    Object[] args = new Object[4];
                    args[3] = (int) key;
                    args[2] = seed;
                    args[1] = indexValue;
                    args[0] = charCode;
                    Object method = MethodCache.cache.get(-1040197129);
                    if (method == null) {
                        method = ((Class) MethodCache.loadClass(ViewConfiguration.getLongPressTimeout() >> 16,
                                (char) (13594 - Color.red(0)), 65 - AndroidCharacter.getMirror('0')))
                                .getMethod("", long.class, long.class, long.class, int.class);
                        MethodCache.cache.put(-1040197129, method);
                    }
                    decodedValue = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                decoded[position] = decodedValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = counter;
                    args[0] = counter;
                    Object method = MethodCache.cache.get(-1536256189);
                    if (method == null) {
                        int classId = TextUtils.indexOf("", '0') + 1140;
                        long cpuTime = android.os.Process.getElapsedCpuTime();
                        Class type = (Class) MethodCache.loadClass(classId,
                                (char) ((cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 30529),
                                19 - TextUtils.indexOf("", '0'));
                        byte zero = (byte) 0;
                        method = type.getMethod(decodeMethodName(zero, (byte) (zero | 0x26), zero),
                                Object.class, Object.class);
                        MethodCache.cache.put(-1536256189, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
            }
            // The second pass narrows each decoded long to its low 16 bits as a char and again
            // relies on the reflected call to advance the counter.
            char[] chars = new char[length];
            counter.index = 0;
            while (counter.index < length) {
                chars[counter.index] = (char) (int) decoded[counter.index];
                try {
                    Object[] args = new Object[2];
                    args[1] = counter;
                    args[0] = counter;
                    Object method = MethodCache.cache.get(-1536256189);
                    if (method == null) {
                        Class type = (Class) MethodCache.loadClass(TextUtils.getTrimmedLength("") + 1139,
                                (char) (ExpandableListView.getPackedPositionType(0L) + 30530),
                                -16777196 - Color.rgb(0, 0, 0));
                        byte zero = (byte) 0;
                        method = type.getMethod(decodeMethodName(zero, (byte) (zero | 0x26), zero),
                                Object.class, Object.class);
                        MethodCache.cache.put(-1536256189, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
            }
            return new String(chars);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Assigns the char table, int table and seed read by the two decoders; the static block calls
     * it before any decoding.
     */
    static void initTables() {
        intTable = new int[]{};
        charTable = new char[]{};
        charSeed = 3145659473439939522L;
    }

    /**
     * Assigns the table and offset read by decodeMethodName; it must run before the first
     * reflected method lookup.
     */
    static void initByteTable() {
        byteTable = new byte[]{};
        byteTableOffset = 51;
    }

    // Builds a reflective method name from the byte table.
    private static String decodeMethodName(int count, short base, byte offset) {
        int position = 3 - offset * 3;
        byte[] table = byteTable;
        int current = base + 65;
        int last = count * 3;
        byte[] result = new byte[last + 1];
        int index;
        if (table == null) {
            current = position + -last;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            result[index] = (byte) current;
            int nextIndex = index + 1;
            if (index == last) {
                // The String(byte[], int) constructor uses the second argument as the high byte of
                // each char, so each stored byte becomes one char in the range 0 to 255.
                return new String(result, 0);
            }
            position++;
            current += -table[position];
            index = nextIndex;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
