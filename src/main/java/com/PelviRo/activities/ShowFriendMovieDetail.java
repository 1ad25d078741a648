/*
 * Shows one friend's movie plan. generalTasks sets up the toolbar, parses the FriendMovieData
 * extra from JSON into a FriendMovieList and fills the friend name, movie name, address and date
 * views. castingOfControls must run before it, because those views are found there.
 */
package com.PelviRo.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.PelviRo.R;
import com.PelviRo.beans.ShowMovieFriendsHandler.FriendMovieList;
import com.PelviRo.common.BaseAppCompatActivity;
import com.google.gson.Gson;

public class ShowFriendMovieDetail extends BaseAppCompatActivity {

    private Toolbar mToolbar;
    private TextView txtTitle;
    private TextView txtFriendName;
    private TextView txtMovieName;
    private TextView txtAddress;
    private TextView txtScheduleDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_friend_movie_detail);
        context = this;
        castingOfControls();
        generalTasks();
        eventOfControls();
    }

    private void castingOfControls() {
        mToolbar = (Toolbar) findViewById(R.id.toolBar);
        txtTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
        txtFriendName = (TextView) findViewById(R.id.txtFriendName);
        txtMovieName = (TextView) findViewById(R.id.txtMovieName);
        txtAddress = (TextView) findViewById(R.id.txtAddress);
        txtScheduleDate = (TextView) findViewById(R.id.txtScheduleDate);
    }

    private void eventOfControls() {
    }

    private void generalTasks() {
        setSupportActionBar(mToolbar);
        txtTitle.setText(getString(R.string.activity_movie_detail));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mToolbar.setNavigationIcon(R.drawable.back_icon);

        String friendMovieData = getIntent().getStringExtra("FriendMovieData");
        Gson gson = new Gson();
        // A missing extra makes Gson return null, so the getters below would throw
        // NullPointerException; malformed JSON throws from fromJson itself.
        FriendMovieList friendMovie = gson.fromJson(friendMovieData, FriendMovieList.class);
        txtFriendName.setText(friendMovie.getFriendName());
        txtMovieName.setText(friendMovie.getMovieName());
        txtAddress.setText(friendMovie.getAddress());
        // The date is converted from the web service pattern to the list pattern and split on "-".
        // Fewer than three parts throws ArrayIndexOutOfBoundsException on the next line.
        String[] date_arr = changeDateFormat(friendMovie.getScheduleDate(), context.getString(R.string.common_webservice_res), context.getString(R.string.date_format_for_list)).split("-");
        // Three parts X-Y-Z are shown as "X Y'Z"; extra parts are ignored.
        txtScheduleDate.setText(date_arr[0] + " " + date_arr[1] + "'" + date_arr[2]);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag = false;
        switch (item.getItemId()) {
            // Back navigation from the toolbar icon is treated as handled, and other items go to
            // the superclass.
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
}
