/*
 * A report named "pupil_invite" carrying the path of the fragment it is made on.
 */
package app.core.user.ui;

import com.provider.lib_provider.report.PageReport;
import com.ralrobex.lib_base.base.BaseFragment;

public class PupilInviteReport extends PageReport {

    public PupilInviteReport(BaseFragment page) {
        super(page.getPath(), "pupil_invite");
    }
}
