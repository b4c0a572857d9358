/*
 * A report named "money" carrying the path of the fragment it is made on.
 */
package app.module.wallet.callback;

import com.provider.lib_provider.report.PageReport;
import com.ralrobex.lib_base.base.BaseFragment;

public class MoneyReport extends PageReport {

    public MoneyReport(BaseFragment page) {
        super(page.getPath(), "money");
    }
}
