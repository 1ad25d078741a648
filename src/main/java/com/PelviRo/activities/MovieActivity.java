/*
 * Shows the logged-in user's scheduled movies, fetched from a web service when the screen is
 * created, and lets the user schedule a new one or act on each listed entry. onCreate finds the
 * views, builds the adapter over the scheduleMovieLists field, starts the listing request, and
 * only then attaches the click listeners. The request's success callback and the item handlers all
 * work on that same list, and the row position passed to onItemClick indexes into it. Removing an
 * entry posts to a second endpoint, raises a preference flag that NavigationActivity.selectPage
 * reads, and closes this screen.
 */
package com.PelviRo.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.PelviRo.R;
import com.PelviRo.adapter.AdapterScheduleMovieList;
import com.PelviRo.beans.ScheduleMovieListingHandler.ScheduleMovieList;
import com.PelviRo.beans.ScheduleMovieListingHandler.ScheduleMovieListingRes;
import com.PelviRo.common.BaseAppCompatActivity;
import com.PelviRo.common.CommonSharedPreference;
import com.PelviRo.commonhttp.CommonAsyncHttpClient;
import com.PelviRo.interfaces.ApiCallback;
import com.PelviRo.interfaces.OnItemClickListener;
import com.PelviRo.utils.AppConfig;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MovieActivity extends BaseAppCompatActivity implements View.OnClickListener, OnItemClickListener {

    /*<-----------------------------UI Control Variables---------------------------------->*/
    private Toolbar mToolbar;//Toolbar
    private TextView txtTitle,  txtNoScheduleMovie;//TextView
    private RecyclerView rvMovieList;
    private Button btnScheduleMovie;

    /*<-----------------------------Object and Variables---------------------------------->*/
    private List<ScheduleMovieList> scheduleMovieLists = new ArrayList<>();
    /**
     * Created in generalTasks and used by eventOfControls, so generalTasks must run first or the
     * listener registration would hit a null field.
     */
    private AdapterScheduleMovieList adapterScheduleMovieList;

    /*<---------------------------Activity Overrided Methods------------------------------->*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie);
        context = this;

        // The order matters: generalTasks uses the views found by castingOfControls, and
        // eventOfControls needs the adapter that generalTasks creates.
        castingOfControls();
        generalTasks();
        eventOfControls();
    }

    /*<-----------------------------------Casting Methods---------------------------------->*/
    private void castingOfControls() {
        mToolbar = findViewById(R.id.toolBar);
        txtTitle = mToolbar.findViewById(R.id.toolbar_title);
        txtNoScheduleMovie = findViewById(R.id.txtNoScheduleMeal);
        rvMovieList = findViewById(R.id.rvMovieList);
        btnScheduleMovie = findViewById(R.id.btnScheduleMovie);
    }


    /*<------------------------------General Tasks Methods--------------------------------->*/
    private void generalTasks() {
        setSupportActionBar(mToolbar);
        txtTitle.setText(getString(R.string.activity_movie));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mToolbar.setNavigationIcon(R.drawable.back_icon);
        // The adapter gets the same list that the listing callback clears and refills, so the
        // refill must be followed by notifyDataSetChanged.
        adapterScheduleMovieList = new AdapterScheduleMovieList(MovieActivity.this, scheduleMovieLists);
        rvMovieList.setLayoutManager(new LinearLayoutManager(this));
        rvMovieList.setAdapter(adapterScheduleMovieList);
        // The listing is requested once per creation of this screen; nothing here fetches it again
        // later.
        getScheduleMovieListServiceCall();

    }

    /*<------------------------Service Call Methods ------------------------------->*/

    private void getScheduleMovieListServiceCall() {
        HashMap<String, String> httpPara = new HashMap<>();
        // The user is identified only by the Facebook id returned by the base class.
        httpPara.put("fb_id", getLoggedInUserFBId());

        CommonAsyncHttpClient commonAsyncHttpClient = new CommonAsyncHttpClient();
        // Posts the map as a string built by getMapToString; only the success callback changes the
        // screen, and the empty failure callback leaves the list and views as they were.
        commonAsyncHttpClient.makeServiceCall(context, AppConfig.ServerUrl.WsPrefix + AppConfig.WsEndPoint.ScheduleMovieListing,
                getMapToString(httpPara),
                AppConfig.WsMethodType.POSTMapData,
                AppConfig.HeaderType.None,
                true,
                new ApiCallback() {
                    @Override
                    public void success(String resdata) {
                        // Cleared first so that each response replaces the entries instead of
                        // appending to them.
                        scheduleMovieLists.clear();
                        Gson gson = new Gson();
                        ScheduleMovieListingRes scheduleMovieListingRes = gson.fromJson(resdata, ScheduleMovieListingRes.class);
                        // A null or empty list from the response hides the RecyclerView and shows
                        // the empty-state text; any other list is copied into the field and shown.
                        if (scheduleMovieListingRes.getData().getScheduleMovieList()!=null && scheduleMovieListingRes.getData().getScheduleMovieList().size()>0){
                            rvMovieList.setVisibility(View.VISIBLE);
                            txtNoScheduleMovie.setVisibility(View.GONE);
                            scheduleMovieLists.addAll(scheduleMovieListingRes.getData().getScheduleMovieList());
                            adapterScheduleMovieList.notifyDataSetChanged();
                        }else{
                            rvMovieList.setVisibility(View.GONE);
                            txtNoScheduleMovie.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void failure(String responseData) {

                    }
                });
    }

    /*<------------------------Event of Control Methods------------------------------->*/
    private void eventOfControls() {
        btnScheduleMovie.setOnClickListener(this);
        // Row button taps from the adapter come back through onItemClick with the view that was
        // tapped and its row position.
        adapterScheduleMovieList.SetOnItemClickListener(this);
    }

    /*<----------------------Click Listener of Control---------------------->*/
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnScheduleMovie:
                // Starts the scheduling flow at date selection; this screen stays on the back
                // stack.
                startActivity(new Intent(context,MovieSelectDateActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                // The toolbar's back arrow arrives as android.R.id.home and acts like the system
                // back button.
                onBackPressed();
                return true;
            default: return super.onOptionsItemSelected(item);
        }
    }


    /*<----------------------------Utility Methods------------------------------->*/

    @Override
    public void onItemClick(final View view, final int position) {
        // The view id says which button inside the row was tapped; position is that row's index in
        // scheduleMovieLists.
        switch (view.getId()){
            case R.id.btnRemove:
                // Removal runs only when the user picks Yes; the No button has no listener, so it
                // just dismisses the dialog.
                showDialogTwoButton(context,
                        getString(R.string.AlertDialogueTitle),
                        getString(R.string.remove_confirm_msg),
                        getString(R.string.ButtonYesLabel),
                        getString(R.string.ButtonNoLabel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Uses the position captured at tap time, so the list must not
                                // have changed while the dialog was open.
                                removeMovieServiceCall(position);
                            }
                        }, null);
                break;
            case R.id.btnInviteFriend:
                // Invitation only opens the share dialog with fixed texts; it does not depend on
                // the tapped row.
                shareDialog(getString(R.string.invite_movie_title),getString(R.string.invite_movie_msg));
                break;
            case R.id.btnShow:
                Gson gson = new Gson();
                // The chosen entry travels as JSON under "SelectedMovieData", so the receiving
                // screen has to parse it back into ScheduleMovieList.
                startActivity(new Intent(context,ShowMovieFriendActivity.class)
                        .putExtra("SelectedMovieData",gson.toJson(scheduleMovieLists.get(position))));
                break;
            default: break;
        }
    }

    /**
     * Sends the user id plus the id and name of the entry at position; position must be a valid
     * index into scheduleMovieLists when this is called.
     */
    private void removeMovieServiceCall(final int position){
        HashMap<String, String> httpPara = new HashMap<>();
        httpPara.put("fb_id", getLoggedInUserFBId());
        httpPara.put("movie_id", scheduleMovieLists.get(position).getScheduleMovieId());
        httpPara.put("movie_name", scheduleMovieLists.get(position).getMovieName());

        CommonAsyncHttpClient commonAsyncHttpClient = new CommonAsyncHttpClient();
        commonAsyncHttpClient.makeServiceCall(context, AppConfig.ServerUrl.WsPrefix + AppConfig.WsEndPoint.RemoveMovie,
                getMapToString(httpPara),
                AppConfig.WsMethodType.POSTMapData,
                AppConfig.HeaderType.None,
                true,
                new ApiCallback() {
                    @Override
                    public void success(String resdata) {
                        // Sets IsForRecent to true in the SelectForPage preferences;
                        // NavigationActivity.selectPage reads this flag and then opens its second
                        // tab.
                        CommonSharedPreference.savePreferenceValue(context,
                                getString(R.string.SelectForPagePrefs_Name),
                                getString(R.string.IsForRecent_Key_Name),
                                true);
                        // Closes the screen instead of refreshing the list, so the removed entry
                        // shows up as gone only after the screen is opened again.
                        finish();
                    }

                    @Override
                    public void failure(String responseData) {

                    }
                });
    }
}
