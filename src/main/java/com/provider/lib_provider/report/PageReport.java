/*
 * Builds a tap report as a string map holding path and click keys; subclasses add more keys with
 * put.
 */
package com.provider.lib_provider.report;

import java.util.HashMap;

/** A report of a tap: the path of its page and the name of what was tapped. */
public class PageReport extends HashMap<String, String> {

    public PageReport(String path, String click) {
        put("path", path);
        put("click", click);
    }
}
