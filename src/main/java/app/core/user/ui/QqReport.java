/*
 * A report named "qq" carrying the path of the activity it is made on.
 */
package app.core.user.ui;

import com.provider.lib_provider.report.PageReport;
import com.ralrobex.lib_base.base.BaseActivity;

public class QqReport extends PageReport {

    public QqReport(BaseActivity page) {
        super(page.getPath(), "qq");
    }
}
