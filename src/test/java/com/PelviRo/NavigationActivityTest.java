/*
 * Covers the home screen. The first test seeds a sorry from a friend and a crush from the user on
 * the backend and sets the IsForRecent preference. It then checks that home opens on the second
 * pager page, both tab lists are filled, the drawer header shows the user, and back leaves home
 * running. The second test triggers each drawer menu item and checks the screen or intent it
 * starts. Logout comes last and must clear the user preferences.
 */
package com.PelviRo;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.webkit.WebView;
import android.widget.TextView;

import com.PelviRo.activities.CommonWebView;
import com.PelviRo.activities.CrushActivity;
import com.PelviRo.activities.FriendListActivity;
import com.PelviRo.activities.LoginActivity;
import com.PelviRo.activities.MealActivity;
import com.PelviRo.activities.MovieActivity;
import com.PelviRo.activities.NavigationActivity;
import com.PelviRo.activities.SorryActivity;
import com.PelviRo.common.CommonSharedPreference;
import com.PelviRo.fragment.NotificationFragment;
import com.PelviRo.fragment.RecentNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.PelviRo.Screens.press;
import static com.PelviRo.Screens.context;
import static com.PelviRo.Screens.follow;
import static com.PelviRo.Screens.open;
import static com.PelviRo.Screens.post;
import static com.PelviRo.Screens.row;
import static com.PelviRo.Screens.text;
import static com.PelviRo.Screens.signedIn;
import static com.PelviRo.Screens.tab;
import static com.PelviRo.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NavigationActivityTest {

    @Test
    public void homeFillsBothTabsAndOpensRecentAfterAnAction() throws Exception {
        signedIn("4001", "Tara Sen", "4002", "Dev Roy");
        // The friend must be known to the backend, with Tara as a friend, before his sorry is
        // posted.
        post("login.php", "fb_id=4002&name=Dev+Roy&friend_fb_ids=4001&friend_fb_names=Tara+Sen");
        // Dev says sorry to Tara, which appears in her notification tab. The crush that Tara picks
        // next appears in her recent tab.
        post("select_sorry.php", "fb_id=4002&on_fb_id_list=4001&friend_name=Tara+Sen&user_name=Dev+Roy");
        post("select_crush.php", "fb_id=4001&on_fb_id=4002&friend_name=Dev+Roy&user_name=Tara+Sen");
        Context context = context();
        // With IsForRecent set to true, home opens on pager page 1, the recent tab, as asserted
        // below.
        CommonSharedPreference.savePreferenceValue(context, context.getString(R.string.SelectForPagePrefs_Name), context.getString(R.string.IsForRecent_Key_Name), true);

        NavigationActivity home = open(NavigationActivity.class, new Intent());
        ViewPager pager = home.findViewById(R.id.pager);
        // The pager adapter is set by a later callback, so the test waits for it before reading
        // the current page.
        until(() -> pager.getAdapter() != null);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Dev Roy said sorry to you.", text(row(tab(home, NotificationFragment.class), 0), R.id.txtMsg));
        assertEquals("You picked Dev Roy as your crush.", text(row(tab(home, RecentNotification.class), 0), R.id.txtMsg));
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // The drawer opens without animation, and the toggle's onDrawerOpened is called directly
        // before the header name is read.
        drawer.openDrawer(GravityCompat.START, false);
        home._mActionBarDrawerToggle.onDrawerOpened(drawer);
        assertEquals("Tara Sen", ((TextView) home.findViewById(R.id.txtName)).getText().toString());
        // Back pressed while the drawer is open must not finish the home screen.
        home.onBackPressed();
        assertFalse(home.isFinishing());
    }

    @Test
    public void drawerMenuOpensEachScreenAndLogoutSignsOut() throws Exception {
        signedIn("4101", "Ivy Chen", "4102", "Noor Ali");
        NavigationActivity home = open(NavigationActivity.class, new Intent());
        NavigationView menu = home.findViewById(R.id.main_drawer);
        int[] items = {R.id.menu_item_crush, R.id.menu_item_sorry, R.id.menu_item_meal, R.id.menu_item_movie, R.id.menu_item_friend_list};
        Class<?>[] screens = {CrushActivity.class, SorryActivity.class, MealActivity.class, MovieActivity.class, FriendListActivity.class};
        // items and screens are parallel arrays, so each menu id is matched to the activity class
        // it must start.
        for (int i = 0; i < items.length; i++) {
            menu.getMenu().performIdentifierAction(items[i], 0);
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        // Invite starts a share chooser rather than an app screen.
        menu.getMenu().performIdentifierAction(R.id.menu_item_invite_friend, 0);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(home).getNextStartedActivity().getAction());

        menu.getMenu().performIdentifierAction(R.id.menu_item_how_it_works, 0);
        Activity page = follow(home);
        assertEquals(CommonWebView.class, page.getClass());
        // How It Works opens CommonWebView on the bundled how_it_works.html asset.
        assertEquals("file:///android_asset/how_it_works.html", shadowOf((WebView) page.findViewById(R.id.webViewCommon)).getLastLoadedUrl());

        menu.getMenu().performIdentifierAction(R.id.menu_item_logout, 0);
        press(context().getString(R.string.logout_confirm_msg), DialogInterface.BUTTON_POSITIVE);
        // Confirming logout starts LoginActivity, finishes home and removes the whole user
        // preference file.
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertFalse(CommonSharedPreference.isPreferenceAvailable(context(), context().getString(R.string.UserPrefs_Name)));
    }
}
