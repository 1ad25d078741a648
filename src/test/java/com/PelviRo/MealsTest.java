/*
 * Exercises the meal screens end to end against the local backend that Screens starts. Scheduled
 * meals are either seeded with post(), as another user's phone would send them, or made through
 * the date, dish and location screens, and are then read back from MealActivity's list. location()
 * sets Robolectric's GPS and network providers and a last known fix. pickDate() sets a DatePicker
 * relative to today and presses next. MoviesTest imports both helpers. Screens are chained with
 * follow(), and rows are awaited with row() and until(), because backend replies arrive through
 * main-looper callbacks.
 */
package com.PelviRo;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.widget.DatePicker;
import android.widget.EditText;

import com.PelviRo.activities.ChooseDishActivity;
import com.PelviRo.activities.MealActivity;
import com.PelviRo.activities.MealSelectDateActivity;
import com.PelviRo.activities.NavigationActivity;
import com.PelviRo.activities.SelectMealLocation;
import com.PelviRo.activities.ShowFriendMealDetail;
import com.PelviRo.common.BaseAppCompatActivity;
import com.PelviRo.fragment.RecentNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static com.PelviRo.Screens.context;
import static com.PelviRo.Screens.follow;
import static com.PelviRo.Screens.open;
import static com.PelviRo.Screens.post;
import static com.PelviRo.Screens.press;
import static com.PelviRo.Screens.row;
import static com.PelviRo.Screens.signedIn;
import static com.PelviRo.Screens.tab;
import static com.PelviRo.Screens.text;
import static com.PelviRo.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MealsTest {

    /**
     * The button id passed to press() to accept an alert.
     */
    private static final int OK = DialogInterface.BUTTON_POSITIVE;

    /** Location on, at the given place, or off. */
    static void location(boolean on, double latitude, double longitude) {
        LocationManager manager = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        // Both providers are switched together, so "off" leaves the app no location provider at
        // all.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Only the GPS provider gets a last known fix. The fix is set even when on is false, which
        // is why callers pass 0, 0 in that case.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** Picks the date that many days ahead and presses the screen's next button. */
    static void pickDate(Activity screen, int picker, int next, int daysAhead) {
        Calendar day = Calendar.getInstance();
        // Calendar.add carries into the month and year, so 3 days after 30 January gives 2
        // February.
        day.add(Calendar.DAY_OF_MONTH, daysAhead);
        ((DatePicker) screen.findViewById(picker)).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // Next is pressed straight after the date is set, so the screen validates exactly the
        // picked date.
        screen.findViewById(next).performClick();
    }

    @Test
    public void mealsAreListedShownWithNearbyFriendsAndRemoved() throws Exception {
        signedIn("6001", "Nia Cole", "6002", "Anna Bell");
        post("schedule_meal.php", "fb_id=6001&dishes=Pizza&schedule_date=2027-1-10&latitude=12.9716&longitude=77.5946&address=Home");
        post("schedule_meal.php", "fb_id=6001&dishes=Sushi&schedule_date=2027-1-11&latitude=12.9716&longitude=77.5946&address=Home");
        // This registers 6002 on the backend with 6001 as a friend, so 6002's meals can appear as
        // a friend's nearby meals.
        post("login.php", "fb_id=6002&name=Anna+Bell&friend_fb_ids=6001&friend_fb_names=Nia+Cole");
        // The form encoding decodes as follows: %26 is "&", %2C is "," and + is a space. The
        // address therefore reads "Cafe A&B, 5th Ave" in the detail screen. The point lies about
        // 0.02 degrees from 6001's meals, on the same date as the Pizza meal.
        post("schedule_meal.php", "fb_id=6002&dishes=Salad&schedule_date=2027-1-10&latitude=12.99&longitude=77.60&address=Cafe+A%26B%2C+5th+Ave");
        // This meal has the same date but lies about half a degree further north. The nearby list
        // expects exactly one row, which shows that this farther meal is left out.
        post("schedule_meal.php", "fb_id=6002&dishes=Pasta&schedule_date=2027-1-10&latitude=13.50&longitude=77.60&address=Far+away");

        MealActivity meals = open(MealActivity.class, new Intent());
        RecyclerView list = meals.findViewById(R.id.rvMealList);
        // Only the signed-in user's two meals are listed here, not the friend's.
        until(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Pizza", text(row(list, 0), R.id.txtMealName));

        // Show on the Pizza row opens the list of friends' meals near that meal.
        row(list, 0).findViewById(R.id.btnShow).performClick();
        Activity nearby = follow(meals);
        RecyclerView friends = nearby.findViewById(R.id.rvShowFriendMealList);
        until(() -> friends.getAdapter().getItemCount() == 1);
        row(friends, 0).performClick();
        Activity detail = follow(nearby);
        assertEquals(ShowFriendMealDetail.class, detail.getClass());
        assertEquals("Salad", text(detail.getWindow().getDecorView(), R.id.txtDishes));
        assertEquals("Cafe A&B, 5th Ave", text(detail.getWindow().getDecorView(), R.id.txtAddress));

        // Invite starts a share chooser intent rather than one of the app's screens.
        row(list, 1).findViewById(R.id.btnInviteFriend).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(meals).getNextStartedActivity().getAction());
        row(list, 1).findViewById(R.id.btnRemove).performClick();
        press(context().getString(R.string.remove_confirm_msg), OK);
        // Removal finishes the screen, so a fresh MealActivity is opened to see the list drop from
        // 2 rows to 1.
        until(meals::isFinishing);
        MealActivity after = open(MealActivity.class, new Intent());
        until(() -> ((RecyclerView) after.findViewById(R.id.rvMealList)).getAdapter().getItemCount() == 1);
    }

    @Test
    public void mealIsScheduledFromDateThroughDishesToPlace() throws Exception {
        signedIn("6101", "Raj Iyer");
        location(true, 12.9716, 77.5946);
        MealSelectDateActivity date = open(MealSelectDateActivity.class, new Intent());
        // Three days ahead falls inside the accepted date window, so the dish screen follows.
        pickDate(date, R.id.datePickerMeal, R.id.btnChooseDishes, 3);
        ChooseDishActivity dishes = (ChooseDishActivity) follow(date);
        RecyclerView list = dishes.findViewById(R.id.rvDishList);
        // Rows 0 and 2 are checked. The recent message and the list name read "Pizza,Biryani", so
        // those rows hold those dishes in that order.
        row(list, 0).findViewById(R.id.chkDishes).performClick();
        row(list, 2).findViewById(R.id.chkDishes).performClick();
        dishes.findViewById(R.id.btnSelectLocation).performClick();
        SelectMealLocation place = (SelectMealLocation) follow(dishes);
        ((EditText) place.findViewById(R.id.edtAddress)).setText("Cafe A&B, 5th Ave");
        place.findViewById(R.id.btnSchedule).performClick();
        NavigationActivity home = (NavigationActivity) follow(place);
        String recent = text(row(tab(home, RecentNotification.class), 0), R.id.txtMsg);
        // The date in the middle of the message depends on today, so only its start and end are
        // checked. The whole text is passed as the failure message.
        assertTrue(recent, recent.startsWith("You scheduled a meal of Pizza,Biryani on ") && recent.endsWith(" at Cafe A&B, 5th Ave."));

        MealActivity meals = open(MealActivity.class, new Intent());
        RecyclerView scheduled = meals.findViewById(R.id.rvMealList);
        until(() -> scheduled.getAdapter().getItemCount() == 1);
        assertEquals("Pizza,Biryani", text(row(scheduled, 0), R.id.txtMealName));
    }

    @Test
    public void schedulingAMealChecksDateDishesLocationAndPlace() throws Exception {
        signedIn("6201", "Lea Roth");
        MealSelectDateActivity date = open(MealSelectDateActivity.class, new Intent());
        // Twenty days ahead is outside the window and triggers the invalid-date alert. Fifteen,
        // tried next, is the last accepted day.
        pickDate(date, R.id.datePickerMeal, R.id.btnChooseDishes, 20);
        press(context().getString(R.string.msg_invalida_date), OK);
        pickDate(date, R.id.datePickerMeal, R.id.btnChooseDishes, 15);
        ChooseDishActivity dishes = (ChooseDishActivity) follow(date);

        // Select All followed by Clear All leaves no dish checked, so continuing shows the literal
        // "Choose at least one Dish." alert.
        dishes.findViewById(R.id.btnSelectAll).performClick();
        dishes.findViewById(R.id.btnClearAll).performClick();
        dishes.findViewById(R.id.btnSelectLocation).performClick();
        press("Choose at least one Dish.", OK);

        // Location is switched off before the dishes are selected again, so the next step reaches
        // the GPS prompt.
        location(false, 0, 0);
        dishes.findViewById(R.id.btnSelectAll).performClick();
        // This waits until row 5 of the dish list has a view holder after Select All.
        row(dishes.findViewById(R.id.rvDishList), 5);
        dishes.findViewById(R.id.btnSelectLocation).performClick();
        press(context().getString(R.string.gps_settings_msg), OK);
        // Accepting the GPS prompt starts the system location settings screen.
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(dishes).getNextStartedActivity().getAction());

        location(true, 12.9716, 77.5946);
        dishes.findViewById(R.id.btnSelectLocation).performClick();
        SelectMealLocation place = (SelectMealLocation) follow(dishes);
        // Scheduling with the address field left empty shows the enter-place alert.
        place.findViewById(R.id.btnSchedule).performClick();
        press(context().getString(R.string.msg_enter_place), OK);
    }

    @Test
    public void dateWindowRunsFromTodayToMaxDaysAhead() {
        // isProperDate belongs to BaseAppCompatActivity, so this date screen is only a host for
        // calling it.
        BaseAppCompatActivity screen = open(MealSelectDateActivity.class, new Intent());
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        // ahead runs from -1 (yesterday) to 16, and day advances one day each pass to match it.
        for (int ahead = -1; ahead <= 16; ahead++, day.add(Calendar.DAY_OF_MONTH, 1)) {
            boolean inWindow = screen.isProperDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH), 15);
            // With a maximum of 15, both ends are inclusive. For example, day 0 and day 15 pass,
            // while day -1 and day 16 fail.
            assertEquals("day " + ahead, ahead >= 0 && ahead <= 15, inWindow);
        }
    }
}
