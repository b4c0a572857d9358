/*
 * Passes the activity's path and the fixed label "share" to PageReport.
 */
package lib.app.user.support;

import com.provider.lib_provider.report.PageReport;
import com.ralrobex.lib_base.base.BaseActivity;

public class ShareParams extends PageReport {

    public ShareParams(BaseActivity page) {
        super(page.getPath(), "share");
    }
}
