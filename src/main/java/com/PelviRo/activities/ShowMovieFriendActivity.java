/*
 * Fetches and lists friends' movie entries for one movie the user scheduled, and opens a detail
 * screen for the tapped entry. generalTasks parses the SelectedMovieData extra into scheduleMovie,
 * then posts its latitude, longitude and schedule date with the user's fb_id. The reply refills
 * friendMovieLists in place and shows either the list or the no-friend text. A tap sends that
 * entry as JSON in the FriendMovieData extra, which ShowFriendMovieDetail parses back.
 */
package com.PelviRo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.PelviRo.R;
import com.PelviRo.adapter.AdapterShowMovieFriendList;
import com.PelviRo.beans.ScheduleMovieListingHandler.ScheduleMovieList;
import com.PelviRo.beans.ShowMovieFriendsHandler.FriendMovieList;
import com.PelviRo.beans.ShowMovieFriendsHandler.ShowMovieFriendsRes;
import com.PelviRo.common.BaseAppCompatActivity;
import com.PelviRo.commonhttp.CommonAsyncHttpClient;
import com.PelviRo.interfaces.ApiCallback;
import com.PelviRo.interfaces.OnItemClickListener;
import com.PelviRo.utils.AppConfig;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class ShowMovieFriendActivity extends BaseAppCompatActivity implements OnItemClickListener {

    private Toolbar mToolbar;
    private TextView txtTitle;
    private RecyclerView rvShowFriendMovieList;
    private TextView txtNoFriend;
    private AdapterShowMovieFriendList adapterShowMovieFriendList;
    /**
     * The adapter receives this list by reference, so updates clear and refill it rather than
     * replacing the object.
     */
    private ArrayList<FriendMovieList> friendMovieLists = new ArrayList<FriendMovieList>();
    /**
     * Must be parsed before showMovieFriendListServiceCall runs, since that call reads its
     * location and schedule date.
     */
    ScheduleMovieList scheduleMovie;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_movie_friend);
        context = this;
        castingOfControls();
        generalTasks();
        // The order is required: generalTasks uses views from castingOfControls, and
        // eventOfControls uses the adapter built in generalTasks.
        eventOfControls();
    }

    private void castingOfControls() {
        mToolbar = (Toolbar) findViewById(R.id.toolBar);
        txtTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
        rvShowFriendMovieList = (RecyclerView) findViewById(R.id.rvShowFriendMovieList);
        txtNoFriend = (TextView) findViewById(R.id.txtNoFriend);
    }

    private void generalTasks() {
        setSupportActionBar(mToolbar);
        txtTitle.setText(getString(R.string.activity_show_friends));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mToolbar.setNavigationIcon(R.drawable.back_icon);

        adapterShowMovieFriendList = new AdapterShowMovieFriendList(this, friendMovieLists);
        rvShowFriendMovieList.setLayoutManager(new LinearLayoutManager(this));
        rvShowFriendMovieList.setAdapter(adapterShowMovieFriendList);
        // Without this extra Gson returns null, and the service call would throw
        // NullPointerException reading scheduleMovie.
        String movieData = getIntent().getStringExtra("SelectedMovieData");
        Gson gson = new Gson();
        scheduleMovie = gson.fromJson(movieData, ScheduleMovieList.class);

        // Called once per onCreate; there is no reload on resume, so returning from the detail
        // screen keeps the earlier results.
        showMovieFriendListServiceCall();
    }

    private void eventOfControls() {
        adapterShowMovieFriendList.SetOnItemClickListener(this);
    }

    private void showMovieFriendListServiceCall() {
        HashMap<String, String> httpPara = new HashMap<String, String>();
        httpPara.put("latitude", scheduleMovie.getLatitude());
        httpPara.put("longitude", scheduleMovie.getLongitude());
        httpPara.put("schedule_date", scheduleMovie.getScheduleDate());
        httpPara.put("fb_id", getLoggedInUserFBId());

        // Parameters are flattened by getMapToString and posted as map data.
        new CommonAsyncHttpClient().makeServiceCall(context, AppConfig.ServerUrl.WsPrefix + AppConfig.WsEndPoint.ShowMovieFriendListing, getMapToString(httpPara), AppConfig.WsMethodType.POSTMapData, AppConfig.HeaderType.None, true, new ApiCallback() {
            @Override
            public void success(String resdata) {
                // Cleared before checking the reply, so an empty reply leaves no stale entries
                // behind the no-friend text.
                friendMovieLists.clear();
                Gson gson = new Gson();
                ShowMovieFriendsRes showMovieFriendsRes = gson.fromJson(resdata, ShowMovieFriendsRes.class);
                // A null list and a list of size 0 both hide the RecyclerView and show
                // txtNoFriend.
                if (showMovieFriendsRes.getData().getFriendMovieList() != null && showMovieFriendsRes.getData().getFriendMovieList().size() > 0) {
                    rvShowFriendMovieList.setVisibility(View.VISIBLE);
                    txtNoFriend.setVisibility(View.GONE);
                    friendMovieLists.addAll(showMovieFriendsRes.getData().getFriendMovieList());
                    // The adapter is notified only when new entries were added; in the empty case
                    // the list is hidden anyway.
                    adapterShowMovieFriendList.notifyDataSetChanged();
                } else {
                    rvShowFriendMovieList.setVisibility(View.GONE);
                    txtNoFriend.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void failure(String responseData) {

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag = false;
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
    public void onItemClick(View v, int position) {
        Gson gson = new Gson();
        startActivity(new Intent(context, ShowFriendMovieDetail.class)
                .putExtra("FriendMovieData", gson.toJson(friendMovieLists.get(position)))
        );
    }
}
