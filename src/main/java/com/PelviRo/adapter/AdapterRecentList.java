/*
 * Lists RecentList entries using the same row layout as the notification list: a message, a day
 * field and a date field. changeDateFormat turns each entry's date-time from the web-service
 * pattern resource into the list pattern resource, and the result is split at "-" into parts. A
 * row tap sends the view and the row position to the listener set through SetOnItemClickListener.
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
import com.PelviRo.beans.NotificationRecentHandler.RecentList;
import com.PelviRo.common.BaseAppCompatActivity;
import com.PelviRo.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class AdapterRecentList extends RecyclerView.Adapter<AdapterRecentList.ViewHolderCustomMenu> {

    private List<RecentList> recentList = new ArrayList<>();
    private LayoutInflater layoutInflater;
    OnItemClickListener mItemClickListener;
    private Context context;

    public AdapterRecentList(Context context, List<RecentList> recentList) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.recentList = recentList;
    }

    @Override
    public ViewHolderCustomMenu onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = layoutInflater.inflate(R.layout.custom_notification_recent_list, viewGroup, false);
        ViewHolderCustomMenu viewHolder = new ViewHolderCustomMenu(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolderCustomMenu holder, int position) {

        // A null or empty list leaves the holder unbound.
        if (recentList != null && recentList.size() > 0) {
            RecentList singleRecentData = recentList.get(position);
            holder.txtMsg.setText(singleRecentData.getMsg());

            // At least three "-"-separated parts are needed, or date_arr indexing throws. For
            // "a-b-c" the day shows "a" and the date shows "b 'c".
            String[] date_arr = BaseAppCompatActivity.changeDateFormat(singleRecentData.getDateTime(), context.getString(R.string.common_webservice_res), context.getString(R.string.date_format_for_list)).split("-");
            holder.txtDay.setText(date_arr[0]);
            holder.txtDate.setText(date_arr[1] + " '" + date_arr[2]);
            // The original string is kept in the hidden txtDateTime, so it travels with the row
            // but is never shown.
            holder.txtDateTime.setText(singleRecentData.getDateTime());
            holder.txtDateTime.setVisibility(View.GONE);

        }
    }

    @Override
    public int getItemCount() {
        return recentList.size();
    }

    class ViewHolderCustomMenu extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView txtMsg;
        TextView txtDateTime;
        TextView txtDate;
        TextView txtDay;
        Button btnSelect;

        public ViewHolderCustomMenu(View itemView) {
            super(itemView);
            txtMsg = (TextView) itemView.findViewById(R.id.txtMsg);
            txtDateTime = (TextView) itemView.findViewById(R.id.txtDateTime);
            txtDate = (TextView) itemView.findViewById(R.id.txtDate);
            txtDay = (TextView) itemView.findViewById(R.id.txtDay);
            // The whole row is the only click target, so listener clicks come from the row view.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps do nothing until SetOnItemClickListener is called.
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, getPosition());
            }
        }
    }

    public void SetOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
