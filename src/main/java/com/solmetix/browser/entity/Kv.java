/*
 * A string-keyed map of arbitrary values, which create() returns empty.
 */
package com.solmetix.browser.entity;

import java.util.HashMap;

/**
 * A key-value entity: a map of keys to values.
 */
public class Kv extends HashMap<String, Object> {

    public static Kv create() {
        return new Kv();
    }
}
