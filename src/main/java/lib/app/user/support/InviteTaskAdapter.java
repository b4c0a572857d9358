/*
 * Shows each task as a row from item_invite_task with its description and reward. submitList
 * replaces the whole list and redraws every row, and a null list becomes an empty one.
 */
package lib.app.user.support;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrobex.beltevio_api.bean.InviteIntroduceBean;
import com.ralrobex.user.R;

import java.util.ArrayList;
import java.util.List;

/** The tasks an invited friend completes, each with its reward. */
public class InviteTaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<InviteIntroduceBean.Term> terms = new ArrayList<>();

    public void submitList(List<InviteIntroduceBean.Term> list) {
        // Keeps the caller's list itself rather than a copy, so later changes to it show only
        // after another notify.
        terms = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invite_task, parent, false);
        // An anonymous subclass is needed because ViewHolder is abstract; each bind finds the
        // row's views by id.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.tv_desc)).setText(terms.get(position).desc);
        ((TextView) holder.itemView.findViewById(R.id.tv_reward)).setText(terms.get(position).reward);
    }

    @Override
    public int getItemCount() {
        return terms.size();
    }
}
