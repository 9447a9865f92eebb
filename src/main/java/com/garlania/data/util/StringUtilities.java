/*
 * Null-tolerant string helpers for emptiness checks, joining a collection into text and making
 * names that are safe in files.
 */
package com.garlania.data.util;

import java.util.Collection;
import java.util.stream.Collectors;

/**
 * Small string helpers.
 */
public class StringUtilities {

    /**
     * True for null and for a string without characters.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /**
     * The elements' string forms, separated by ", "; null gives an empty string.
     */
    public static String toString(Collection<?> collection) {
        // Each element goes through String.valueOf, so a null element prints as "null"; for
        // example a list of 1, null and "x" gives "1, null, x", and an empty collection gives "".
        return collection == null ? "" : collection.stream().map(String::valueOf).collect(Collectors.joining(", "));
    }

    /**
     * Replaces every character that is not a letter, digit, '_', '-' or '.' with '_', so the name
     * can stand as a file or table name.
     */
    public static String sanitizeFilename(String name) {
        // The letter and digit classes are Unicode ones, so accented letters and non-Latin scripts
        // stay as they are; for example "a b/c:d.csv" becomes "a_b_c_d.csv". A null name throws
        // NullPointerException.
        return name.replaceAll("[^\\p{L}\\p{N}_.-]", "_");
    }
}
