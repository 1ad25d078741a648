/*
 * Shows the friends already marked, as received in JSON from SorryActivity, and lets the user
 * unmark one. generalTasks builds the adapter over friendList and fills it from the
 * sorryFriendList intent extra, and eventOfControls then registers this activity for row clicks. A
 * row click asks for confirmation; on Yes the friend's id and name are posted to the remove
 * endpoint. On success the recent flag is set and NavigationActivity starts as the root of a fresh
 * task.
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
import android.widget.TextView;

import com.PelviRo.R;
import com.PelviRo.adapter.AdapterFriendList;
import com.PelviRo.beans.FriendList;
import com.PelviRo.common.BaseAppCompatActivity;
import com.PelviRo.common.CommonSharedPreference;
import com.PelviRo.commonhttp.CommonAsyncHttpClient;
import com.PelviRo.interfaces.ApiCallback;
import com.PelviRo.interfaces.OnItemClickListener;
import com.PelviRo.utils.AppConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SorryFriendListActivity extends BaseAppCompatActivity implements OnItemClickListener {
    private Toolbar mToolbar;
    private TextView txtTitle;
    private RecyclerView rvSorryFriendList;
    private AdapterFriendList adapterFriendList;

    /**
     * Backing list handed to the adapter; it is filled in place so the adapter shows the parsed
     * friends.
     */
    private ArrayList<FriendList> friendList = new ArrayList<FriendList>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sorry_list);
        context = this;
        castingOfControls();
        // generalTasks must run before eventOfControls, which needs the adapter created there.
        generalTasks();
        eventOfControls();
    }

    /*CASTING OF CONTROLS*/
    private void castingOfControls() {
        mToolbar = (Toolbar) findViewById(R.id.toolBar);
        txtTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
        rvSorryFriendList = (RecyclerView) findViewById(R.id.rvSorryFriendList);
    }

    /*GENERAL TASKS*/
    private void generalTasks() {
        setSupportActionBar(mToolbar);
        txtTitle.setText(getString(R.string.activity_sorry_friends_list));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mToolbar.setNavigationIcon(R.drawable.back_icon);

        adapterFriendList = new AdapterFriendList(this, friendList, AppConfig.AdapterFromPageFlag.Sorry_Selected_Friend_List);
        rvSorryFriendList.setLayoutManager(new LinearLayoutManager(this));
        rvSorryFriendList.setAdapter(adapterFriendList);

        friendList.clear();
        Gson gson = new Gson();
        // A TypeToken carries the generic element type past erasure so Gson builds FriendList
        // objects rather than generic maps; the caller is expected to set this extra.
        List<FriendList> sorryFriendList = gson.fromJson(getIntent().getStringExtra("sorryFriendList"),
                new TypeToken<List<FriendList>>() {
                }.getType());

        friendList.addAll(sorryFriendList);
        adapterFriendList.notifyDataSetChanged();
    }

    /*EVENTS OF CONTROLS*/
    private void eventOfControls() {
        adapterFriendList.SetOnItemClickListener(this);
    }

    /*LISTENER ADAPTER OPERATION*/
    @Override
    public void onItemClick(View view, final int position) {
        // Show alert for removing
        showDialogTwoButton(context, getString(R.string.AlertDialogueTitle)
                , getString(R.string.remove_confirm_msg)
                , getString(R.string.ButtonYesLabel)
                , getString(R.string.ButtonNoLabel)
                , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // position is final so the listener can use it later; the request is sent
                        // only when the listener passed with the Yes label fires, and No is given
                        // no listener.
                        removeSorryFriendServiceCall(position);
                    }
                }, null);
    }

    /*OVERRIDED METHODS*/
    //Handel on click on optionmenu items
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /*REMOVE MY FRIEND SERVICE CALL*/
    private void removeSorryFriendServiceCall(int position) {
        // preparation for data to be send
        HashMap<String, String> _httpPara = new HashMap<>();
        _httpPara.put("fb_id", getLoggedInUserFBId());
        // The friend at the tapped position supplies both the id and the name sent.
        _httpPara.put("on_fb_id", friendList.get(position).getFb_id());
        _httpPara.put("friend_name", friendList.get(position).getFb_name());

        // remove the friend on the server
        new CommonAsyncHttpClient().makeServiceCall(context, AppConfig.ServerUrl.WsPrefix + AppConfig.WsEndPoint.RemoveSorry, getMapToString(_httpPara),
                AppConfig.WsMethodType.POSTMapData, AppConfig.HeaderType.None, true, new ApiCallback() {
                    @Override
                    public void success(String resdata) {
                        // Same flag SorryActivity stores after marking friends.
                        CommonSharedPreference.savePreferenceValue(context, getString(R.string.SelectForPagePrefs_Name), getString(R.string.IsForRecent_Key_Name), true);
                        Intent _NavigationActivity = new Intent(context, NavigationActivity.class);
                        // NEW_TASK with CLEAR_TASK removes every activity in the task, this one
                        // and any SorryActivity beneath it included, so NavigationActivity starts
                        // alone and no finish call is needed here.
                        _NavigationActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(_NavigationActivity);
                    }

                    @Override
                    public void failure(String responseData) {
                    }
                });
    }
}
