/*
 * Builds a tap report that names the fragment's path, with the fixed label withdraw_label as what
 * was tapped.
 */
package app.module.wallet.callback;

import com.provider.lib_provider.report.PageReport;
import com.ralrobex.lib_base.base.BaseFragment;

public class WithdrawLabelReport extends PageReport {

    public WithdrawLabelReport(BaseFragment page) {
        super(page.getPath(), "withdraw_label");
    }
}
