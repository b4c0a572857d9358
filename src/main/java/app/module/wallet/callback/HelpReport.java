/*
 * A report named "help" carrying the path of the fragment it is made on.
 */
package app.module.wallet.callback;

import com.provider.lib_provider.report.PageReport;
import com.ralrobex.lib_base.base.BaseFragment;

public class HelpReport extends PageReport {

    public HelpReport(BaseFragment page) {
        super(page.getPath(), "help");
    }
}
