/*
 * Sends each report's parameters as a server request through ApiHelper, with empty success and
 * error handlers, so nothing reaches the user either way.
 */
package app.core.provider;

import com.provider.lib_provider.report.ReportServiceProvider;
import com.ralrobex.beltevio_api.net.ApiHelper;

import java.util.Map;

/** Sends each report to the server; a report that fails is dropped, the tap goes on. */
public class ReportServiceProviderImpl implements ReportServiceProvider {

    @Override
    public void report(Map<String, String> params) {
        ApiHelper.toSubscribe(ApiHelper.getRequest().report(params), answer -> { }, error -> { });
    }
}
