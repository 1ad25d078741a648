/*
 * The home screen: a side drawer menu plus a two-tab pager of notifications. Each time the screen
 * resumes it requests the recent notification listing, rebuilds the pager with the raw response
 * given to both fragments, and picks the tab from a preference flag that MovieActivity can set.
 * Drawer items open other screens, share an invitation, show a bundled help page, or clear local
 * data, log out of Facebook and return to login. The drawer header reloads the user's name and
 * photo from preferences every time the drawer opens.
 */
package com.PelviRo.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.PelviRo.R;
import com.PelviRo.common.BaseAppCompatActivity;
import com.PelviRo.common.CommonSharedPreference;
import com.PelviRo.commonhttp.CommonAsyncHttpClient;
import com.PelviRo.fragment.NotificationFragment;
import com.PelviRo.fragment.RecentNotification;
import com.PelviRo.interfaces.ApiCallback;
import com.PelviRo.utils.AppConfig;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NavigationActivity extends BaseAppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {


    /*<-----------------------------UI Control Variables--------------------------------------->*/
    private NavigationView _mDrawer;
    private DrawerLayout _mDrawerLayout;
    /**
     * Also receives configuration changes in onConfigurationChanged, so it must exist before any
     * configuration change arrives.
     */
    public ActionBarDrawerToggle _mActionBarDrawerToggle;
    private Toolbar _mToolbar;
    public TextView _toolbar_title,_txtUserName;
    private CircleImageView _imgUserProfilePic;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    /*<-----------------------------------Object and Variables---------------------------------->*/

    private boolean _isFirstTime = true;

    /*<---------------------------------Activity Overrided Methods------------------------------->*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation_drawer);
        context = this;

        // EventOfControls runs before GeneralTask, which calls onNavigationItemSelected by hand;
        // the _isFirstTime guard keeps that first call from navigating.
        CastingOfControls();// All control initialization here
        EventOfControls();// All event of control here
        GeneralTask();// All general task here
    }

    /*<-----------------------------------Casting Methods---------------------------------------->*/
    private void CastingOfControls() {
        _mDrawerLayout = findViewById(R.id.drawer_layout);
        _mDrawer = findViewById(R.id.main_drawer);
        _mToolbar = findViewById(R.id.toolBar);
        _toolbar_title = findViewById(R.id.toolbar_title);
        View header = _mDrawer.getHeaderView(0);
        _txtUserName = header.findViewById(R.id.txtName);
        _imgUserProfilePic = header.findViewById(R.id.imgUser);
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.pager);
    }

    /*<--------------------------------Event Of Control Methods---------------------------------->*/
    private void EventOfControls() {
        _mDrawer.setNavigationItemSelectedListener(this);
    }

    /*<--------------------------------General Tasks Methods------------------------------------->*/
    private void GeneralTask() {
        // Moves the drawer above its sibling views so it is drawn on top of the content, and
        // requests a new layout to apply the change.
        _mDrawer.bringToFront();
        _mDrawerLayout.requestLayout();
        // Sends the first menu item through the handler once; the _isFirstTime guard swallows it,
        // so startup opens no other screen and later taps work as normal.
        onNavigationItemSelected(_mDrawer.getMenu().getItem(0));

        setSupportActionBar(_mToolbar);
        _toolbar_title.setText(getString(R.string.menu_home));

        // The toggle links the toolbar button to opening and closing the drawer, with the
        // open/close strings as accessibility text.
        _mActionBarDrawerToggle = new ActionBarDrawerToggle(
                this, _mDrawerLayout, _mToolbar, R.string.drawer_open, R.string.drawer_close) {

            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Read again on each open, so a name saved after this screen was created still
                // shows; a missing value gives an empty name.
                String _loggedInUserName = (String) CommonSharedPreference.getPreferenceValue(context,
                        getString(R.string.UserPrefs_Name),
                        getString(R.string.Username_Key_Name),
                        "");
                _txtUserName.setText(_loggedInUserName);
                String _loggedInUserPhoto = (String) CommonSharedPreference.getPreferenceValue(context,
                        getString(R.string.UserPrefs_Name),
                        getString(R.string.PhotoUrl_Key_Name),
                        "");
                // The photo is loaded only for a non-empty URL; otherwise the header keeps
                // whatever image it already has. The placeholder is shown while loading and also
                // when loading fails.
                if (_loggedInUserPhoto != null && !_loggedInUserPhoto.isEmpty()) {
                    Picasso.with(context)
                            .load(_loggedInUserPhoto)
                            .placeholder(R.drawable.profile_placeholder) // Placeholder image
                            .error(R.drawable.profile_placeholder)
                            .into(_imgUserProfilePic);
                }
            }
        };
        // syncState matches the toggle icon to the drawer's current state; the menu icon is set
        // after it so the custom icon replaces the toggle's own.
        _mDrawerLayout.setDrawerListener(_mActionBarDrawerToggle);
        _mActionBarDrawerToggle.syncState();
        _mToolbar.setNavigationIcon(R.drawable.menu_icon);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes the new configuration on so the toggle can update its state.
        _mActionBarDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // The first call, made from GeneralTask, only clears the flag and reports the item as
        // handled.
        if (_isFirstTime) {
            _isFirstTime = false;
            return true;
        } else {

            // The drawer is closed before any action, so it is already shut when the user comes
            // back to this screen.
            _mDrawerLayout.closeDrawer(GravityCompat.START);
            switch (menuItem.getItemId()) {

                case R.id.menu_item_crush:
                    Intent intentCrushActivity = new Intent(NavigationActivity.this, CrushActivity.class);
                    startActivity(intentCrushActivity);
                    break;
                case R.id.menu_item_sorry:
                    Intent intentSorryActivity = new Intent(NavigationActivity.this, SorryActivity.class);
                    startActivity(intentSorryActivity);
                    break;
                case R.id.menu_item_meal:
                    Intent intentMealActivity = new Intent(NavigationActivity.this, MealActivity.class);
                    startActivity(intentMealActivity);
                    break;
                case R.id.menu_item_movie:
                    Intent intentMovieActivity = new Intent(NavigationActivity.this, MovieActivity.class);
                    startActivity(intentMovieActivity);
                    break;
                case R.id.menu_item_friend_list:
                    Intent intentFriendListActivity = new Intent(NavigationActivity.this, FriendListActivity.class);
                    startActivity(intentFriendListActivity);
                    break;
                case R.id.menu_item_invite_friend:
                    shareDialog(getString(R.string.invite_friend_title),getString(R.string.invite_friend_msg));
                    break;
                case R.id.menu_item_sync_friend:
                    // Syncing friends does the same as logging out after confirmation: all local
                    // data is deleted, the user is logged out of Facebook, and the login screen
                    // replaces this one.
                    showDialogTwoButton(context,
                            getString(R.string.ConfirmDialogueTitle),
                            getString(R.string.sync_msg),
                            getString(R.string.ButtonOkLabel),
                            getString(R.string.ButtonCancelLabel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    deleteAllLocalData();
                                    // LoginManager is used only when the Facebook SDK reports it
                                    // is initialized.
                                    if (FacebookSdk.isInitialized()) {
                                        LoginManager.getInstance().logOut();
                                    }
                                    Intent intentLoginActivity = new Intent(context, LoginActivity.class);
                                    startActivity(intentLoginActivity);
                                    // Finishing removes the home screen, so back from the login
                                    // screen does not return to it.
                                    finish();
                                }
                            }, null);
                    break;
                case R.id.menu_item_logout:
                    showDialogTwoButton(context,
                            getString(R.string.ConfirmDialogueTitle),
                            getString(R.string.logout_confirm_msg),
                            getString(R.string.ButtonYesLabel),
                            getString(R.string.ButtonNoLabel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    deleteAllLocalData();
                                    if (FacebookSdk.isInitialized()) {
                                        LoginManager.getInstance().logOut();
                                    }
                                    Intent intentLoginActivity = new Intent(context, LoginActivity.class);
                                    startActivity(intentLoginActivity);
                                    finish();
                                }
                            }, null);
                    break;
                case R.id.menu_item_how_it_works:
                    // Opens a help page bundled in the app's assets, passed to CommonWebView under
                    // "linkToOpen".
                    Intent intentCommonWebView = new Intent(NavigationActivity.this, CommonWebView.class)
                            .putExtra("linkToOpen", "file:///android_asset/how_it_works.html");
                    startActivity(intentCommonWebView);
                    break;
                default:
                    break;

            }
            // Returning false leaves the tapped item unhighlighted in the NavigationView, since
            // each item opens a screen or a dialog rather than a state of this page.
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and only leaves the screen when the drawer is already
        // closed.
        if (_mDrawerLayout.isDrawerOpen(GravityCompat.START))
            _mDrawerLayout.closeDrawer(GravityCompat.START);
        else
            super.onBackPressed();
    }

   /*<------------------------Service Call Methods ------------------------------->*/

    private void NotificationRecentServiceCall() {
        HashMap<String, String> _httpPara = new HashMap<>();
        _httpPara.put("fb_id", getLoggedInUserFBId());

        CommonAsyncHttpClient commonAsyncHttpClient = new CommonAsyncHttpClient();
        // Posts the user's Facebook id; a success passes the raw response on to setUpViewPager,
        // and the empty failure callback keeps the previous pager contents.
        commonAsyncHttpClient.makeServiceCall(context, AppConfig.ServerUrl.WsPrefix + AppConfig.WsEndPoint.NotificationRecentList,
                getMapToString(_httpPara),
                AppConfig.WsMethodType.POSTMapData,
                AppConfig.HeaderType.None,
                true,
                new ApiCallback() {
                    @Override
                    public void success(String resdata) {
                        setUpViewPager(resdata);
                    }

                    @Override
                    public void failure(String responseData) {

                    }
                });
    }

    /**
     * Builds a new adapter and new fragments on every response; both fragments get the same
     * Bundle, holding the unparsed response under "NotificationRecentListData", and each reads its
     * own part.
     */
    private void setUpViewPager(String resdata) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        Bundle bundle = new Bundle();
        bundle.putString("NotificationRecentListData",resdata);
        NotificationFragment notificationFragment = new NotificationFragment();
        notificationFragment.setArguments(bundle);
        RecentNotification recentNotification= new RecentNotification();
        recentNotification.setArguments(bundle);
        // Add order fixes the tab indexes: the notifications fragment is page 0 and the recent
        // fragment is page 1, the indexes selectPage relies on.
        adapter.addFragment(notificationFragment, getString(R.string.fragment_notification));
        adapter.addFragment(recentNotification, getString(R.string.fragment_recent));
        mViewPager.setAdapter(adapter);
        mTabLayout.setTabsFromPagerAdapter(adapter);
        // Drops the listeners of the previous response, so they do not pile up on each resume.
        mViewPager.clearOnPageChangeListeners();
        // Tabs are built from the adapter's page titles, so the adapter must be set before this
        // call.
        mTabLayout.setupWithViewPager(mViewPager);
        // Keeps the tab indicator in step with swipes between pages.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        // The page is chosen after the adapter is set, since setCurrentItem needs pages to exist.
        selectPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(_mDrawerLayout != null){
            // Closes any drawer left open when coming back from a screen started from the menu;
            // the null check covers a resume before the views have been found.
            _mDrawerLayout.closeDrawers();
        }
        // Fetching on every resume keeps the tabs current after returning from other screens,
        // including MovieActivity after a removal.
        NotificationRecentServiceCall();
    }

    public void selectPage(){
        // Defaults to false, which selects page 0. A true value, which MovieActivity writes after
        // a removal, selects page 1. selectPage only reads the flag and never clears it.
        boolean isForRecent = (boolean) CommonSharedPreference.getPreferenceValue(context,
                getString(R.string.SelectForPagePrefs_Name),
                getString(R.string.IsForRecent_Key_Name),
                false);
        if (isForRecent){
            mViewPager.setCurrentItem(1);
        }else{
            mViewPager.setCurrentItem(0);
        }
    }

    /**
     * Holds fragments and their titles in two parallel lists; addFragment appends to both, so
     * index i in one matches index i in the other.
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions come from the ViewPager in the range 0 to getCount() - 1, so a direct list
            // lookup is enough.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            // Pages must be added before the adapter is handed to the ViewPager, since the count
            // is taken from this list.
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Supplies the tab labels that setupWithViewPager uses.
            return mFragmentTitleList.get(position);
        }
    }
}
