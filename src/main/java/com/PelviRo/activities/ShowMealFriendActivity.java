/*
 * Fetches and lists friends' meal entries for one meal the user scheduled, and opens the detail
 * screen for the entry tapped. The scheduled meal arrives as JSON in the SelectedMealData extra.
 * Its latitude, longitude and schedule date, with the user's fb_id, are posted once from onCreate.
 * The reply refills friendMealLists in place and switches between the list and the no-friend
 * message. A tap turns that entry back into JSON as the FriendMealData extra read by
 * ShowFriendMealDetail.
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
import com.PelviRo.adapter.AdapterShowMealFriendList;
import com.PelviRo.beans.ScheduleMealListing.ScheduleMealList;
import com.PelviRo.beans.ShowMealFriendsHandler.FriendMealList;
import com.PelviRo.beans.ShowMealFriendsHandler.ShowMealFriendsRes;
import com.PelviRo.common.BaseAppCompatActivity;
import com.PelviRo.commonhttp.CommonAsyncHttpClient;
import com.PelviRo.interfaces.ApiCallback;
import com.PelviRo.interfaces.OnItemClickListener;
import com.PelviRo.utils.AppConfig;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShowMealFriendActivity extends BaseAppCompatActivity implements OnItemClickListener {

    private Toolbar mToolbar;
    private TextView txtTitle;
    private RecyclerView rvShowFriendMealList;
    private TextView txtNoFriend;
    private AdapterShowMealFriendList adapterShowMealFriendList;
    /**
     * The adapter holds this same list, so it is only cleared and refilled, never reassigned.
     */
    private List<FriendMealList> friendMealLists = new ArrayList<FriendMealList>();
    /**
     * Parsed from the extra in generalTasks and must be set before showMealFriendListServiceCall
     * reads its location and date.
     */
    ScheduleMealList scheduleMeal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_meal_friend);
        context = this;
        castingOfControls();
        // generalTasks needs the views from castingOfControls and creates the adapter that
        // eventOfControls registers on, so this order cannot change.
        generalTasks();
        eventOfControls();
    }

    private void castingOfControls() {
        mToolbar = (Toolbar) findViewById(R.id.toolBar);
        txtTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
        rvShowFriendMealList = (RecyclerView) findViewById(R.id.rvShowFriendMealList);
        txtNoFriend = (TextView) findViewById(R.id.txtNoFriend);
    }

    private void generalTasks() {
        setSupportActionBar(mToolbar);
        txtTitle.setText(getString(R.string.activity_show_friends));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mToolbar.setNavigationIcon(R.drawable.back_icon);

        adapterShowMealFriendList = new AdapterShowMealFriendList(this, friendMealLists);
        rvShowFriendMealList.setLayoutManager(new LinearLayoutManager(this));
        rvShowFriendMealList.setAdapter(adapterShowMealFriendList);

        // A missing extra makes Gson return null, and showMealFriendListServiceCall would then
        // throw NullPointerException on scheduleMeal.
        String mealData = getIntent().getStringExtra("SelectedMealData");
        Gson gson = new Gson();
        scheduleMeal = gson.fromJson(mealData, ScheduleMealList.class);

        // The fetch runs only from onCreate, with no onResume reload, so the list stays as fetched
        // while the user returns from the detail screen.
        showMealFriendListServiceCall();
    }

    private void showMealFriendListServiceCall() {
        HashMap<String, String> httpPara = new HashMap<String, String>();
        httpPara.put("latitude", scheduleMeal.getLatitude());
        httpPara.put("longitude", scheduleMeal.getLongitude());
        httpPara.put("schedule_date", scheduleMeal.getScheduleDate());
        httpPara.put("fb_id", getLoggedInUserFBId());

        // The four parameters are serialized by getMapToString and sent as map data.
        new CommonAsyncHttpClient().makeServiceCall(context, AppConfig.ServerUrl.WsPrefix + AppConfig.WsEndPoint.ShowMealFriendListing, getMapToString(httpPara), AppConfig.WsMethodType.POSTMapData, AppConfig.HeaderType.None, true, new ApiCallback() {
            @Override
            public void success(String resdata) {
                // The list is cleared before the check, so a reply with no entries leaves
                // friendMealLists empty while only the no-friend text is visible.
                friendMealLists.clear();
                Gson gson = new Gson();
                ShowMealFriendsRes showMealFriendsRes = gson.fromJson(resdata, ShowMealFriendsRes.class);
                // A null list and an empty list are handled alike: the RecyclerView is hidden and
                // txtNoFriend shown.
                if (showMealFriendsRes.getData().getFriendMealList() != null && showMealFriendsRes.getData().getFriendMealList().size() > 0) {
                    rvShowFriendMealList.setVisibility(View.VISIBLE);
                    txtNoFriend.setVisibility(View.GONE);
                    // Only this branch notifies the adapter, after the new entries are in place.
                    friendMealLists.addAll(showMealFriendsRes.getData().getFriendMealList());
                    adapterShowMealFriendList.notifyDataSetChanged();
                } else {
                    rvShowFriendMealList.setVisibility(View.GONE);
                    txtNoFriend.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void failure(String responseData) {

            }
        });
    }

    private void eventOfControls() {
        // Clicks reach onItemClick, which relies on friendMealLists still matching the adapter's
        // rows.
        adapterShowMealFriendList.SetOnItemClickListener(this);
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
        startActivity(new Intent(context, ShowFriendMealDetail.class)
                .putExtra("FriendMealData", gson.toJson(friendMealLists.get(position)))
        );
    }
}
