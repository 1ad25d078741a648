/*
 * Lists running movies by name and like percentage. Each row shows a poster that Picasso loads
 * from the server photo prefix joined with the movie's image path, plus a rating button and a
 * schedule button. The two buttons and the row share one click handler, which gives the clicked
 * view and the row position to the listener set through SetOnItemClickListener. Binding also tags
 * each button with its row position.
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
import com.PelviRo.beans.MovieListingHandler.RunningMovieList;
import com.PelviRo.interfaces.OnItemClickListener;
import com.PelviRo.utils.AppConfig;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class AdapterRunningMovieList extends RecyclerView.Adapter<AdapterRunningMovieList.ViewHolderCustomMenu> {

    private List<RunningMovieList> runningMovieLists = new ArrayList<>();
    private LayoutInflater layoutInflater;
    OnItemClickListener mItemClickListener;
    private Context context;

    public AdapterRunningMovieList(Context context, List<RunningMovieList> runningMovieLists) {

        this.layoutInflater = LayoutInflater.from(context);
        this.runningMovieLists = runningMovieLists;
        this.context = context;
    }

    @Override
    public ViewHolderCustomMenu onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = layoutInflater.inflate(R.layout.custom_running_movie_row, viewGroup, false);
        ViewHolderCustomMenu viewHolder = new ViewHolderCustomMenu(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolderCustomMenu holder, int position) {

        // Binding is skipped when the list is null or empty.
        if (runningMovieLists != null && runningMovieLists.size() > 0) {
            RunningMovieList singleMovieData = runningMovieLists.get(position);
            holder.txtMovieName.setText(singleMovieData.getMovieName());
            // The like value is shown with a percent sign, so 75 displays as "75%".
            holder.txtLiking.setText(String.valueOf(singleMovieData.getLikes())+"%");
            // Both tags are rewritten on every bind because holders are recycled. A tag holds the
            // position of the last row bound into that holder.
            holder.btnRatting.setTag(position);
            holder.btnScheduleMovie.setTag(position);

            // The movie image path is added to the photo address. The same full string is
            // logged and then loaded.
            Log.i("Running Movie img :",AppConfig.ServerUrl.PhotoPrefix+singleMovieData.getMovieImg());
            // The placeholder covers the image while it loads and replaces it if the load fails.
            Picasso.with(context)
                    .load(AppConfig.ServerUrl.PhotoPrefix+singleMovieData.getMovieImg())
                    .placeholder(R.drawable.placeholder)   // optional
                    .error(R.drawable.placeholder)      // optional
                    .into(holder.imgMovie);
        }
    }

    @Override
    public int getItemCount() {
        return runningMovieLists.size();
    }

    class ViewHolderCustomMenu extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView imgMovie;
        ImageView imgStar;
        TextView txtMovieName;
        TextView txtLiking;
        Button btnRatting;
        Button btnScheduleMovie;

        public ViewHolderCustomMenu(View itemView) {
            super(itemView);
            imgMovie = (ImageView) itemView.findViewById(R.id.imgMovie);
            imgStar = (ImageView) itemView.findViewById(R.id.imgStar);
            txtMovieName = (TextView) itemView.findViewById(R.id.txtMovieName);
            txtLiking = (TextView) itemView.findViewById(R.id.txtLiking);
            btnRatting = (Button) itemView.findViewById(R.id.btnRattingRunningMovie);
            btnScheduleMovie = (Button) itemView.findViewById(R.id.btnScheduleRunningMovie);
            btnScheduleMovie.setOnClickListener(this);
            btnRatting.setOnClickListener(this);
            // All three targets share this handler, so the listener must tell rating, schedule and
            // row clicks apart by the view it receives.
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // Clicks are dropped until a listener has been set.
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, getPosition());
            }
        }
    }

    public void SetOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
