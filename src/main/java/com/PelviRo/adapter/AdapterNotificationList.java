/*
 * Shows NotificationList entries as rows that hold a message and a date split across a day field
 * and a date field. Each entry's date-time string goes through
 * BaseAppCompatActivity.changeDateFormat, from the pattern in the common_webservice_res string
 * resource to the pattern in date_format_for_list. The result is then cut at each "-". A tap on a
 * row sends the tapped view and the row position to the listener set through
 * SetOnItemClickListener.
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
import com.PelviRo.beans.NotificationRecentHandler.NotificationList;
import com.PelviRo.common.BaseAppCompatActivity;
import com.PelviRo.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class AdapterNotificationList extends RecyclerView.Adapter<AdapterNotificationList.ViewHolderCustomMenu> {

    private List<NotificationList> notificatioList = new ArrayList<>();
    private LayoutInflater layoutInflater;
    OnItemClickListener mItemClickListener;
    private Context context;

    public AdapterNotificationList(Context context, List<NotificationList> notificatioList) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.notificatioList = notificatioList;
    }

    @Override
    public ViewHolderCustomMenu onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = layoutInflater.inflate(R.layout.custom_notification_recent_list, viewGroup, false);
        ViewHolderCustomMenu viewHolder = new ViewHolderCustomMenu(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolderCustomMenu holder, int position) {

        // Binding is skipped when the list is null or empty.
        if (notificatioList != null && notificatioList.size() > 0) {

            NotificationList singleNotificationData = notificatioList.get(position);
            holder.txtMsg.setText(singleNotificationData.getMsg());

            // The formatted date must split into at least three parts, or indexing date_arr
            // throws. For a result "a-b-c", txtDay shows "a" and txtDate shows "b 'c".
            String[] date_arr = BaseAppCompatActivity.changeDateFormat(singleNotificationData.getDateTime(), context.getString(R.string.common_webservice_res), context.getString(R.string.date_format_for_list)).split("-");
            holder.txtDay.setText(date_arr[0]);
            holder.txtDate.setText(date_arr[1] + " '" + date_arr[2]);
            // The raw date-time string is still written into txtDateTime, but the view is hidden.
            // The row holds the value without showing it.
            holder.txtDateTime.setVisibility(View.GONE);
            holder.txtDateTime.setText(singleNotificationData.getDateTime());

        }
    }

    @Override
    public int getItemCount() {
        return notificatioList.size();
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
            // Only the row itself is clickable here, so the listener receives the row view.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps are dropped while no listener has been set.
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, getPosition());
            }
        }
    }

    public void SetOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
