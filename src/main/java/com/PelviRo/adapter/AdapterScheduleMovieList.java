/*
 * Shows scheduled movies in a RecyclerView, one row per entry, with the movie name, a reformatted
 * schedule date and a poster loaded by Picasso. The adapter holds the list it is given and reads
 * it on every bind: RecyclerView calls onCreateViewHolder to inflate a row and onBindViewHolder to
 * fill it. Taps on the row or on any of its three buttons pass through the holder's onClick to the
 * listener set by SetOnItemClickListener. The listener receives the tapped view and the holder's
 * position, and tells the buttons apart by that view.
 */
package com.PelviRo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.PelviRo.R;
import com.PelviRo.beans.ScheduleMovieListingHandler.ScheduleMovieList;
import com.PelviRo.common.BaseAppCompatActivity;
import com.PelviRo.interfaces.OnItemClickListener;
import com.PelviRo.utils.AppConfig;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class AdapterScheduleMovieList extends RecyclerView.Adapter<AdapterScheduleMovieList.ViewHolderCustomMenu> {
    /**
     * The constructor replaces this with the caller's list, so the adapter and the caller share
     * it. Changes the caller makes show up only after RecyclerView is notified. getItemCount calls
     * size() on it, so it must not be null.
     */
    private List<ScheduleMovieList> scheduleMovieLists = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Null until SetOnItemClickListener runs, and while it is null every tap is ignored.
     */
    OnItemClickListener mItemClickListener;

    //constructor
    public AdapterScheduleMovieList(Context context, List<ScheduleMovieList> scheduleMovieLists) {
        this.layoutInflater = LayoutInflater.from(context);
        this.scheduleMovieLists = scheduleMovieLists;
        // Kept for string resources and for Picasso, both used in onBindViewHolder.
        this.context = context;
    }

    @Override
    public ViewHolderCustomMenu onCreateViewHolder(ViewGroup viewGroup, int position) {
        // The parent is passed so the row gets its layout params, but the row is not attached,
        // because RecyclerView attaches rows itself.
        View view = layoutInflater.inflate(R.layout.custom_scheduled_movie_row, viewGroup, false);
        ViewHolderCustomMenu viewHolder = new ViewHolderCustomMenu(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolderCustomMenu holder, int position) {

        // With an empty list getItemCount returns zero, so RecyclerView makes no bind calls and
        // this guard is not reached.
        if (scheduleMovieLists != null && scheduleMovieLists.size() > 0) {
            ScheduleMovieList singleMovieData = scheduleMovieLists.get(position);
            holder.txtMovieName.setText(singleMovieData.getMovieName());
            // The schedule date is converted from the web service format to the list format, then
            // split on hyphens. The first three pieces are joined as first, a space, second, an
            // apostrophe, third. For example, if the list format produced 12-Mar-16, the row would
            // read 12 Mar'16.
            String[] date_arr = BaseAppCompatActivity.changeDateFormat(singleMovieData.getScheduleDate(),
                    context.getString(R.string.common_webservice_res),context.getString(R.string.date_format_for_list)).split("-");
            holder.txtScheduleMovieDate.setText(date_arr[0] + " " + date_arr[1] + "'" + date_arr[2]);
            // The poster URL is the photo address followed by the movie's image name. The same
            // placeholder shows while loading and when loading fails.
            Picasso.with(context).load(AppConfig.ServerUrl.PhotoPrefix + singleMovieData.getMovieImg())
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder)
                    .into(holder.imgMovie);
        }
    }

    @Override
    public int getItemCount() {
        return scheduleMovieLists.size();
    }

    /*
            * Create the view holder class
    * */
    class ViewHolderCustomMenu extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtMovieName;
        TextView txtScheduleMovieDate;
        ImageView imgMovie;
        /**
         * Each of the three buttons forwards its clicks through the same onClick as the row, so
         * the listener must compare the view it receives against these ids.
         */
        Button btnInviteFriend;
        Button btnShow;
        Button btnRemove;

        //constructor
        public ViewHolderCustomMenu(View itemView) {
            super(itemView);
            imgMovie = (ImageView) itemView.findViewById(R.id.imgMovie);
            txtMovieName = (TextView) itemView.findViewById(R.id.txtMovieName);
            txtScheduleMovieDate = (TextView) itemView.findViewById(R.id.txtScheduleMovieDate);
            btnInviteFriend = (Button) itemView.findViewById(R.id.btnInviteFriend);
            btnShow = (Button) itemView.findViewById(R.id.btnShow);
            btnRemove = (Button) itemView.findViewById(R.id.btnRemove);
            btnInviteFriend.setOnClickListener(this);
            btnShow.setOnClickListener(this);
            btnRemove.setOnClickListener(this);
            // The whole row is clickable too, so the listener receives either the row view or one
            // of the buttons.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // The position is read from the holder at tap time, so a recycled holder reports
                // the row it currently shows.
                mItemClickListener.onItemClick(v, getPosition());
            }
        }
    }

    /**
     * Replaces any earlier listener. Passing null stops taps from being forwarded.
     */
    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
