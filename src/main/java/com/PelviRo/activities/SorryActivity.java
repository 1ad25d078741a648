/*
 * Lets the logged-in user mark friends from the local database and see the friends already marked.
 * Once the local friend list is known to be non-empty, the server is asked which friend ids are
 * already marked. Those friends move into selectedFriendList, which the view button passes as JSON
 * to SorryFriendListActivity, and the rest fill the shown list. Checkbox taps build two parallel
 * lists of ids and names, which the sorry button posts comma-joined; on success a preference flag
 * is set and the screen closes. The search box passes each typed query to the adapter's filter.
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import com.PelviRo.R;
import com.PelviRo.adapter.AdapterSorryFriendList;
import com.PelviRo.beans.Demo.CheckSorryResonse;
import com.PelviRo.beans.FriendList;
import com.PelviRo.common.BaseAppCompatActivity;
import com.PelviRo.common.CommonSharedPreference;
import com.PelviRo.commonhttp.CommonAsyncHttpClient;
import com.PelviRo.database.PelviRoDb;
import com.PelviRo.interfaces.ApiCallback;
import com.PelviRo.interfaces.OnItemClickListener;
import com.PelviRo.utils.AppConfig;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as its own listener for adapter item clicks, both buttons and the search box, so all three
 * interfaces are wired to this instance.
 */
public class SorryActivity extends BaseAppCompatActivity implements OnItemClickListener, View.OnClickListener, SearchView.OnQueryTextListener {
    private Toolbar mToolbar;
    private TextView txtTitle, txtSorryFriend, txtNoFriendListAvailable;
    private Button btnView, btnSorry;
    private SearchView _mSearchView;
    private LinearLayout lnrSorryDataHolder;

    private RecyclerView rvFriendList;
    private AdapterSorryFriendList adapterFriendList;
    private PelviRoDb pelviRoDb;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place so the adapter
     * keeps the same reference.
     */
    private ArrayList<FriendList> friendList = new ArrayList<FriendList>();
    /**
     * Copy of the database friends taken in generalTasks, used only to choose between the empty
     * message and the list layout.
     */
    private ArrayList<FriendList> originalFriendList = new ArrayList<FriendList>();
    // Selected FriendList
    private ArrayList<FriendList> selectedFriendList = new ArrayList<FriendList>();
    /**
     * Ids of ticked friends, kept index-aligned with checkFriendNames so one index removes a
     * friend from both.
     */
    private ArrayList<String> checkFriendListIds = new ArrayList<>();
    private ArrayList<String> checkFriendNames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sorry);
        context = this;
        // castingOfControls must run first to find the views, and generalTasks must come before
        // eventOfControls because the adapter that eventOfControls registers on is created there.
        castingOfControls();
        generalTasks();
        eventOfControls();
    }

    /*CASTING OF CONTROLS*/
    private void castingOfControls() {
        mToolbar = (Toolbar) findViewById(R.id.toolBar);
        txtTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);

        txtSorryFriend = (TextView) findViewById(R.id.txtSorryFriend);
        btnView = (Button) findViewById(R.id.btnView);
        rvFriendList = (RecyclerView) findViewById(R.id.rvFriendList);
        btnSorry = (Button) findViewById(R.id.btnSorry);
        lnrSorryDataHolder = (LinearLayout) findViewById(R.id.lnrSorryDataHolder);
        txtNoFriendListAvailable = (TextView) findViewById(R.id.txtNoFriendListAvailable);
        _mSearchView = (SearchView) findViewById(R.id.search_view);

        // Setup of search view
        setupSearchView();
    }

    /*EVENT OF CONTROLS*/
    private void eventOfControls() {
        btnView.setOnClickListener(this);
        // adapterFriendList is non-null only after generalTasks has run.
        adapterFriendList.SetOnItemClickListener(this);
        btnSorry.setOnClickListener(this);
    }

    // Setup of search view
    private void setupSearchView() {
        _mSearchView.setIconifiedByDefault(false);
        _mSearchView.setOnQueryTextListener(this);
        _mSearchView.setSubmitButtonEnabled(false);
        _mSearchView.setQueryHint(getString(R.string.search_hint));
        // Clearing focus, together with the always-hidden soft input mode set in generalTasks,
        // keeps the keyboard from opening when the screen appears.
        _mSearchView.clearFocus();
    }

    /*GENERAL TASKS*/
    private void generalTasks() {
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setSupportActionBar(mToolbar);
        txtTitle.setText(getString(R.string.menu_sorry));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mToolbar.setNavigationIcon(R.drawable.back_icon);

        // The adapter is given the friendList reference itself, so later clear and addAll calls
        // followed by notifyDataSetChanged update the rows.
        adapterFriendList = new AdapterSorryFriendList(this, friendList);
        rvFriendList.setLayoutManager(new LinearLayoutManager(this));
        rvFriendList.setAdapter(adapterFriendList);

        // Load the friend list
        pelviRoDb = new PelviRoDb(context);
        originalFriendList.clear();
        originalFriendList.addAll(pelviRoDb.GetFriendList());

        // Check the friend list.
        if (originalFriendList != null && originalFriendList.size() > 0) {
            txtNoFriendListAvailable.setVisibility(View.GONE);
            lnrSorryDataHolder.setVisibility(View.VISIBLE);
            CheckSorryServiceCall();
        } else {
            txtNoFriendListAvailable.setVisibility(View.VISIBLE);
            lnrSorryDataHolder.setVisibility(View.GONE);
        }
    }

    // Check sorry
    private void CheckSorryServiceCall() {
        // preparation for data to be send
        HashMap<String, String> _httpPara = new HashMap<>();
        _httpPara.put("fb_id", getLoggedInUserFBId());

        // fetch the sorry list from the server
        new CommonAsyncHttpClient().makeServiceCall(context, AppConfig.ServerUrl.WsPrefix + AppConfig.WsEndPoint.CheckSorry, getMapToString(_httpPara),
                AppConfig.WsMethodType.POSTMapData, AppConfig.HeaderType.None, true, new ApiCallback() {
                    @Override
                    public void success(String resdata) {
                        // Both lists are cleared first so a repeated response does not append the
                        // same friends twice.
                        friendList.clear();
                        selectedFriendList.clear();
                        ArrayList<String> tempFriendIdList = null;
                        ArrayList<FriendList> tempFriendList = null;
                        // The database is read again here rather than reusing originalFriendList,
                        // giving a separate list that can be edited while splitting.
                        pelviRoDb = new PelviRoDb(context);
                        tempFriendList = new ArrayList<FriendList>();
                        tempFriendList.addAll(pelviRoDb.GetFriendList());
                        // Create list of fb friends id
                        tempFriendIdList = new ArrayList<String>();
                        // tempFriendIdList holds each friend's id at the same index as that friend
                        // in tempFriendList.
                        for (int i = 0; i < tempFriendList.size(); i++) {
                            tempFriendIdList.add(tempFriendList.get(i).getFb_id());
                        }

                        int i;
                        Gson gson = new Gson();
                        CheckSorryResonse checkSorryRes = gson.fromJson(resdata, CheckSorryResonse.class);
                        if (checkSorryRes.getData().getOnFbIds().size() > 0) {
                            txtSorryFriend.setText(getString(R.string.view__friend_sorry_msg));
                            btnView.setVisibility(View.VISIBLE);
                            for (i = 0; i < checkSorryRes.getData().getOnFbIds().size(); i++) {
                                String singleSorry = checkSorryRes.getData().getOnFbIds().get(i).getToSorryId();
                                // Each server id found locally is removed from both temp lists at
                                // the same index, keeping them aligned, and its friend is added to
                                // selectedFriendList; ids with no local friend, or repeats of an
                                // id already removed, are skipped. Example: local ids [A, B, C]
                                // and server ids [B, D] give selected [B] and shown [A, C].
                                if (tempFriendIdList.contains(singleSorry)) {
                                    int indexOfItem = tempFriendIdList.indexOf(singleSorry);
                                    tempFriendIdList.remove(indexOfItem);
                                    selectedFriendList.add(tempFriendList.get(indexOfItem));
                                    tempFriendList.remove(indexOfItem);
                                }
                            }
                            friendList.addAll(tempFriendList);
                            adapterFriendList.notifyDataSetChanged();
                            // The sorry button only shows when some friend is left to tick.
                            if (friendList.size() > 0) {
                                btnSorry.setVisibility(View.VISIBLE);
                            } else {
                                btnSorry.setVisibility(View.GONE);
                            }
                        } else {
                            // With nothing marked on the server, every local friend is shown and
                            // the sorry button keeps its layout visibility.
                            txtSorryFriend.setText(getString(R.string.no_friend_as_sorry_msg));
                            btnView.setVisibility(View.GONE);
                            friendList.addAll(tempFriendList);
                            adapterFriendList.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void failure(String responseData) {
                    }
                });
    }

    /*LISTENER ADAPTER OPERATION*/
    @Override
    public void onItemClick(View view, int position) {
        // The clicked view is cast to CheckBox, so the adapter must report clicks from the
        // checkbox itself; its current checked state decides between adding and removing.
        CheckBox chkBox = (CheckBox) view;
        // A friend is added only when checked and not yet listed, and removed only when unchecked
        // and listed, so a repeated event for the same state changes nothing.
        if (!checkFriendListIds.contains(friendList.get(position).getFb_id()) && chkBox.isChecked()) {
            checkFriendListIds.add(friendList.get(position).getFb_id());
            checkFriendNames.add(friendList.get(position).getFb_name());
        } else if (checkFriendListIds.contains(friendList.get(position).getFb_id()) && !chkBox.isChecked()) {
            int positionItem = checkFriendListIds.indexOf(friendList.get(position).getFb_id());
            // remove(int) deletes by index here, taking the name at the same index as the id out
            // of the parallel list.
            checkFriendListIds.remove(positionItem);
            checkFriendNames.remove(positionItem);
        }
    }

    /*OVERRIDED METHODS*/
    //Handel on click on optionmenu items
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's home icon behaves like the system back button.
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /*ONCLICK LISTENER*/
    @Override
    public void onClick(View v) {
        Intent sorryFriendListIntent;
        Gson gson;
        switch (v.getId()) {
            case R.id.btnView:
                gson = new Gson();
                sorryFriendListIntent = new Intent(context, SorryFriendListActivity.class);
                // The already-marked friends travel as a JSON string extra under the key
                // sorryFriendList, which SorryFriendListActivity parses back into a list.
                sorryFriendListIntent.putExtra("sorryFriendList", gson.toJson(selectedFriendList));
                startActivity(sorryFriendListIntent);
                break;
            case R.id.btnSorry:
                // Without any ticked friend a one-button alert is shown instead of sending a
                // request.
                if (checkFriendListIds != null && checkFriendListIds.size() > 0) {
                    SelectSorryServiceCall();
                } else {
                    showDialogOneButton(context, getString(R.string.AlertDialogueTitle)
                            , getString(R.string.select_any_sorry_msg)
                            , getString(R.string.ButtonOkLabel), null);
                }
                break;
        }
    }

    // Call select sorry
    private void SelectSorryServiceCall() {
        // Ids and names are sent as comma-joined strings in matching order, e.g. ids ["11","22"]
        // become "11,22".
        String fb_ids = TextUtils.join(",", checkFriendListIds);
        String fb_names = TextUtils.join(",", checkFriendNames);

        // preparation for data to be send
        HashMap<String, String> _httpPara = new HashMap<>();
        _httpPara.put("fb_id", getLoggedInUserFBId());
        _httpPara.put("on_fb_id_list", fb_ids);
        _httpPara.put("friend_name", fb_names);
        _httpPara.put("user_name", getLoggedInUserName());

        // send the selected friends to the server
        new CommonAsyncHttpClient().makeServiceCall(context, AppConfig.ServerUrl.WsPrefix + AppConfig.WsEndPoint.SelectSorry, getMapToString(_httpPara),
                AppConfig.WsMethodType.POSTMapData, AppConfig.HeaderType.None, true, new ApiCallback() {
                    @Override
                    public void success(String resdata) {
                        // Sets IsForRecent to true in the SelectForPage preferences before
                        // closing; SplashActivity sets the same key to false.
                        CommonSharedPreference.savePreferenceValue(context, getString(R.string.SelectForPagePrefs_Name), getString(R.string.IsForRecent_Key_Name), true);
                        finish();
                    }

                    @Override
                    public void failure(String responseData) {
                    }
                });
    }

    /*  SearchView.OnQueryTextListener

     *1. onQueryTextSubmit  :  called when user clicks on the search button
     *2. onQueryTextChange  :  called while user is typing
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView; filtering already happens as
        // the user types.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // TextUtils.isEmpty is also true for null, so a null or empty query reaches the filter as
        // "".
        if (TextUtils.isEmpty(newText)) {
            adapterFriendList.getFilter().filter("");
        } else {
            adapterFriendList.getFilter().filter(newText.toString());
        }
        // Returning false lets the SearchView also run its default handling of the change.
        return false;
    }
}
