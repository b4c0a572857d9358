/*
 * A report named "go_invite" carrying the path of the fragment it is made on.
 */
package app.core.user.ui;

import com.provider.lib_provider.report.PageReport;
import com.ralrobex.lib_base.base.BaseFragment;

public class NoInviteReport extends PageReport {

    public NoInviteReport(BaseFragment page) {
        super(page.getPath(), "go_invite");
    }
}
