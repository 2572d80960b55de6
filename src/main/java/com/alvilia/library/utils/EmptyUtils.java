/*
 * Null-safe checks for emptiness and missing values across text, collections, maps, sparse arrays
 * and arrays.
 */
package com.alvilia.library.utils;

import android.util.SparseArray;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public class EmptyUtils {

    /**
     * Null, an empty text, collection, map, array or sparse array.
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            // A text of spaces has length above 0, so it does not count as empty.
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map) obj).isEmpty();
        }
        if (obj instanceof SparseArray) {
            return ((SparseArray) obj).size() == 0;
        }
        // Reflection covers primitive arrays as well. Any other non-null object is never empty.
        return obj.getClass().isArray() && Array.getLength(obj) == 0;
    }

    /**
     * The text of obj, or "" for null.
     */
    public static String checkStringNull(Object obj) {
        // For a non-null object this is its toString.
        return obj == null ? "" : String.valueOf(obj);
    }

    public static <T> T checkNotNull(T obj) {
        if (obj == null) {
            // Thrown without a message.
            throw new NullPointerException();
        }
        return obj;
    }
}
