/*
 * Lists scheduled meals, each with its name and schedule date, plus invite, show and remove
 * buttons. The three buttons and the row itself all send the clicked view and the row position to
 * one OnItemClickListener, so the listener decides the action from the view. changeDateFormat
 * converts the schedule date from the web-service pattern resource to the list pattern resource,
 * and the result is split at "-" and rejoined into one label.
 */
package com.PelviRo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.PelviRo.R;
import com.PelviRo.beans.ScheduleMealListing.ScheduleMealList;
import com.PelviRo.common.BaseAppCompatActivity;
import com.PelviRo.interfaces.OnItemClickListener;

import java.util.ArrayList;

public class AdapterScheduleMealList extends RecyclerView.Adapter<AdapterScheduleMealList.ViewHolderCustomMenu> {

    private ArrayList<ScheduleMealList> scheduleMealList = new ArrayList<>();
    private LayoutInflater layoutInflater;
    OnItemClickListener mItemClickListener;
    private Context context;

    public AdapterScheduleMealList(Context context, ArrayList<ScheduleMealList> scheduleMealList) {

        this.layoutInflater = LayoutInflater.from(context);
        this.scheduleMealList = scheduleMealList;
        this.context = context;
    }

    @Override
    public ViewHolderCustomMenu onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = layoutInflater.inflate(R.layout.custom_meal_row, viewGroup, false);
        ViewHolderCustomMenu viewHolder = new ViewHolderCustomMenu(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolderCustomMenu holder, int position) {

        // A null or empty list skips binding for the holder.
        if (scheduleMealList != null && scheduleMealList.size() > 0) {
            ScheduleMealList singleMealData = scheduleMealList.get(position);
            holder.txtMealName.setText(singleMealData.getMealName());

            // The formatted date must have at least three "-"-separated parts, or the indexing on
            // the next line throws.
            String[] date_arr = BaseAppCompatActivity.changeDateFormat(singleMealData.getScheduleDate(), context.getString(R.string.common_webservice_res), context.getString(R.string.date_format_for_list)).split("-");
            // All three parts go into one field, unlike the notification and recent lists. For
            // "a-b-c" the label reads "a b'c".
            holder.txtScheduleMealDate.setText(date_arr[0]+" "+date_arr[1]+"'"+date_arr[2]);

        }
    }

    @Override
    public int getItemCount() {
        return scheduleMealList.size();
    }

    class ViewHolderCustomMenu extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView txtMealName;
        TextView txtScheduleMealDate;
        Button btnInviteFriend;
        Button btnShow;
        Button btnRemove;

        public ViewHolderCustomMenu(View itemView) {
            super(itemView);
            txtMealName = (TextView) itemView.findViewById(R.id.txtMealName);
            txtScheduleMealDate = (TextView) itemView.findViewById(R.id.txtScheduleMealDate);
            btnInviteFriend = (Button) itemView.findViewById(R.id.btnInviteFriend);
            btnShow = (Button) itemView.findViewById(R.id.btnShow);
            btnRemove = (Button) itemView.findViewById(R.id.btnRemove);
            btnInviteFriend.setOnClickListener(this);
            btnShow.setOnClickListener(this);
            btnRemove.setOnClickListener(this);
            // Every button and the row are wired to the same handler, so each press lands in one
            // onClick.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Presses are ignored while no listener has been set through SetOnItemClickListener.
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, getPosition());
            }
        }

    }

    public void SetOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

}
