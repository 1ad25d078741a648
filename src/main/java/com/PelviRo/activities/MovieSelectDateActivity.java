/*
 * Lets the user pick a date no earlier than today, checks it, and opens SelectMovieActivity with
 * that date as a "year-month-day" string. The views are found, set up and given listeners in that
 * order from onCreate. If the check fails, an alert is shown and the user stays on this screen.
 */
package com.PelviRo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.PelviRo.R;
import com.PelviRo.common.BaseAppCompatActivity;

public class MovieSelectDateActivity extends BaseAppCompatActivity implements View.OnClickListener {

    /*<-----------------------------UI Control Variables---------------------------------->*/
    private Toolbar mToolbar;//Toolbar
    private TextView txtTitle;//TextView
    private Button btnSelectMovie;
    private DatePicker datePickerMovie;


    /*<---------------------------Activity Overrided Methods------------------------------->*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_select_date);
        context = this;

        castingOfControls();
        generalTasks();
        eventOfControls();
    }

    /*<-----------------------------------Casting Methods---------------------------------->*/
    private void castingOfControls() {
        mToolbar = findViewById(R.id.toolBar);
        txtTitle = mToolbar.findViewById(R.id.toolbar_title);
        btnSelectMovie = findViewById(R.id.btnSelectMovie);
        datePickerMovie = findViewById(R.id.datePickerMovie);

    }


    /*<------------------------------General Tasks Methods--------------------------------->*/
    private void generalTasks() {
        setSupportActionBar(mToolbar);
        txtTitle.setText(getString(R.string.activity_select_date));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mToolbar.setNavigationIcon(R.drawable.back_icon);
        // Only the spinner-style fields are shown, with no calendar grid.
        datePickerMovie.setCalendarViewShown(false);
        // Today is the earliest day that can be picked; the minimum is set one second before the
        // current time.
        datePickerMovie.setMinDate(System.currentTimeMillis() - 1000);
    }


    /*<------------------------Event of Control Methods------------------------------->*/
    private void eventOfControls() {
        // Only the select button is wired here; the back arrow is handled in
        // onOptionsItemSelected.
        btnSelectMovie.setOnClickListener(this);
    }

    /*<----------------------Click Listener of Control---------------------->*/
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSelectMovie:
                // The picker's year, zero-based month and day go to the base class's isProperDate
                // together with the extra argument 28; the next screen opens only when it returns
                // true.
                boolean isValidDate = isProperDate(datePickerMovie.getYear(),
                        datePickerMovie.getMonth(),
                        datePickerMovie.getDayOfMonth(),
                        28);
                if (isValidDate){
                    // DatePicker months are zero-based, hence the +1, and no zero padding is
                    // added: a picker month of 2 and day 5 give a string ending in "-3-5".
                    startActivity(new Intent(context,SelectMovieActivity.class)
                    .putExtra("SelectedDate",datePickerMovie.getYear()+"-"+(datePickerMovie.getMonth()+1)+"-"+datePickerMovie.getDayOfMonth()));
                }else{
                    // An invalid date only shows a one-button alert with no listener, so the
                    // picker keeps its current value.
                    showDialogOneButton(context,getString(R.string.AlertDialogueTitle),getString(R.string.msg_invalida_date),getString(R.string.ButtonOkLabel),null);
                }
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
}
