/*
 * Keeps a few values in a private SharedPreferences file: a random identifier created on first
 * request, one hashed value, a growing set of hashed entries, and a migration that copies older
 * entries to new keys and moves an environment code into secure storage. Every preferences file
 * name and key is produced at run time by decryptName from an index that is computed from platform
 * calls. decryptName reads seedValue, charTable and the two flags, which the static initializer
 * sets through initKeyData and initState before any public method can run. All writes go through
 * apply, so they reach memory at once and disk asynchronously.
 */
package com.selbevia.origo.statistics;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.decoding.runtime.DecodeCursor;
import com.decoding.runtime.lookup.MethodCache;
import com.selbevia.origo.util.HashUtils;
import com.selbevia.origo.api.sds.OrigoSecuredDataStorage;
import com.selbevia.origo.api.sds.internal.SecureValueStore;
import com.selbevia.origo.api.tsm.OrigoEnvironment;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public final class StatisticsPreferences {
    /**
     * Read by buildLookupName; initKeyData replaces the null with an empty array, so the null
     * branch there is not taken after class initialization.
     */
    private static byte[] keyBytes = null;
    private static int keyOffset = 0;
    /**
     * Passed to a reflectively resolved method in decryptName to produce the mask subtracted from
     * every output character.
     */
    private static int seedValue;
    /**
     * Chooses the loop in decryptName: the reversed loop reads byteCodes and wins whenever set,
     * the forward loop reads charCodes, and with neither set the int[] codes loop runs.
     */
    private static boolean useReversedDecode;
    private static boolean useForwardDecode;
    /**
     * Source table for decryptName; each call builds a converted copy and leaves this array as it
     * is.
     */
    private static char[] charTable;
    /**
     * decodeCounter and decodeCounterState change only inside decryptName and the static
     * initializer, each kept in 0..127 by % 128.
     */
    private static int decodeCounter;
    private static int decodeCounterState;
    /**
     * counter and counterState are stepped by the public and helper methods; both start
     * non-negative and are reduced % 128, so they stay in 0..127.
     */
    private static int counter;
    private static int counterState;

    static {
        // initKeyData must run before initState, and both before any decryptName call, which reads
        // keyBytes, seedValue, charTable and the flags.
        initKeyData();
        decodeCounter = 0;
        decodeCounterState = 1;
        counter = 0;
        counterState = 1;
        initState();
        View.MeasureSpec.getSize(0);
        ViewConfiguration.getWindowTouchSlop();
        ViewConfiguration.getMinimumFlingVelocity();
        int step = counterState + 35;
        counter = step % 128;
        if (step % 2 != 0) {
            int crash = 70 / 0;
        }
    }

    /**
     * Returns the stored identifier, creating and saving a random UUID string when none is found.
     * The lookup key and the write key come from separate decryptName calls. The new id is
     * returned straight away; apply updates the in-memory preferences at once, so a later call in
     * the same process reads it back even before the disk write ends.
     */
    public static String getOrCreateId(Context context) {
        int zero = 2 % 2;
        int step = counterState + 31;
        counter = step % 128;
        int parity = step % 2;
        SharedPreferences preferences = getPreferences(context);
        // For any long-press timeout below 65536 ms the shift gives 0, so the index is 127.
        int keyIndex = 127 - (ViewConfiguration.getLongPressTimeout() >> 16);
        Object[] result = new Object[1];
        decryptName(keyIndex, null, null,
                "", result);
        String id = preferences.getString(((String) result[0]).intern(), null);
        // Null means nothing is stored under the key; a stored empty string would be returned as
        // it is.
        if (id == null) {
            int branchStep = counter + 111;
            counterState = branchStep % 128;
            SharedPreferences.Editor editor;
            Object key;
            if (branchStep % 2 == 0) {
                id = UUID.randomUUID().toString();
                editor = preferences.edit();
                long threadTime = SystemClock.currentThreadTimeMillis();
                // currentThreadTimeMillis is never negative, so the comparison yields 1 and the
                // index is 3940 >>> 1 = 1970.
                int idKeyIndex = 3940 >>> (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
                Object[] idKey = new Object[1];
                decryptName(idKeyIndex, null, null,
                        "",
                        idKey);
                key = idKey[0];
            } else {
                id = UUID.randomUUID().toString();
                editor = preferences.edit();
                long threadTime = SystemClock.currentThreadTimeMillis();
                // The same sign test yields 1 here, so the index is 128 - 1 = 127.
                int idKeyIndex = 128 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
                Object[] idKey = new Object[1];
                decryptName(idKeyIndex, null, null,
                        "",
                        idKey);
                key = idKey[0];
            }
            editor.putString(((String) key).intern(), id).apply();
        }
        int endStep = counter + 79;
        counterState = endStep % 128;
        int endParity = endStep % 2;
        return id;
    }

    /**
     * Hashes value and adds it to the stored string set, so the set grows by at most one entry per
     * call; a hash already present leaves it unchanged.
     */
    public static void addHashedEntry(Context context, String value) {
        int zero = 2 % 2;
        String hashed = HashUtils.hash(value);
        SharedPreferences preferences = getPreferences(context);
        int keyIndex = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 127;
        Object[] result = new Object[1];
        decryptName(keyIndex, null, null,
                "", result);
        Set<String> stored = preferences.getStringSet(((String) result[0]).intern(), new HashSet<>());
        // The set returned by getStringSet must not be modified, so a copy is edited and written
        // back whole.
        Set<String> entries = new HashSet<>(stored);
        entries.add(hashed);
        // A second getPreferences call derives the file name again, and the write key comes from
        // its own decryptName call, separate from the read key.
        SharedPreferences.Editor editor = getPreferences(context).edit();
        float length = PointF.length(0.0F, 0.0F);
        // PointF.length(0, 0) is 0, so the sign term is 0 and the index is 127.
        int setKeyIndex = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 127;
        Object[] setKey = new Object[1];
        decryptName(setKeyIndex, null, null,
                "", setKey);
        editor.putStringSet(((String) setKey[0]).intern(), entries).apply();
        int step = counter + 25;
        counterState = step % 128;
        int parity = step % 2;
    }

    /**
     * Stores the hash of value under one derived key, replacing any earlier hash; the raw value
     * itself is not written.
     */
    public static void storeHashedValue(Context context, String value) {
        int zero = 2 % 2;
        int step = counter + 91;
        counterState = step % 128;
        int parity = step % 2;
        SharedPreferences.Editor editor = getPreferences(context).edit();
        Object key;
        if (parity == 0) {
            int keyIndex = 94 << ViewConfiguration.getTapTimeout() % 36;
            Object[] result = new Object[1];
            decryptName(keyIndex, null, null,
                    "",
                    result);
            key = result[0];
        } else {
            // For a tap timeout below 65536 ms the shift gives 0 and the index is 127.
            int keyIndex = 127 - (ViewConfiguration.getTapTimeout() >> 16);
            Object[] result = new Object[1];
            decryptName(keyIndex, null, null,
                    "",
                    result);
            key = result[0];
        }
        editor.putString(((String) key).intern(), HashUtils.hash(value)).apply();
        int endStep = counter + 123;
        counterState = endStep % 128;
        if (endStep % 2 == 0) {
            throw null;
        }
    }

    /**
     * Returns the string under a derived key, or null when nothing has been stored there.
     */
    public static String loadStoredValue(Context context) {
        int zero = 2 % 2;
        int step = counterState + 55;
        counter = step % 128;
        int parity = step % 2;
        SharedPreferences preferences = getPreferences(context);
        Object key;
        if (parity != 0) {
            // MeasureSpec.getSize(1) is 1, so this index is 37, while the other branch gives 0 +
            // 127 = 127; the branch depends on the parity of counterState + 55.
            int keyIndex = 38 - View.MeasureSpec.getSize(1);
            Object[] result = new Object[1];
            decryptName(keyIndex, null, null,
                    "",
                    result);
            key = result[0];
        } else {
            int keyIndex = View.MeasureSpec.getSize(0) + 127;
            Object[] result = new Object[1];
            decryptName(keyIndex, null, null,
                    "",
                    result);
            key = result[0];
        }
        String value = preferences.getString(((String) key).intern(), null);
        int endStep = counter + 3;
        counterState = endStep % 128;
        if (endStep % 2 == 0) {
            int crash = 25 / 0;
        }
        return value;
    }

    /**
     * Opens the preferences file named by decryptName; mode 0 is Context.MODE_PRIVATE. The name is
     * derived again on every call.
     */
    private static SharedPreferences getPreferences(Context context) {
        int zero = 2 % 2;
        int step = counter + 61;
        counterState = step % 128;
        int parity = step % 2;
        // TextUtils.indexOf("", "") returns 0, giving index 127.
        int nameIndex = 127 - TextUtils.indexOf("", "");
        Object[] name = new Object[1];
        decryptName(nameIndex, null, null, "", name);
        SharedPreferences sharedPreferences = context.getSharedPreferences(((String) name[0]).intern(), 0);
        int endStep = counterState + 103;
        counter = endStep % 128;
        int endParity = endStep % 2;
        return sharedPreferences;
    }

    /**
     * If an older entry holds a non-empty value, copies it to a new key along with one more string
     * and one string set, then removes the older keys; separately, a saved environment code is
     * moved into secure storage. The copies happen before removeLegacyKeys, so the removal cannot
     * drop a value that was not yet copied.
     */
    public static void migrateLegacyPreferences(Context context) {
        int zero = 2 % 2;
        int step = counter + 13;
        counterState = step % 128;
        int parity = step % 2;
        int nameIndex = 127 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
        Object[] name = new Object[1];
        decryptName(nameIndex, null, null, "", name);
        // Opened directly rather than through getPreferences, with a name from its own decryptName
        // call.
        SharedPreferences sharedPreferences = context.getSharedPreferences(((String) name[0]).intern(), 0);
        int legacyIndex = (ViewConfiguration.getPressedStateDuration() >> 16) + 127;
        Object[] legacyKey = new Object[1];
        decryptName(legacyIndex, null, null, "", legacyKey);
        String legacyValue = sharedPreferences.getString(((String) legacyKey[0]).intern(), null);
        // TextUtils.isEmpty treats null and "" alike, so a missing or empty value skips the whole
        // copy and removal block.
        if (!TextUtils.isEmpty(legacyValue)) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            int valueIndex = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 127;
            Object[] valueKey = new Object[1];
            decryptName(valueIndex, null, null,
                    "",
                    valueKey);
            editor.putString(((String) valueKey[0]).intern(), legacyValue).apply();
            // Each copy uses its own editor and apply, so earlier puts are already visible to the
            // getString and getStringSet reads that follow.
            SharedPreferences.Editor secondEditor = sharedPreferences.edit();
            int targetIndex = TextUtils.getTrimmedLength("") + 127;
            Object[] targetKey = new Object[1];
            decryptName(targetIndex, null, null,
                    "",
                    targetKey);
            String target = ((String) targetKey[0]).intern();
            // getModifierMetaStateMask() is cast to byte, keeping only its low 8 bits before it is
            // subtracted from 126.
            int sourceIndex = 126 - (byte) KeyEvent.getModifierMetaStateMask();
            Object[] sourceKey = new Object[1];
            decryptName(sourceIndex, null, null,
                    "",
                    sourceKey);
            // If the source key is absent, getString returns null, and putString with null removes
            // the target key instead of storing an empty value.
            secondEditor.putString(target, sharedPreferences.getString(((String) sourceKey[0]).intern(), null)).apply();
            SharedPreferences.Editor thirdEditor = sharedPreferences.edit();
            // Thread ids below 1 << 22 shift to 0, giving index 127.
            int setTargetIndex = 127 - (android.os.Process.myTid() >> 22);
            Object[] setTargetKey = new Object[1];
            decryptName(setTargetIndex, null, null,
                    "",
                    setTargetKey);
            String setTarget = ((String) setTargetKey[0]).intern();
            int setSourceIndex = KeyEvent.keyCodeFromString("") + 127;
            Object[] setSourceKey = new Object[1];
            decryptName(setSourceIndex, null, null,
                    "",
                    setSourceKey);
            // A missing source set is written as an empty set, so the target key holds at least an
            // empty set after this step.
            thirdEditor.putStringSet(setTarget, sharedPreferences.getStringSet(((String) setSourceKey[0]).intern(), new HashSet<>()))
                    .apply();
            removeLegacyKeys(sharedPreferences);
        }
        // Negative codes skip the transfer; any code of 0 or more is stored as an int and the old
        // entry removed.
        int lastSavedEnvironmentCode = OrigoEnvironment.getLastSavedEnvironmentCode();
        if (lastSavedEnvironmentCode >= 0) {
            // Gravity.getAbsoluteGravity(0, 0) is 0, giving index 127.
            int environmentIndex = Gravity.getAbsoluteGravity(0, 0) + 127;
            Object[] environmentKey = new Object[1];
            decryptName(environmentIndex, null, null,
                    "",
                    environmentKey);
            // The code is written to the new store before the old entry is removed, so a failure
            // between the two leaves a copy instead of losing it.
            SecureValueStore.storeInt(((String) environmentKey[0]).intern(), lastSavedEnvironmentCode);
            // Uses the same index formula as the first key removed in removeLegacyKeys.
            int removeIndex = (ViewConfiguration.getTouchSlop() >> 8) + 127;
            Object[] removeKey = new Object[1];
            decryptName(removeIndex, null, null,
                    "",
                    removeKey);
            OrigoSecuredDataStorage.removeData(((String) removeKey[0]).intern());
            int endStep = counter + 25;
            counterState = endStep % 128;
            int endParity = endStep % 2;
        }
    }

    /**
     * Removes three derived keys from the given preferences; its only caller runs it after their
     * values were copied.
     */
    private static void removeLegacyKeys(SharedPreferences preferences) {
        int zero = 2 % 2;
        int step = counter + 107;
        counterState = step % 128;
        int parity = step % 2;
        // One editor is reused, and each apply commits whatever removals are pending on it at that
        // point.
        SharedPreferences.Editor editor = preferences.edit();
        int firstIndex = (ViewConfiguration.getTouchSlop() >> 8) + 127;
        Object[] firstKey = new Object[1];
        decryptName(firstIndex, null, null, "", firstKey);
        editor.remove(((String) firstKey[0]).intern()).apply();
        // Color.green(0) is 0, giving index 127.
        int secondIndex = Color.green(0) + 127;
        Object[] secondKey = new Object[1];
        decryptName(secondIndex, null, null,
                "",
                secondKey);
        editor.remove(((String) secondKey[0]).intern()).apply();
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        // A positive CPU time gives 128 - 1 = 127; a time of exactly 0 would give 128.
        int thirdIndex = 128 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
        Object[] thirdKey = new Object[1];
        decryptName(thirdIndex, null, null,
                "",
                thirdKey);
        editor.remove(((String) thirdKey[0]).intern()).apply();
        int endStep = counterState + 67;
        counter = endStep % 128;
        int endParity = endStep % 2;
    }

    // Decodes an obfuscated string through the character table and stores it in out[0].
    private static void decryptName(int offset, int[] codes, String charCodes, String byteCodes, Object[] out) {
        // Every failure inside, including checked exceptions from the reflective calls, is
        // rethrown unchanged through rethrow at the end, so callers see the original exception
        // type without a throws clause.
        try {
            Object byteSource = byteCodes;
            int zero = 2 % 2;
            if (byteCodes != null) {
                int step = decodeCounterState + 31;
                decodeCounter = step % 128;
                int parity = step % 2;
                byteSource = byteCodes.getBytes("");
            }
            // A null byteCodes stays null here; only the reversed loop reads byteIndices.
            byte[] byteIndices = (byte[]) byteSource;
            Object charSource;
            if (charCodes != null) {
                int step = decodeCounterState + 5;
                decodeCounter = step % 128;
                if (step % 2 != 0) {
                    charSource = charCodes.toCharArray();
                    int crash = 53 / 0;
                } else {
                    charSource = charCodes.toCharArray();
                }
            } else {
                charSource = charCodes;
            }
            // Only the forward loop reads charIndices.
            char[] charIndices = (char[]) charSource;
            DecodeCursor cursor = new DecodeCursor();
            char[] table = charTable;
            // Builds a per-call converted copy of charTable by passing each char through a
            // reflectively found static int-to-Character method.
            if (table != null) {
                int length = table.length;
                char[] decodedTable = new char[length];
                for (int index = 0; index < length; index++) {
                    char encoded = table[index];
                    char charValue;
                    try {
                        Object[] args = {(int) encoded};
                        // The Method is resolved once and cached under a fixed id in
                        // MethodCache.cache; later calls skip the class load and the name lookup.
                        Object method = MethodCache.cache.get(-2026366502);
                        if (method == null) {
                            Class owner = (Class) MethodCache.loadClass(-16776077 - Color.rgb(0, 0, 0),
                                    (char) (30529 - TextUtils.lastIndexOf("", '0', 0)), 20 - Color.red(0));
                            byte zeroByte = (byte) 0;
                            byte lengthByte = (byte) zeroByte;
                            Object[] name = new Object[1];
                            buildLookupName(zeroByte, lengthByte, (byte) (lengthByte + 3), name);
                            method = owner.getMethod((String) name[0], int.class);
                            MethodCache.cache.put(-2026366502, method);
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable error) {
                        // Method.invoke wraps the target's exceptions in
                        // InvocationTargetException, so the cause is rethrown to surface the
                        // target's own exception; a throwable with no cause is rethrown as it is.
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw error;
                    }
                    decodedTable[index] = charValue;
                }
                table = decodedTable;
            }
            // The mask is computed once per call from seedValue and subtracted from every output
            // character.
            int seed = seedValue;
            int mask;
            try {
                Object[] args = {seed};
                Object method = MethodCache.cache.get(183707916);
                if (method == null) {
                    int classIndex = 692 - (ViewConfiguration.getPressedStateDuration() >> 16);
                    char classKey = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1);
                    float maxVolume = AudioTrack.getMaxVolume();
                    Class owner = (Class) MethodCache.loadClass(classIndex, classKey, 20 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
                    byte zeroByte = (byte) 0;
                    byte lengthByte = (byte) zeroByte;
                    Object[] name = new Object[1];
                    buildLookupName(zeroByte, lengthByte, (byte) lengthByte, name);
                    method = owner.getMethod((String) name[0], int.class);
                    MethodCache.cache.put(183707916, method);
                }
                mask = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable error) {
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            // initState sets both flags, so after class initialization this branch is the one
            // taken and the two later loops are not reached.
            if (useReversedDecode) {
                cursor.length = byteIndices.length;
                char[] decoded = new char[cursor.length];
                cursor.index = 0;
                while (cursor.index < cursor.length) {
                    // Output position i takes the input at length - 1 - i, so the result comes out
                    // reversed; the input value plus offset selects the table entry. For an input
                    // [a, b], decoded[0] comes from b and decoded[1] from a.
                    decoded[cursor.index] = (char) (table[byteIndices[cursor.length - 1 - cursor.index] + offset] - mask);
                    try {
                        Object[] args = new Object[2];
                        // The loop relies on this reflective call, given the cursor twice, to
                        // advance cursor.index; nothing else in the loop changes it.
                        args[1] = cursor;
                        args[0] = cursor;
                        Object method = MethodCache.cache.get(-772263404);
                        if (method == null) {
                            int classIndex = 1061 - KeyEvent.normalizeMetaState(0);
                            float complexToFloat = TypedValue.complexToFloat(0);
                            Class owner = (Class) MethodCache.loadClass(classIndex,
                                    (char) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 13859),
                                    19 - TextUtils.indexOf("", "", 0));
                            byte zeroByte = (byte) 0;
                            byte lengthByte = (byte) zeroByte;
                            Object[] name = new Object[1];
                            buildLookupName(zeroByte, lengthByte, (byte) (lengthByte + 1), name);
                            method = owner.getMethod((String) name[0], Object.class, Object.class);
                            MethodCache.cache.put(-772263404, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw error;
                    }
                    int loopStep = decodeCounter + 39;
                    decodeCounterState = loopStep % 128;
                    int loopParity = loopStep % 2;
                }
                out[0] = new String(decoded);
                return;
            }
            if (useForwardDecode) {
                int step = decodeCounterState + 81;
                decodeCounter = step % 128;
                char[] decoded;
                if (step % 2 != 0) {
                    cursor.length = charIndices.length;
                    decoded = new char[cursor.length];
                    cursor.index = 1;
                } else {
                    cursor.length = charIndices.length;
                    decoded = new char[cursor.length];
                    cursor.index = 0;
                }
                while (cursor.index < cursor.length) {
                    int loopStep = decodeCounter + 61;
                    decodeCounterState = loopStep % 128;
                    int loopParity = loopStep % 2;
                    // Unlike the reversed loop, offset is subtracted from the input value before
                    // the table is indexed.
                    decoded[cursor.index] = (char) (table[charIndices[cursor.length - 1 - cursor.index] - offset] - mask);
                    try {
                        Object[] args = new Object[2];
                        args[1] = cursor;
                        args[0] = cursor;
                        Object method = MethodCache.cache.get(-772263404);
                        if (method == null) {
                            float pointLength = PointF.length(0.0F, 0.0F);
                            int classIndex = 1061 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                            char classKey = (char) (Color.blue(0) + 13859);
                            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            Class owner = (Class) MethodCache.loadClass(classIndex, classKey,
                                    (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)
                                    + 19);
                            byte zeroByte = (byte) 0;
                            byte lengthByte = (byte) zeroByte;
                            Object[] name = new Object[1];
                            buildLookupName(zeroByte, lengthByte, (byte) (lengthByte + 1), name);
                            method = owner.getMethod((String) name[0], Object.class, Object.class);
                            MethodCache.cache.put(-772263404, method);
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
                out[0] = new String(decoded);
                return;
            }
            // Runs when neither flag is set: reads the int codes from the end, subtracting offset,
            // and advances the index itself through next instead of by a reflective call.
            int next = 0;
            cursor.length = codes.length;
            char[] decoded = new char[cursor.length];
            while (true) {
                cursor.index = next;
                if (cursor.index >= cursor.length) {
                    break;
                }
                int loopStep = decodeCounterState + 113;
                decodeCounter = loopStep % 128;
                int loopParity = loopStep % 2;
                decoded[cursor.index] = (char) (table[codes[cursor.length - 1 - cursor.index] - offset] - mask);
                next = cursor.index + 1;
            }
            out[0] = new String(decoded);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Sets the state decryptName reads; called once from the static initializer, after
     * initKeyData.
     */
    static void initState() {
        seedValue = 1717511625;
        useForwardDecode = true;
        charTable = new char[]{};
        useReversedDecode = true;
    }

    /**
     * Builds a string of length * 4 + 1 chars: the first is offset + 108 and each next one
     * subtracts the next key byte from the running value, starting at key index 4 - keyStart * 2.
     * Every call here passes length 0, so the loop writes one char and returns before touching
     * key.
     */
    private static void buildLookupName(int keyStart, byte length, short offset, Object[] out) {
        byte[] key = keyBytes;
        int outLen = length * 4;
        int acc = offset + 108;
        int keyIndex = 4 - keyStart * 2;
        byte[] outBytes = new byte[outLen + 1];
        int i = 0;
        if (key == null) {
            // With no key array the start value is negated and shifted by outLen and the key index
            // moves one place.
            acc = -acc + outLen;
            keyIndex++;
        }
        while (true) {
            outBytes[i] = (byte) acc;
            int next = i + 1;
            if (i == outLen) {
                // new String(bytes, hibyte) with hibyte 0 maps each byte to a char in 0..255.
                out[0] = new String(outBytes, 0);
                return;
            }
            acc = -key[keyIndex] + acc;
            keyIndex++;
            i = next;
        }
    }

    /**
     * Installs the key array read by buildLookupName; it runs first in the static initializer.
     */
    static void initKeyData() {
        keyBytes = new byte[]{};
        keyOffset = 41;
    }

    /**
     * Casts the throwable to the inferred unchecked type T, so any exception, checked or not, is
     * thrown without being declared; the RuntimeException return type only lets callers write
     * throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
