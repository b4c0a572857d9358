/*
 * A report named "user_info" carrying the path of the fragment it is made on.
 */
package app.module.wallet.callback;

import com.provider.lib_provider.report.PageReport;
import com.ralrobex.lib_base.base.BaseFragment;

public class UserInfoReport extends PageReport {

    public UserInfoReport(BaseFragment page) {
        super(page.getPath(), "user_info");
    }
}
