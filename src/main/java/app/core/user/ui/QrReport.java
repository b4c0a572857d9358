/*
 * A report named "qr" carrying the path of the activity it is made on.
 */
package app.core.user.ui;

import com.provider.lib_provider.report.PageReport;
import com.ralrobex.lib_base.base.BaseActivity;

public class QrReport extends PageReport {

    public QrReport(BaseActivity page) {
        super(page.getPath(), "qr");
    }
}
