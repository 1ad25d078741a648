/*
 * Shows the dish names from a string-array resource as checkable rows and mirrors the checked
 * names in checkedDishList through the adapter's onItemCheck callback. The clear-all and
 * select-all buttons rebuild the adapter with every row unchecked or checked. The location button
 * needs at least one checked dish and enabled GPS tracking. It then forwards the checked names as
 * one comma-joined extra, together with the incoming "SelectedDate" extra, to SelectMealLocation.
 * generalTasks must run before eventOfControls because it creates the adapter that eventOfControls
 * registers with.
 */
package com.PelviRo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.PelviRo.R;
import com.PelviRo.adapter.AdapterDishes;
import com.PelviRo.common.BaseAppCompatActivity;
import com.PelviRo.interfaces.OnItemCheckListener;
import com.PelviRo.utils.GPSTracker;

import java.util.ArrayList;
import java.util.Arrays;

public class ChooseDishActivity extends BaseAppCompatActivity implements View.OnClickListener,OnItemCheckListener
{
    private Toolbar mToolbar;
    private TextView txtTitle;
    private Button btnClearAll,btnSelectAll,btnSelectLocation;
    private AdapterDishes adapterDishList;
    private RecyclerView rvDishList;
    /**
     * Row positions reported by the adapter index into dishList, so its order must match the
     * adapter's data.
     */
    private ArrayList<String> dishList = new ArrayList<>();
    /**
     * Holds the checked dish names in the order they were checked, with no duplicates. It is
     * emptied on every adapter rebuild.
     */
    private ArrayList<String> checkedDishList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_dish);
        context = this;
        castingOfControls();
        generalTasks();
        eventOfControls();
    }

    private void castingOfControls()
    {
        mToolbar = (Toolbar)findViewById(R.id.toolBar);
        txtTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
        btnClearAll = (Button)findViewById(R.id.btnClearAll);
        btnSelectAll = (Button)findViewById(R.id.btnSelectAll);
        btnSelectLocation = (Button)findViewById(R.id.btnSelectLocation);
        rvDishList = (RecyclerView)findViewById(R.id.rvDishList);
    }

    private void eventOfControls()
    {
        btnClearAll.setOnClickListener(this);
        btnSelectAll.setOnClickListener(this);
        btnSelectLocation.setOnClickListener(this);

        // Needs the adapter already built by setUpDishAdapter inside generalTasks. Calling this
        // earlier would dereference a null field.
        adapterDishList.SetOnItemCheckListener(this);
    }

    private void generalTasks()
    {
        setSupportActionBar(mToolbar);
        txtTitle.setText(getString(R.string.activity_choose_dishes));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mToolbar.setNavigationIcon(R.drawable.back_icon);
        // The resource array is copied into a mutable ArrayList, which is then shared with every
        // adapter built from it.
        dishList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.dish_array)));
        setUpDishAdapter(false);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btnClearAll:
                setUpDishAdapter(false);
                break;

            case R.id.btnSelectAll:
                setUpDishAdapter(true);
                break;

            case R.id.btnSelectLocation:
                // With nothing checked, an alert is shown and no screen is opened.
                if(checkedDishList.size()>0)
                {
                    GPSTracker gpsTracker = new GPSTracker(context);
                    // If GPS tracking is off, the settings alert is shown instead and the next
                    // screen is not started.
                    if(gpsTracker.getIsGPSTrackingEnabled())
                    {
                        // Names are joined in check order, so checking "X" and then "Z" sends
                        // "X,Z".
                        String dishes = TextUtils.join(",", checkedDishList);
                        // SelectedDate is passed through unchanged from this activity's intent; if
                        // it was absent, the forwarded extra is null.
                        startActivity(new Intent(context,SelectMealLocation.class).putExtra("SelectedDate",getIntent().getStringExtra("SelectedDate")).putExtra("SelectedDishes",dishes));
                    }
                    else
                    {
                        gpsTracker.showSettingsAlert();
                    }
                }
                else
                {
                    showDialogOneButton(context,getString(R.string.AlertDialogueTitle),"Choose at least one Dish.",getString(R.string.ButtonOkLabel),null);
                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean returnValue;
        switch (item.getItemId())
        {
            // The toolbar's back arrow acts like the system back button.
            case android.R.id.home:
                onBackPressed();
                returnValue = true;
                break;

            default:
                returnValue = super.onOptionsItemSelected(item);
                break;
        }
        return returnValue;
    }

    private void setUpDishAdapter(boolean isAllChecked)
    {
        // The checked list is emptied first, so after a rebuild it holds only the names the new
        // adapter reports through onItemCheck.
        checkedDishList.clear();
        adapterDishList = new AdapterDishes(this,dishList,isAllChecked);
        rvDishList.setLayoutManager(new LinearLayoutManager(this));
        rvDishList.setAdapter(adapterDishList);
        // The listener has to be attached to each new adapter; otherwise checks made on the
        // rebuilt list would never reach onItemCheck.
        adapterDishList.SetOnItemCheckListener(this);
    }

    @Override
    public void onItemCheck(View view, boolean isCheck, int position)
    {
        // A name is added only when it is checked and not yet present, and removed only when it is
        // unchecked and present. Any other combination is ignored, so reporting the same check
        // twice still leaves a single entry.
        if(!checkedDishList.contains(dishList.get(position)) && isCheck)
        {
            checkedDishList.add(dishList.get(position));
        }
        else if(checkedDishList.contains(dishList.get(position)) && !isCheck)
        {
            // The name is removed by its index in checkedDishList, which can differ from its
            // position in dishList.
            int positionItem = checkedDishList.indexOf(dishList.get(position));
            checkedDishList.remove(positionItem);
        }
    }
}
