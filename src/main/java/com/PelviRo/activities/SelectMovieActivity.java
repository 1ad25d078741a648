/*
 * Shows running and upcoming movies in one scrolling list and lets the user schedule or rate one.
 * onCreate binds the views, builds two adapters over the list fields, joins them with section
 * layouts under one RecyclerView, and then registers this activity as their click listener. Each
 * onResume fetches the listing and refills those same lists in place. A schedule button opens
 * SelectMovieLocation when GPS tracking is on. A rating button opens a star dialog; sending it
 * posts the rating and then fetches the listing again.
 */
package com.PelviRo.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.PelviRo.R;
import com.PelviRo.adapter.AdapterRunningMovieList;
import com.PelviRo.adapter.AdapterUpComingMovieList;
import com.PelviRo.beans.MovieListingHandler.MovieListingRes;
import com.PelviRo.beans.MovieListingHandler.RunningMovieList;
import com.PelviRo.beans.MovieListingHandler.UpcomingMovieList;
import com.PelviRo.common.BaseAppCompatActivity;
import com.PelviRo.commonhttp.CommonAsyncHttpClient;
import com.PelviRo.interfaces.ApiCallback;
import com.PelviRo.interfaces.OnItemClickListener;
import com.PelviRo.logging.L;
import com.PelviRo.utils.GPSTracker;
import com.PelviRo.utils.AppConfig;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import su.j2e.rvjoiner.JoinableAdapter;
import su.j2e.rvjoiner.JoinableLayout;
import su.j2e.rvjoiner.RvJoiner;

public class SelectMovieActivity extends BaseAppCompatActivity implements OnItemClickListener {

    private Toolbar mToolbar;
    private TextView txtTitle;
    private RecyclerView rvMovieList;
    private AdapterRunningMovieList adapterRunningMovieList;
    private AdapterUpComingMovieList adapterUpComingMovieList;
    /**
     * Both lists are handed to the adapters by reference in generalTasks, so this class only
     * clears and refills them and never assigns new ones; a fresh list object would leave the
     * adapters showing the old one.
     */
    private List<RunningMovieList> runningMovieLists = new ArrayList<RunningMovieList>();
    private List<UpcomingMovieList> upcomingMovieLists = new ArrayList<UpcomingMovieList>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_movie);
        context = this;
        // Order matters: generalTasks uses mToolbar and txtTitle from castingOfControls, and
        // eventOfControls calls methods on the adapters that generalTasks creates, so any other
        // order throws NullPointerException.
        castingOfControls();
        generalTasks();
        eventOfControls();
    }

    private void castingOfControls() {
        mToolbar = (Toolbar) findViewById(R.id.toolBar);
        txtTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
    }

    private void eventOfControls() {
        adapterRunningMovieList.SetOnItemClickListener(this);
        adapterUpComingMovieList.SetOnItemClickListener(this);
    }

    private void generalTasks() {
        setSupportActionBar(mToolbar);
        txtTitle.setText(getString(R.string.activity_select_movie));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mToolbar.setNavigationIcon(R.drawable.back_icon);

        adapterRunningMovieList = new AdapterRunningMovieList(this, runningMovieLists);
        adapterUpComingMovieList = new AdapterUpComingMovieList(this, upcomingMovieLists);

        rvMovieList = (RecyclerView) findViewById(R.id.joined_friends_rv);
        rvMovieList.setLayoutManager(new LinearLayoutManager(this));

        // One list: running header, running movies, upcoming header, upcoming movies
        RvJoiner rvJoiner = new RvJoiner();
        rvJoiner.add(new JoinableLayout(R.layout.title_running_movie));
        rvJoiner.add(new JoinableAdapter(adapterRunningMovieList));
        rvJoiner.add(new JoinableLayout(R.layout.title_upcoming_movie));
        rvJoiner.add(new JoinableAdapter(adapterUpComingMovieList));

        // Only the joiner's combined adapter is attached to the RecyclerView; the listing callback
        // still notifies the two movie adapters directly when their lists change.
        rvMovieList.setAdapter(rvJoiner.getAdapter());

    }

    private void getMovieListServiceCall() {
        // A GET with an empty body and no extra header type; it runs on every onResume, including
        // the first one after onCreate.
        new CommonAsyncHttpClient().makeServiceCall(context, AppConfig.ServerUrl.WsPrefix + AppConfig.WsEndPoint.MovieListing, "", AppConfig.WsMethodType.GET, AppConfig.HeaderType.None, true, new ApiCallback() {
            @Override
            public void success(String resdata) {
                // Clearing both lists before parsing means each response replaces earlier data
                // instead of appending duplicates on repeated resumes or after a rating.
                runningMovieLists.clear();
                upcomingMovieLists.clear();
                Gson gson = new Gson();
                MovieListingRes movieListRes = gson.fromJson(resdata, MovieListingRes.class);
                runningMovieLists.addAll(movieListRes.getData().getRunningMovieList());
                upcomingMovieLists.addAll(movieListRes.getData().getUpcomingMovieList());
                adapterRunningMovieList.notifyDataSetChanged();
                adapterUpComingMovieList.notifyDataSetChanged();
            }

            @Override
            public void failure(String responseData) {

            }
        });
    }

    @Override
    public void onItemClick(View v, int position) {
        // The index comes from the clicked view's tag, not from position, and is 0 when no tag is
        // set; it indexes runningMovieLists or upcomingMovieLists depending on the button id, so
        // it counts within one section only.
        int selectedItemPosition = 0;
        if (v.getTag() != null) {
            // The cast unboxes the tag, so a tag that is not an Integer throws ClassCastException.
            selectedItemPosition = (int) v.getTag();
        }
        // A new tracker is made per click, and only its GPS check and settings alert are used
        // here.
        GPSTracker objGPSTracker = new GPSTracker(context);
        switch (v.getId()) {
            case R.id.btnScheduleRunningMovie:
                if (objGPSTracker.getIsGPSTrackingEnabled()) {
                    // SelectedDate is passed through from the intent that opened this activity,
                    // and the movie id becomes a string by appending an empty string, so id 42 is
                    // sent as "42".
                    startActivity(new Intent(context, SelectMovieLocation.class)
                            .putExtra("SelectedDate", getIntent().getStringExtra("SelectedDate"))
                            .putExtra("SelectedMovieId", runningMovieLists.get(selectedItemPosition).getMovieId() + "")
                            .putExtra("SelectedMovieName", runningMovieLists.get(selectedItemPosition).getMovieName())

                    );
                } else {
                    // With GPS tracking off, no screen opens; only the tracker's settings alert is
                    // shown.
                    objGPSTracker.showSettingsAlert();
                }
                break;
            case R.id.btnScheduleUpcomingMovie:
                if (objGPSTracker.getIsGPSTrackingEnabled()) {
                    startActivity(new Intent(context, SelectMovieLocation.class)
                            .putExtra("SelectedDate", getIntent().getStringExtra("SelectedDate"))
                            .putExtra("SelectedMovieId", upcomingMovieLists.get(selectedItemPosition).getMovieId() + "")
                            .putExtra("SelectedMovieName", upcomingMovieLists.get(selectedItemPosition).getMovieName())

                    );
                } else {
                    objGPSTracker.showSettingsAlert();
                }
                break;
            case R.id.btnRattingRunningMovie:
                // The rated movie's own id is sent as movie_id.
                showRattingDialog(runningMovieLists.get(selectedItemPosition).getMovieId());
                break;
            case R.id.btnRattingUpcomingMovie:
                showRattingDialog(upcomingMovieLists.get(selectedItemPosition).getMovieId());
                break;
        }
    }

    /**
     * Builds a dialog with no title from the rating layout. The send button closes it and posts
     * the rating only when the bar is above zero.
     */
    public void showRattingDialog(int movieId) {
        final Dialog dialogView = new Dialog(context);
        dialogView.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogView.setContentView(R.layout.ratting_dialog);
        final RatingBar ratingBar = (RatingBar) dialogView.findViewById(R.id.rattingBarMovie);
        Button btnRattingSend = (Button) dialogView.findViewById(R.id.btnRattingSend);
        btnRattingSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A rating of 0 keeps the dialog open and shows a one-button alert instead of
                // posting.
                if (ratingBar.getRating() > 0.0f) {
                    dialogView.dismiss();
                    // Both values travel as strings; float concatenation always keeps a decimal,
                    // so 3.5 becomes "3.5" and a whole 4 becomes "4.0".
                    giveRattingServiceCall(movieId + "", ratingBar.getRating() + "");
                } else {
                    showDialogOneButton(context, getString(R.string.AlertDialogueTitle), getString(R.string.select_at_least_one_ratting_star), getString(R.string.ButtonOkLabel), null);
                }
            }
        });
        dialogView.show();
    }

    /**
     * Posts the logged-in user's fb_id with the movie id and rating as map data. A success shows a
     * toast and reloads the listing, which clears and refills both lists.
     */
    private void giveRattingServiceCall(String movieId, String rattings) {
        HashMap<String, String> httpPara = new HashMap<String, String>();
        httpPara.put("fb_id", getLoggedInUserFBId());
        httpPara.put("movie_id", movieId);
        httpPara.put("rattings", rattings);

        new CommonAsyncHttpClient().makeServiceCall(context, AppConfig.ServerUrl.WsPrefix + AppConfig.WsEndPoint.CreateRatting, getMapToString(httpPara), AppConfig.WsMethodType.POSTMapData, AppConfig.HeaderType.None, true, new ApiCallback() {
            @Override
            public void success(String resdata) {
                L.t(context, "Your rattings are successfully added.");
                getMovieListServiceCall();
            }

            @Override
            public void failure(String responseData) {

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag = false;
        // Home, the toolbar back icon, acts as Back and is reported as handled; any other item
        // goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                flag = true;
                break;
            default:
                flag = super.onOptionsItemSelected(item);
                break;
        }
        return flag;
    }

    @Override
    protected void onResume() {
        super.onResume();
        getMovieListServiceCall();
    }

}
