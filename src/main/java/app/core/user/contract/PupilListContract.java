/*
 * Contract for the invited-friends list: invitePupilList answers through onPupilList or
 * onPupilListError.
 */
package app.core.user.contract;

import com.ralrobex.beltevio_api.bean.InvitePupilListBean;

public interface PupilListContract {
    interface PupilListView {
        void onPupilList(InvitePupilListBean data);

        void onPupilListError(Throwable e);
    }

    interface PupilListPresenter {
        /** Loads one page of the invited friends, from "1". */
        void invitePupilList(String page);
    }
}
