/*
 * Passes the activity's path and the fixed label "qr_share" to PageReport, with nothing added.
 */
package lib.app.user.support;

import com.provider.lib_provider.report.PageReport;
import com.ralrobex.lib_base.base.BaseActivity;

public class ShareReportCallback extends PageReport {

    public ShareReportCallback(BaseActivity page) {
        super(page.getPath(), "qr_share");
    }
}
