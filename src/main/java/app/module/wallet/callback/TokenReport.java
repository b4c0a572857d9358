/*
 * A report named "token" carrying the path of the fragment it is made on.
 */
package app.module.wallet.callback;

import com.provider.lib_provider.report.PageReport;
import com.ralrobex.lib_base.base.BaseFragment;

public class TokenReport extends PageReport {

    public TokenReport(BaseFragment page) {
        super(page.getPath(), "token");
    }
}
