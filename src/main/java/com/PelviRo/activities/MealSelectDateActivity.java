/*
 * Lets the user pick a meal date and passes it on to ChooseDishActivity. The picker starts at the
 * current day, and a date is passed on only when isProperDate accepts it; otherwise an alert is
 * shown.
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

public class MealSelectDateActivity extends BaseAppCompatActivity implements View.OnClickListener
{
    private Toolbar mToolbar;
    private TextView txtTitle;
    private DatePicker datePickerMeal;
    private Button btnChooseDishes;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_meal_select_date);

        context = MealSelectDateActivity.this;
        castingOfControls();
        eventOfControls();
        generalTasks();
    }

    private void castingOfControls()
    {
        mToolbar = (Toolbar) findViewById(R.id.toolBar);
        txtTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
        btnChooseDishes = (Button) findViewById(R.id.btnChooseDishes);
        datePickerMeal = (DatePicker) findViewById(R.id.datePickerMeal);
    }

    private void eventOfControls()
    {
        btnChooseDishes.setOnClickListener(this);
    }

    private void generalTasks()
    {
        setSupportActionBar(mToolbar);
        txtTitle.setText(getString(R.string.activity_select_date));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mToolbar.setNavigationIcon(R.drawable.back_icon);

        // Hides the calendar view part of the picker.
        datePickerMeal.setCalendarViewShown(false);
        // One second before now, so the current day stays selectable while earlier days are
        // blocked.
        datePickerMeal.setMinDate(System.currentTimeMillis()-1000);
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.btnChooseDishes:

                // The picker's raw values go in, with the month still zero-based.
                boolean valid  = isProperDate(datePickerMeal.getYear(), datePickerMeal.getMonth(), datePickerMeal.getDayOfMonth(), 15);

                if(valid)
                {
                    // Sent as year-month-day without zero padding; the picker's month is
                    // zero-based, so month index 0 becomes 1, and day 5 stays "5".
                    startActivity(new Intent(context, ChooseDishActivity.class).putExtra("SelectedDate", datePickerMeal.getYear() + "-" +
                            (datePickerMeal.getMonth() + 1 ) + "-" +
                            datePickerMeal.getDayOfMonth()));

                    // The break sits inside the valid branch; the invalid branch falls through to
                    // the empty default.
                    break;
                }
                else
                {
                    showDialogOneButton(context, getString(R.string.AlertDialogueTitle), getString(R.string.msg_invalida_date), getString(R.string.ButtonOkLabel), null);
                }
            default:
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
