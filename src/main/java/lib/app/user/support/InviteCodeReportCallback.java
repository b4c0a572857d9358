/*
 * Builds a fill_code tap report for an activity's path and adds the entered code under the key
 * code.
 */
package lib.app.user.support;

import com.provider.lib_provider.report.PageReport;
import com.ralrobex.lib_base.base.BaseActivity;

public class InviteCodeReportCallback extends PageReport {

    public InviteCodeReportCallback(BaseActivity page, String code) {
        super(page.getPath(), "fill_code");
        put("code", code);
    }
}
