/*
 * Shows the user's scheduled meals from the server and lets the user remove one, open it in
 * ShowMealFriendActivity or send an invitation. The list field is shared with the adapter, so each
 * server response is copied into it in place and the adapter is notified. Row buttons reach
 * onItemClick through the adapter's listener. Removal posts to the server, sets the isForRecent
 * preference and closes the screen. The bottom button opens the date picker to schedule a new
 * meal.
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
import com.PelviRo.adapter.AdapterScheduleMealList;
import com.PelviRo.beans.ScheduleMealListing.ScheduleMealList;
import com.PelviRo.beans.ScheduleMealListing.ScheduleMealListingRes;
import com.PelviRo.common.BaseAppCompatActivity;
import com.PelviRo.common.CommonSharedPreference;
import com.PelviRo.commonhttp.CommonAsyncHttpClient;
import com.PelviRo.interfaces.ApiCallback;
import com.PelviRo.interfaces.OnItemClickListener;
import com.PelviRo.utils.AppConfig;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class MealActivity extends BaseAppCompatActivity implements View.OnClickListener, OnItemClickListener
{
    private Toolbar mToolbar;
    private TextView txtTitle, txtNoScheduleMeal;
    private Button btnScheduleMeal;
    private RecyclerView rvMealList;

    /**
     * The same list instance the adapter is built with; it is changed in place so that
     * notifyDataSetChanged shows the update.
     */
    private ArrayList<ScheduleMealList> scheduleMealList = new ArrayList<>();
    private AdapterScheduleMealList adapterScheduleMealList;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_meal);

        context = MealActivity.this;

        castingOfControls();
        // generalTasks must run before eventOfControls, since it creates the adapter that
        // eventOfControls attaches the click listener to.
        generalTasks();
        eventOfControls();
    }

    private void castingOfControls()
    {
        mToolbar = (Toolbar) findViewById(R.id.toolBar);
        txtTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);

        txtNoScheduleMeal = (TextView) findViewById(R.id.txtNoScheduleMeal);
        rvMealList = (RecyclerView) findViewById(R.id.rvMealList);
        btnScheduleMeal = (Button) findViewById(R.id.btnScheduleMeal);
    }

    private void eventOfControls()
    {
        btnScheduleMeal.setOnClickListener(this);
        // Row button clicks come back to onItemClick with the row position.
        adapterScheduleMealList.SetOnItemClickListener(this);
    }

    private void generalTasks()
    {
        setSupportActionBar(mToolbar);
        txtTitle.setText(getString(R.string.activity_meal));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mToolbar.setNavigationIcon(R.drawable.back_icon);

        adapterScheduleMealList = new AdapterScheduleMealList(MealActivity.this, scheduleMealList);
        rvMealList.setLayoutManager(new LinearLayoutManager(MealActivity.this));
        rvMealList.setAdapter(adapterScheduleMealList);

        // The list is requested once, when the screen is created.
        getSchedualMealListServiceCall();
    }

    /**
     * GET Schedule Meal List Service Call.
     */
    private void getSchedualMealListServiceCall()
    {
        HashMap<String, String> _httpPara = new HashMap<>();
        _httpPara.put("fb_id", getLoggedInUserFBId());

        new CommonAsyncHttpClient().makeServiceCall(context, AppConfig.ServerUrl.WsPrefix + AppConfig.WsEndPoint.ScheduleMealListing, getMapToString(_httpPara), AppConfig.WsMethodType.POSTMapData, AppConfig.HeaderType.None, true, new ApiCallback()
        {
            @Override
            public void success(String resdata)
            {
                // Cleared first so that old entries are not kept alongside the new ones.
                scheduleMealList.clear();

                Gson _gson = new Gson();
                ScheduleMealListingRes _res = _gson.fromJson(resdata, ScheduleMealListingRes.class);

                // An empty list shows the no-meal message and hides the RecyclerView; a non-empty
                // one does the reverse.
                if (_res.getData().getScheduleMealList().size() > 0)
                {
                    txtNoScheduleMeal.setVisibility(View.GONE);
                    rvMealList.setVisibility(View.VISIBLE);

                    scheduleMealList.addAll(_res.getData().getScheduleMealList());
                    adapterScheduleMealList.notifyDataSetChanged();
                }
                else
                {
                    // show message for no schedule meal list
                    txtNoScheduleMeal.setVisibility(View.VISIBLE);
                    rvMealList.setVisibility(View.GONE);
                }
            }

            @Override
            public void failure(String responseData)
            {

            }
        });
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.btnScheduleMeal:
                startActivity(new Intent(context, MealSelectDateActivity.class));
                break;
            default:
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar back arrow behaves like the Back key.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onItemClick(View view, final int position)
    {
        switch (view.getId())
        {
            case R.id.btnRemove:
                // position is final so that the Yes listener removes the row that was clicked; the
                // No button has no listener and only closes the dialog.
                showDialogTwoButton(context, getString(R.string.AlertDialogueTitle), getString(R.string.remove_confirm_msg), getString(R.string.ButtonYesLabel), getString(R.string.ButtonNoLabel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        removeMealServiceCall(position);
                    }
                }, null);
                break;
            case R.id.btnShow:

                Gson _gson = new Gson();
                // The whole row is serialised with Gson and passed under "SelectedMealData".
                startActivity(new Intent(context, ShowMealFriendActivity.class).putExtra("SelectedMealData", _gson.toJson(scheduleMealList.get(position))));

                break;
            case R.id.btnInviteFriend:

                // Invitation uses a fixed title and message; the clicked position is not used.
                shareDialog(getString(R.string.invite_meal_title), getString(R.string.invite_meal_msg));

                break;
            default:
        }
    }

    /**
     * Delete user schedule meal Service Call.
     */
    private void removeMealServiceCall(int pos)
    {
        HashMap<String, String> _httpPara = new HashMap<>();
        _httpPara.put("fb_id", getLoggedInUserFBId());
        // The meal id and name are read from the row at pos when the request is built.
        _httpPara.put("meal_id", scheduleMealList.get(pos).getMealId());
        _httpPara.put("meal_name", scheduleMealList.get(pos).getMealName());

        new CommonAsyncHttpClient().makeServiceCall(context, AppConfig.ServerUrl.WsPrefix + AppConfig.WsEndPoint.RemoveMeal, getMapToString(_httpPara), AppConfig.WsMethodType.POSTMapData, AppConfig.HeaderType.None, true, new ApiCallback()
        {
            @Override
            public void success(String resdata)
            {
                //Set value of "isForRecent" to true
                CommonSharedPreference.savePreferenceValue(context, getString(R.string.SelectForPagePrefs_Name), getString(R.string.IsForRecent_Key_Name), true);

                // The screen closes instead of removing the row from the list in place.
                finish();
            }

            @Override
            public void failure(String responseData)
            {

            }
        });
    }
}
