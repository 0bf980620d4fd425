/*
 * Static helpers that build a hash code and a readable text form for a record from its component
 * values, which are passed as an array in component order.
 */
package edu.stanford.stanfordid.app_me;

import java.util.Arrays;

public final class RecordMethods {
    // Hash code built from the record's component values and its class.
    public static int hash(final Class recordClass, final Object[] recordInstance) {
        // Arrays.hashCode counts a null element as 0; adding the class hash makes records of
        // different classes with equal values hash differently in most cases.
        return 31 * Arrays.hashCode(recordInstance) + recordClass.hashCode();
    }

    // Builds "Name[a=1, b=2]" from the ';'-separated component names and their values.
    public static java.lang.String describe(Object[] recordInstance,
                                            Class recordClass,
                                            String names) {
        String[] recordComponentNames;
        if (names.length() == 0) {
            recordComponentNames = new String[] {};
        } else {
            // split drops trailing empty strings, so "a;b;" gives two names, and an empty names
            // string yields "Name[]". Values are read at the same index as their names, so
            // recordInstance needs at least as many entries as there are names.
            recordComponentNames = names.split(";");
        }

        final StringBuilder recordToStringBuilder = new StringBuilder();
        recordToStringBuilder.append(recordClass.getSimpleName()).append("[");

        for (int i = 0; i < recordComponentNames.length; i++) {
            recordToStringBuilder
                    .append(recordComponentNames[i])
                    .append("=")
                    .append(recordInstance[i]);
            if (i != recordComponentNames.length - 1) {
                recordToStringBuilder.append(", ");
            }
        }

        recordToStringBuilder.append("]");
        return recordToStringBuilder.toString();
    }
}
