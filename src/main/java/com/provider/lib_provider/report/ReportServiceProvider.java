/*
 * Declares the service that sends tap reports, such as PageReport maps, to the server.
 */
package com.provider.lib_provider.report;

import java.util.Map;

public interface ReportServiceProvider {
    /** Sends one report (its page path, what was tapped and what else it names) to the server. */
    void report(Map<String, String> params);
}
