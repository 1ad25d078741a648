/*
 * Lists the friends stored in the local database in a RecyclerView, with a search box that filters
 * them as the user types. onCreate binds the views and sets up the search view, then generalTasks
 * sets up the toolbar, attaches the adapter to the friendList field, and only then fills that list
 * from PelviRoDb. When at least one friend exists and the database reports that the popup should
 * be shown for the logged-in user, a dialog appears. Confirming the dialog with its checkbox
 * ticked updates that stored flag for the user.
 */
package com.PelviRo.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import com.PelviRo.R;
import com.PelviRo.adapter.AdapterFriendList;
import com.PelviRo.beans.FriendList;
import com.PelviRo.common.BaseAppCompatActivity;
import com.PelviRo.database.PelviRoDb;
import com.PelviRo.utils.AppConfig;

import java.util.ArrayList;

public class FriendListActivity extends BaseAppCompatActivity implements SearchView.OnQueryTextListener {
    private Toolbar mToolbar;
    private TextView txtTitle, txtNoFriendListAvailable;
    /**
     * Starts empty and is handed to the adapter before it is filled; notifyItemRangeInserted later
     * reports the added rows.
     */
    private ArrayList<FriendList> friendList = new ArrayList<FriendList>();
    private PelviRoDb pelviRoDb;
    private RecyclerView rvFriendList;
    private AdapterFriendList adapterFriendList;
    private LinearLayout lnrFriendListData;
    private SearchView _mSearchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_list);
        context = this;
        castingOfControls();
        eventOfControls();
        generalTasks();
    }

    private void castingOfControls() {
        mToolbar = (Toolbar) findViewById(R.id.toolBar);
        txtTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
        txtNoFriendListAvailable = (TextView) findViewById(R.id.txtNoFriendListAvailable);
        lnrFriendListData = (LinearLayout) findViewById(R.id.lnrFriendListData);
        rvFriendList = (RecyclerView) findViewById(R.id.rvFriendList);
        _mSearchView = (SearchView) findViewById(R.id.search_view);
        setupSearchView();
    }

    private void eventOfControls() {

    }

    private void generalTasks() {

        // Keeps the keyboard hidden on entry even though the search field is always expanded.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setSupportActionBar(mToolbar);
        txtTitle.setText(getString(R.string.menu_friends_list));
        // The back icon set below acts as the home button, which onOptionsItemSelected turns into
        // onBackPressed.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mToolbar.setNavigationIcon(R.drawable.back_icon);

        adapterFriendList = new AdapterFriendList(this, friendList, AppConfig.AdapterFromPageFlag.Friend_List);
        rvFriendList.setLayoutManager(new LinearLayoutManager(this));
        rvFriendList.setAdapter(adapterFriendList);

        // Clearing before addAll means a repeated run of this method does not duplicate rows.
        friendList.clear();
        pelviRoDb = new PelviRoDb(context);
        friendList.addAll(pelviRoDb.GetFriendList());

        // With no stored friends, only the placeholder text is shown and the popup check is
        // skipped entirely.
        if (friendList.size() > 0) {
            txtNoFriendListAvailable.setVisibility(View.GONE);
            lnrFriendListData.setVisibility(View.VISIBLE);
            // For example, with 3 friends this reports positions 0 to 2 as newly inserted.
            adapterFriendList.notifyItemRangeInserted(0, friendList.size());
            // The popup decision is stored per user, keyed by the logged-in user's id.
            boolean isShowPopUp = pelviRoDb.IsFriendListPopupShow(getLoggedInUserFBId());
            if (isShowPopUp) {
                showDialogForMyFriend();
            }
        } else {
            txtNoFriendListAvailable.setVisibility(View.VISIBLE);
            lnrFriendListData.setVisibility(View.GONE);
        }
    }

    private void setupSearchView() {
        // Not iconified, so the search field is shown expanded; clearFocus below keeps it from
        // taking focus on entry.
        _mSearchView.setIconifiedByDefault(false);
        _mSearchView.setOnQueryTextListener(this);
        _mSearchView.setSubmitButtonEnabled(false);
        _mSearchView.setQueryHint(getString(R.string.search_hint));
        _mSearchView.clearFocus();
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

    /**
     * Make a dialog for my friend list
     */
    public void showDialogForMyFriend() {

        final Dialog dialogView = new Dialog(context);
        dialogView.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogView.setContentView(R.layout.my_friend_list_dialog);

        final CheckBox chkBoxMyFriend = (CheckBox) dialogView.findViewById(R.id.chkBoxMyFriend);
        Button btnCancel = (Button) dialogView.findViewById(R.id.btnCancel);
        Button btnOK = (Button) dialogView.findViewById(R.id.btnOK);

        btnOK.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                hideSoftKeyboard();

                // Only a ticked checkbox writes to the database. Dismissing with the box unticked
                // leaves the stored flag unchanged, so the same check on a later visit gives the
                // same answer.
                if (chkBoxMyFriend.isChecked()) {
                    pelviRoDb.UpdateFriendListPopupShow(getLoggedInUserFBId());
                    dialogView.dismiss();
                } else {
                    dialogView.dismiss();
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogView.dismiss();
            }
        });

        // Cancel, Back or an outside tap closes the dialog without touching the stored flag.
        dialogView.setCancelable(true);
        dialogView.show();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Filtering already happens on every text change and the submit button is disabled, so
        // submit is not handled; returning false leaves it to the SearchView's default.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {

        // A null or empty query is passed on as an empty constraint, so the adapter's filter never
        // receives null.
        if (TextUtils.isEmpty(newText)) {
            adapterFriendList.getFilter().filter("");
        } else {
            adapterFriendList.getFilter().filter(newText.toString());
        }

        // Returning false lets the SearchView also perform its default action of showing any
        // suggestions.
        return false;
    }
}
