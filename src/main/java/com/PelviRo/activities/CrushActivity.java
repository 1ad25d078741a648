/*
 * Lets the user mark one friend, taken from the friend list stored in PelviRoDb, as a crush. On
 * start the stored friends are loaded. If there are any, the check-crush service is called, and
 * its reply decides whether a header with the chosen friend's photo, name and remove button is
 * shown; that friend is then left out of the list below. Selecting a friend and removing the
 * current one each need a confirmation dialog and a service call. On success, either call sets the
 * recent-page preference flag to true and closes the screen. Text in the search box is handed to
 * the adapter's filter.
 */
package com.PelviRo.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import com.PelviRo.R;
import com.PelviRo.adapter.AdapterFriendList;
import com.PelviRo.beans.CheckCrushHandler.CheckCrushRes;
import com.PelviRo.beans.FriendList;
import com.PelviRo.common.BaseAppCompatActivity;
import com.PelviRo.common.CommonSharedPreference;
import com.PelviRo.commonhttp.CommonAsyncHttpClient;
import com.PelviRo.database.PelviRoDb;
import com.PelviRo.interfaces.ApiCallback;
import com.PelviRo.interfaces.OnItemClickListener;
import com.PelviRo.utils.AppConfig;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class CrushActivity extends BaseAppCompatActivity implements OnItemClickListener,View.OnClickListener,SearchView.OnQueryTextListener
{
    private Toolbar mToolbar;
    private TextView txtTitle,txtSelectedFriendName,txtNoSelectedAnyFriendAsCrush,txtNoFriendListAvailable;
    private RecyclerView rvFriendList;
    private RelativeLayout relativeHeader;
    private CircleImageView imgUserProfilePic;
    private Button btnRemove;
    private LinearLayout lnrCrushDataHolder;
    private SearchView _mSearchView;
    private AdapterFriendList adapterFriendList;
    private PelviRoDb pelviRoDb;
    /**
     * friendList is the list object the adapter was built on, so it is only cleared and refilled
     * in place, followed by notifyDataSetChanged, and never reassigned. originalFriendList keeps
     * the full database copy.
     */
    private ArrayList<FriendList> friendList = new ArrayList<>();
    private ArrayList<FriendList> originalFriendList = new ArrayList<>();
    /**
     * Both values are filled from the check-crush reply and the matching stored friend, and are
     * sent by RemoveCrushServiceCall. They stay empty strings if no stored friend matches.
     */
    private String selectedFriendFbId = "",selectedFriendFbName ="";
    /**
     * Set to true only when the reply's id matches a stored friend, and never set back to false
     * here. When true, it blocks any further selection.
     */
    private boolean isSelectedAnyFriend = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crush);
        context = this;
        castingOfControls();
        generalTasks();
        eventOfControls();
    }

    private void castingOfControls()
    {
        mToolbar = (Toolbar)findViewById(R.id.toolBar);
        txtTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
        rvFriendList = (RecyclerView)findViewById(R.id.rvFriendList);
        relativeHeader = (RelativeLayout)findViewById(R.id.relativeHeader);
        txtSelectedFriendName = (TextView)findViewById(R.id.txtSelectedFriendName);
        txtNoSelectedAnyFriendAsCrush = (TextView)findViewById(R.id.txtNoSelectedAnyFriendAsCrush);
        imgUserProfilePic = (CircleImageView)findViewById(R.id.imgUserProfilePic);
        btnRemove = (Button)findViewById(R.id.btnRemove);
        txtNoFriendListAvailable = (TextView)findViewById(R.id.txtNoFriendListAvailable);
        lnrCrushDataHolder = (LinearLayout)findViewById(R.id.lnrCrushDataHolder);
        _mSearchView = (SearchView) findViewById(R.id.search_view);
        // The search box is configured here, before generalTasks runs, so the listener is in place
        // once the adapter exists.
        setupSearchView();
    }

    private void eventOfControls()
    {
        btnRemove.setOnClickListener(this);

        adapterFriendList.SetOnItemClickListener(this);
    }

    private void generalTasks()
    {
        setSupportActionBar(mToolbar);
        txtTitle.setText(getString(R.string.menu_crush));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mToolbar.setNavigationIcon(R.drawable.back_icon);
        // The adapter is built on friendList while that list is still empty; rows appear only
        // after the check-crush reply fills it.
        adapterFriendList = new AdapterFriendList(this,friendList,AppConfig.AdapterFromPageFlag.Crush_Friend_List);
        rvFriendList.setLayoutManager(new LinearLayoutManager(this));
        rvFriendList.setAdapter(adapterFriendList);
        pelviRoDb = new PelviRoDb(context);

        originalFriendList.clear();
        // The stored friends are read synchronously from the database each time the screen is
        // created.
        originalFriendList.addAll(pelviRoDb.GetFriendList());
        if(originalFriendList!=null && originalFriendList.size()>0)
        {
            txtNoFriendListAvailable.setVisibility(View.GONE);
            lnrCrushDataHolder.setVisibility(View.VISIBLE);

            // The service is only called when stored friends exist; with none, the empty-list
            // message is shown and no request is made.
            CheckCrushServiceCall();
        }
        else
        {
            txtNoFriendListAvailable.setVisibility(View.VISIBLE);
            lnrCrushDataHolder.setVisibility(View.GONE);
        }
    }
    private void setupSearchView()
    {
        // The box stays expanded with its submit button hidden, and focus is cleared so that it
        // does not grab input when the screen opens.
        _mSearchView.setIconifiedByDefault(false);
        _mSearchView.setOnQueryTextListener(this);
        _mSearchView.setSubmitButtonEnabled(false);
        _mSearchView.setQueryHint(getString(R.string.search_hint));
        _mSearchView.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's current visibility instead of setting a fixed
        // state.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    private void CheckCrushServiceCall()
    {
        final HashMap<String, String> _httpPara = new HashMap<String, String>();
        _httpPara.put("fb_id",getLoggedInUserFBId());
        CommonAsyncHttpClient _httpClient = new CommonAsyncHttpClient();
        _httpClient.makeServiceCall(context, AppConfig.ServerUrl.WsPrefix + AppConfig.WsEndPoint.CheckCrush, getMapToString(_httpPara),
                AppConfig.WsMethodType.POSTMapData, AppConfig.HeaderType.None, true, new ApiCallback() {
                    @Override
                    public void success(String responseData)
                    {
                        friendList.clear();
                        // A working copy is made so that the chosen friend can be removed from it
                        // while originalFriendList stays complete.
                        ArrayList<FriendList> tempFriendList = new ArrayList<>();
                        tempFriendList.addAll(originalFriendList);
                        Gson gson = new Gson();
                        CheckCrushRes checkCrushRes = gson.fromJson(responseData,CheckCrushRes.class);
                        // A positive count takes the branch that shows the header and looks up the
                        // returned on-fb id among the stored friends.
                        if(checkCrushRes.getData().getCount()>0)
                        {
                            relativeHeader.setVisibility(View.VISIBLE);
                            txtNoSelectedAnyFriendAsCrush.setVisibility(View.GONE);
                            selectedFriendFbId = checkCrushRes.getData().getOnFbId();

                            for(int i=0;i<tempFriendList.size();i++)
                            {
                                // Ids are compared case-insensitively, and only the first match is
                                // used.
                                if(tempFriendList.get(i).getFb_id().equalsIgnoreCase(selectedFriendFbId))
                                {
                                    isSelectedAnyFriend = true;
                                    // The photo is loaded only for a non-empty path, with the
                                    // placeholder shown while loading and on error. Otherwise the
                                    // view keeps whatever image the layout gives it.
                                    if(tempFriendList.get(i).getImg_path()!=null && !tempFriendList.get(i).getImg_path().isEmpty())
                                    {
                                        Picasso.with(context)
                                                .load(tempFriendList.get(i).getImg_path())
                                                .placeholder(R.drawable.profile_placeholder)
                                                .error(R.drawable.profile_placeholder)
                                                .into(imgUserProfilePic);
                                    }

                                    selectedFriendFbName = tempFriendList.get(i).getFb_name();
                                    txtSelectedFriendName.setText(tempFriendList.get(i).getFb_name());
                                    btnRemove.setTag(tempFriendList.get(i).getFb_id());

                                    // The matching friend is removed right before break, so the
                                    // index loop never continues over the shortened list. For
                                    // example, with five friends and a match at index 2, the
                                    // header shows that friend and four rows remain.
                                    tempFriendList.remove(i);

                                    break;
                                }
                            }
                            // If no stored friend matches, every friend is listed and the header
                            // stays visible with no name filled in, while isSelectedAnyFriend
                            // remains false.
                            friendList.addAll(tempFriendList);
                            adapterFriendList.notifyDataSetChanged();
                        }
                        else
                        {
                            // With a count of zero or less, the header is hidden, a message is
                            // shown and every stored friend is listed.
                            relativeHeader.setVisibility(View.GONE);
                            txtNoSelectedAnyFriendAsCrush.setVisibility(View.VISIBLE);
                            friendList.addAll(tempFriendList);
                            adapterFriendList.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void failure(String responseData)
                    {

                    }
                });
    }

    @Override
    public void onItemClick(View view, final int position)
    {
        switch (view.getId())
        {
            // The dialog path is taken only while no friend is shown as selected. Otherwise a
            // message explains that just one crush can be chosen.
            case R.id.btnSelect: // For select as a Crush
                if(isSelectedAnyFriend)
                {
                    showDialogOneButton(context, getString(R.string.AlertDialogueTitle), getString(R.string.select_only_as_crush_msg), getString(R.string.ButtonOkLabel), null);
                }
                else
                {
                    showDialogTwoButton(context, getString(R.string.ConfirmDialogueTitle), getString(R.string.sure_msg), getString(R.string.ButtonYesLabel), getString(R.string.ButtonNoLabel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.dismiss();
                            // The position captured here indexes friendList when the request is
                            // built, after the user confirms.
                            SelectCrushServiceCall(position);
                        }
                    }, null);
                }
                break;
        }
    }

    private void SelectCrushServiceCall(int position)
    {
        final HashMap<String, String> _httpPara = new HashMap<String, String>();
        _httpPara.put("fb_id",getLoggedInUserFBId());
        // The friend's id and name are read from friendList at the clicked position, together with
        // the logged-in user's id and name.
        _httpPara.put("on_fb_id",friendList.get(position).getFb_id());
        _httpPara.put("friend_name",friendList.get(position).getFb_name());
        _httpPara.put("user_name",getLoggedInUserName());
        CommonAsyncHttpClient _httpClient = new CommonAsyncHttpClient();
        _httpClient.makeServiceCall(context, AppConfig.ServerUrl.WsPrefix + AppConfig.WsEndPoint.SelectCrush, getMapToString(_httpPara),
                AppConfig.WsMethodType.POSTMapData, AppConfig.HeaderType.None, true, new ApiCallback() {
                    @Override
                    public void success(String responseData)
                    {
                        // The reply body is not parsed; any success callback sets the recent-page
                        // flag to true and closes the screen.
                        CommonSharedPreference.savePreferenceValue(context,getString(R.string.SelectForPagePrefs_Name),getString(R.string.IsForRecent_Key_Name),true);
                        finish();
                    }

                    @Override
                    public void failure(String responseData)
                    {
                    }
                });
    }

    private void RemoveCrushServiceCall()
    {
        final HashMap<String, String> _httpPara = new HashMap<String, String>();
        _httpPara.put("fb_id",getLoggedInUserFBId());
        // The id and name come from the earlier check-crush reply, not from the button's tag.
        _httpPara.put("on_fb_id",selectedFriendFbId);
        _httpPara.put("friend_name",selectedFriendFbName);
        CommonAsyncHttpClient _httpClient = new CommonAsyncHttpClient();
        _httpClient.makeServiceCall(context, AppConfig.ServerUrl.WsPrefix + AppConfig.WsEndPoint.RemoveCrush, getMapToString(_httpPara),
                AppConfig.WsMethodType.POSTMapData, AppConfig.HeaderType.None, true, new ApiCallback() {
                    @Override
                    public void success(String responseData)
                    {
                        CommonSharedPreference.savePreferenceValue(context,getString(R.string.SelectForPagePrefs_Name),getString(R.string.IsForRecent_Key_Name),true);
                        finish();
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
        boolean returnValue;
        switch (item.getItemId())
        {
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

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btnRemove:
                showDialogTwoButton(context, getString(R.string.AlertDialogueTitle), getString(R.string.remove_confirm_msg), getString(R.string.ButtonYesLabel), getString(R.string.ButtonNoLabel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Confirming sends the removal request; choosing No passes a null
                        // listener, so nothing further happens.
                        RemoveCrushServiceCall();
                    }
                }, null);
                break;
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query)
    {
        // Returning false leaves submission to the SearchView's default handling; the submit
        // button is disabled anyway.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // TextUtils.isEmpty also treats null as empty, so a cleared box passes an empty string to
        // the adapter's filter.
        if (TextUtils.isEmpty(newText)) {
            adapterFriendList.getFilter().filter("");
        } else {
            adapterFriendList.getFilter().filter(newText.toString());
        }
        return false;
    }
}
