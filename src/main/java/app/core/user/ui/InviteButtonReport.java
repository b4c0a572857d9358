/*
 * A report named "invite_now" carrying the path of the activity it is made on.
 */
package app.core.user.ui;

import com.provider.lib_provider.report.PageReport;
import com.ralrobex.lib_base.base.BaseActivity;

public class InviteButtonReport extends PageReport {

    public InviteButtonReport(BaseActivity page) {
        super(page.getPath(), "invite_now");
    }
}
