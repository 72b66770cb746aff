/*
 * Emptiness check that returns false for both null and empty collections.
 */
package com.bravano.vvportal.util;

import java.util.Collection;

public class ListUtils {

    public static boolean isNotEmpty(Collection<?> list) {
        return list != null && !list.isEmpty();
    }
}
