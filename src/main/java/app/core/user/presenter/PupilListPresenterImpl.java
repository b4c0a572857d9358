/*
 * Requests one page of invited friends and passes the bean or the failure to the view; the page
 * number goes to the server as a string.
 */
package app.core.user.presenter;

import com.ralrobex.beltevio_api.net.ApiHelper;
import com.ralrobex.lib_base.base.BasePresenter;

import app.core.user.contract.PupilListContract;

public class PupilListPresenterImpl extends BasePresenter<PupilListContract.PupilListView>
        implements PupilListContract.PupilListPresenter {

    @Override
    public void invitePupilList(String page) {
        addRequest(ApiHelper.toSubscribe(ApiHelper.getRequest().invitePupilList(page),
                data -> view.onPupilList(data), error -> view.onPupilListError(error)));
    }
}
