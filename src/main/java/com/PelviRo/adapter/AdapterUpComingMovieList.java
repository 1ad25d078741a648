/*
 * Lists upcoming movies in a RecyclerView. Each row has the movie name, a poster loaded by
 * Picasso, and rating and schedule buttons. On every bind the row's position is stored as an
 * Integer tag on both buttons, and the poster address is logged. Taps on the row or on either
 * button go to the listener set by SetOnItemClickListener with the tapped view and the holder's
 * position.
 */
package com.PelviRo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.PelviRo.R;
import com.PelviRo.beans.MovieListingHandler.UpcomingMovieList;
import com.PelviRo.interfaces.OnItemClickListener;
import com.PelviRo.utils.AppConfig;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class AdapterUpComingMovieList extends RecyclerView.Adapter<AdapterUpComingMovieList.ViewHolderCustomMenu> {
    /**
     * The constructor replaces this with the caller's list, which stays shared. getItemCount needs
     * it to be non-null.
     */
    private List<UpcomingMovieList> upcomingMovieLists = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private Context context;

    //constructor
    public AdapterUpComingMovieList(Context context, List<UpcomingMovieList> upcomingMovieLists) {
        this.layoutInflater = LayoutInflater.from(context);
        this.upcomingMovieLists = upcomingMovieLists;
        this.context = context;
    }

    /**
     * Null until SetOnItemClickListener runs, and taps are ignored until then.
     */
    OnItemClickListener mItemClickListener;

    @Override
    public ViewHolderCustomMenu onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = layoutInflater.inflate(R.layout.custom_upcoming_movie_row, viewGroup, false);
        ViewHolderCustomMenu viewHolder = new ViewHolderCustomMenu(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolderCustomMenu holder, int position) {

        // An empty list gives a count of zero, so no bind calls arrive and this guard is not
        // reached.
        if (upcomingMovieLists != null && upcomingMovieLists.size() > 0) {
            UpcomingMovieList singleMovieData = upcomingMovieLists.get(position);
            holder.txtMovieName.setText(singleMovieData.getMovieName());
            // Both buttons are tagged with the bound position, so code holding only a button can
            // read back its row. The tag is rewritten on every bind because holders are recycled.
            // For example, a holder that moves from row 2 to row 7 carries the tag 7 after its
            // next bind.
            holder.btnRatting.setTag(Integer.valueOf(position));
            holder.btnScheduleMovie.setTag(Integer.valueOf(position));
            // Logs the full poster address at info level on every bind.
            Log.i("Running Movie img :",AppConfig.ServerUrl.PhotoPrefix + singleMovieData.getMovieImg());
            // The poster is the photo address plus the image name. The same placeholder covers
            // loading and failure.
            Picasso.with(context).load(AppConfig.ServerUrl.PhotoPrefix + singleMovieData.getMovieImg())
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder)
                    .into(holder.imgMovie);
        }
    }

    @Override
    public int getItemCount() {
        return upcomingMovieLists.size();
    }

    /*
            * Create the view holder class
    * */
    class ViewHolderCustomMenu extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtMovieName;
        ImageView imgMovie;
        ImageView imgStar;
        TextView txtLiking;
        Button btnRatting;
        Button btnScheduleMovie;

        //constructor
        public ViewHolderCustomMenu(View itemView) {
            super(itemView);
            imgMovie = (ImageView) itemView.findViewById(R.id.imgMovie);
            imgStar = (ImageView) itemView.findViewById(R.id.imgStar);
            txtMovieName = (TextView) itemView.findViewById(R.id.txtMovieName);
            txtLiking = (TextView) itemView.findViewById(R.id.txtLiking);
            // These ids are specific to the upcoming movie row layout.
            btnRatting = (Button) itemView.findViewById(R.id.btnRattingUpcomingMovie);
            btnScheduleMovie = (Button) itemView.findViewById(R.id.btnScheduleUpcomingMovie);
            btnScheduleMovie.setOnClickListener(this);
            btnRatting.setOnClickListener(this);
            // The row and both buttons share onClick, so the listener distinguishes them by view.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // The position is read at tap time from the holder, not from the button tag.
                mItemClickListener.onItemClick(v, getPosition());
            }
        }
    }

    /**
     * Replaces any earlier listener. Passing null stops forwarding.
     */
    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
