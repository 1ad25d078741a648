/*
 * Collects the address for a schedule and posts it to the server with the date and selection from
 * the launching intent and the device's last known coordinates. onCreate runs castingOfControls,
 * generalTasks and eventOfControls in that order, because the second fills the views the first
 * looks up and creates the location reader that the request uses later. What is scheduled, and the
 * endpoint it goes to, come from selected() and putSelected(), which SelectMovieLocation
 * overrides. Validation, the request and the move to the home screen are shared by both.
 */
package com.PelviRo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.PelviRo.R;
import com.PelviRo.common.BaseAppCompatActivity;
import com.PelviRo.common.CommonSharedPreference;
import com.PelviRo.commonhttp.CommonAsyncHttpClient;
import com.PelviRo.interfaces.ApiCallback;
import com.PelviRo.utils.AppConfig;
import com.PelviRo.utils.GPSTracker;

import java.util.HashMap;

/**
 * Last step of scheduling a meal: the place, at the user's position, for the date and dishes chosen
 * before. SelectMovieLocation does the same for a movie.
 */
public class SelectMealLocation extends BaseAppCompatActivity implements View.OnClickListener
{
    private Toolbar mToolbar;
    private TextView txtTitle, txtScheduleDate, txtSelected, txtLocation;
    private EditText edtAddress;
    private Button btnSchedule;
    private GPSTracker gpsTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_location);
        // Set before the helpers run, since generalTasks builds the GPSTracker from it and the
        // dialog and HTTP calls take it too.
        context = this;
        // Must come before generalTasks, which writes to these views; a view still null there
        // would throw.
        castingOfControls();
        generalTasks();
        eventOfControls();
    }

    private void castingOfControls()
    {
        mToolbar = (Toolbar) findViewById(R.id.toolBar);
        // The title view is searched for inside the toolbar, not the whole content view.
        txtTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
        txtScheduleDate = (TextView) findViewById(R.id.txtScheduleDate);
        txtSelected = (TextView) findViewById(R.id.txtSelected);
        txtLocation = (TextView) findViewById(R.id.txtLocation);
        edtAddress = (EditText) findViewById(R.id.edtAddress);
        btnSchedule = (Button) findViewById(R.id.btnSchedule);
    }

    private void eventOfControls()
    {
        btnSchedule.setOnClickListener(this);
    }

    private void generalTasks()
    {
        setSupportActionBar(mToolbar);
        txtTitle.setText(getString(R.string.activity_select_location));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Clicks on this icon reach onOptionsItemSelected as android.R.id.home.
        mToolbar.setNavigationIcon(R.drawable.back_icon);

        txtScheduleDate.setText(getIntent().getStringExtra("SelectedDate"));
        txtSelected.setText(selected());
        // The tracker reads the position once, here, and scheduleServiceCall sends the same stored
        // numbers, so the posted position matches the one shown.
        gpsTracker = new GPSTracker(context);
        // With no last known fix from either provider, both values keep their default, so this
        // shows "0.0, 0.0".
        txtLocation.setText(gpsTracker.getLatitude() + ", " + gpsTracker.getLongitude());
    }

    @Override
    public void onClick(View view)
    {
        // Trimming makes an address of only spaces count as empty; the dialog gets no listener, so
        // OK just closes it and nothing is sent.
        if (edtAddress.getText().toString().trim().isEmpty())
        {
            showDialogOneButton(context, getString(R.string.AlertDialogueTitle), getString(R.string.msg_enter_place), getString(R.string.ButtonOkLabel), null);
        }
        else
        {
            scheduleServiceCall();
        }
    }

    /**
     * @return what is scheduled, as shown
     */
    protected String selected()
    {
        // Read both for the display line and, through putSelected, for the request, so an override
        // changes both at once.
        return getIntent().getStringExtra("SelectedDishes");
    }

    /**
     * Puts what is scheduled into the parameters and gives the endpoint that schedules it.
     */
    protected String putSelected(HashMap<String, String> httpPara)
    {
        // Returning the endpoint lets an override change the keys and the target together;
        // SelectMovieLocation sends movie_id and movie_name to ScheduleMovie instead.
        httpPara.put("dishes", selected());
        return AppConfig.WsEndPoint.ScheduleMeal;
    }

    /**
     * Schedule Service Call.
     */
    private void scheduleServiceCall()
    {
        HashMap<String, String> _httpPara = new HashMap<>();
        _httpPara.put("fb_id", getLoggedInUserFBId());
        _httpPara.put("schedule_date", getIntent().getStringExtra("SelectedDate"));
        _httpPara.put("latitude", String.valueOf(gpsTracker.getLatitude()));
        _httpPara.put("longitude", String.valueOf(gpsTracker.getLongitude()));
        // Trimmed the same way as the check in onClick, so the text sent is never blank.
        _httpPara.put("address", edtAddress.getText().toString().trim());
        // Runs after the shared keys are in the map; in both versions shown its keys differ from
        // them, so nothing is overwritten.
        String endPoint = putSelected(_httpPara);

        // The map goes out as a JSON object body, posted to WsPrefix followed by the endpoint
        // chosen above.
        new CommonAsyncHttpClient().makeServiceCall(context, AppConfig.ServerUrl.WsPrefix + endPoint, getMapToString(_httpPara), AppConfig.WsMethodType.POSTMapData, AppConfig.HeaderType.None, true, new ApiCallback()
        {
            @Override
            public void success(String resdata)
            {
                //Set value of "isForRecent" to true
                CommonSharedPreference.savePreferenceValue(context, getString(R.string.SelectForPagePrefs_Name), getString(R.string.IsForRecent_Key_Name), true);
                Intent _NavigationActivity = new Intent(context, NavigationActivity.class);
                // NEW_TASK together with CLEAR_TASK drops the scheduling screens from the back
                // stack, so Back on the home screen does not return here.
                _NavigationActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(_NavigationActivity);
            }

            @Override
            public void failure(String responseData)
            {

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // The toolbar's back icon behaves like the system Back key.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
