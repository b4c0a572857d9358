/*
 * A report named "weixin_circle" carrying the path of the activity it is made on.
 */
package app.core.user.ui;

import com.provider.lib_provider.report.PageReport;
import com.ralrobex.lib_base.base.BaseActivity;

public class WeixinCircleReport extends PageReport {

    public WeixinCircleReport(BaseActivity page) {
        super(page.getPath(), "weixin_circle");
    }
}
