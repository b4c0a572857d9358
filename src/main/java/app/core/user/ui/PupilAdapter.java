/*
 * Shows invited friends in rows of nickname, income and invite status; setData replaces the list
 * and append adds a page, each redrawing every row.
 */
package app.core.user.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrobex.beltevio_api.bean.InvitePupilListBean;
import com.ralrobex.user.R;

import java.util.ArrayList;
import java.util.List;

/** The invited friends; a row's tag is its Pupil. */
public class PupilAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<InvitePupilListBean.Pupil> pupils = new ArrayList<>();
    private View.OnClickListener onItemClickListener;

    public void setData(InvitePupilListBean data) {
        pupils.clear();
        // Clearing then appending sends first and later pages through one path.
        append(data);
    }

    public void append(InvitePupilListBean data) {
        // A bean whose pupilList is null makes addAll throw.
        pupils.addAll(data.pupilList);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pupil, parent, false);
        // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InvitePupilListBean.Pupil pupil = pupils.get(position);
        View row = holder.itemView;
        row.setTag(pupil);
        // One listener serves all rows and finds the friend through the tag; below, inviteStatus
        // "1" shows invite_completed, any other value, null too, shows invite_again, and income
        // fills the pupil_income format.
        row.setOnClickListener(onItemClickListener);
        ((TextView) row.findViewById(R.id.tv_nickname)).setText(pupil.nickname);
        ((TextView) row.findViewById(R.id.tv_income)).setText(row.getContext().getString(R.string.pupil_income, pupil.income));
        ((TextView) row.findViewById(R.id.tv_status)).setText("1".equals(pupil.inviteStatus) ? R.string.invite_completed : R.string.invite_again);
    }

    @Override
    public int getItemCount() {
        return pupils.size();
    }
}
