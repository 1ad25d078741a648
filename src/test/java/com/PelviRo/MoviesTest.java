/*
 * Runs the movie screens the same way MealsTest runs the meal ones, and reuses its location() and
 * pickDate() helpers. Movies are seeded on the backend with post() or chosen through the date,
 * movie list and location screens, then read back from MovieActivity. The first test checks the
 * list, the nearby friends' movies, invite and removal. The second test rejects a far date, reads
 * the running and upcoming sections, and rates a movie through a dialog. It then schedules an
 * upcoming movie that a friend already scheduled nearby on the same day.
 */
package com.PelviRo;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.PelviRo.activities.MovieActivity;
import com.PelviRo.activities.MovieSelectDateActivity;
import com.PelviRo.activities.NavigationActivity;
import com.PelviRo.activities.SelectMovieActivity;
import com.PelviRo.activities.SelectMovieLocation;
import com.PelviRo.activities.ShowFriendMovieDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static com.PelviRo.MealsTest.location;
import static com.PelviRo.MealsTest.pickDate;
import static com.PelviRo.Screens.context;
import static com.PelviRo.Screens.follow;
import static com.PelviRo.Screens.open;
import static com.PelviRo.Screens.post;
import static com.PelviRo.Screens.press;
import static com.PelviRo.Screens.row;
import static com.PelviRo.Screens.signedIn;
import static com.PelviRo.Screens.text;
import static com.PelviRo.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoviesTest {

    private static final int OK = DialogInterface.BUTTON_POSITIVE;

    @Test
    public void moviesAreListedShownWithNearbyFriendsAndRemoved() throws Exception {
        signedIn("7001", "Ana Diaz", "7002", "Ben Cho");
        post("schedule_movie.php", "fb_id=7001&movie_id=11&movie_name=The+Long+Road&schedule_date=2027-2-1&latitude=12.9716&longitude=77.5946&address=Home");
        post("schedule_movie.php", "fb_id=7001&movie_id=12&movie_name=City+of+Kites&schedule_date=2027-2-2&latitude=12.9716&longitude=77.5946&address=Home");
        // Ben is registered with Ana as a friend. He then schedules movie 11 on Ana's date near
        // her location, so the nearby list for The Long Road has one row.
        post("login.php", "fb_id=7002&name=Ben+Cho&friend_fb_ids=7001&friend_fb_names=Ana+Diaz");
        post("schedule_movie.php", "fb_id=7002&movie_id=11&movie_name=The+Long+Road&schedule_date=2027-2-1&latitude=12.98&longitude=77.60&address=Star+Cinema");

        MovieActivity movies = open(MovieActivity.class, new Intent());
        RecyclerView list = movies.findViewById(R.id.rvMovieList);
        until(() -> list.getAdapter().getItemCount() == 2);
        // Row 0 holds The Long Road, the movie with a nearby friend.
        assertEquals("The Long Road", text(row(list, 0), R.id.txtMovieName));

        row(list, 0).findViewById(R.id.btnShow).performClick();
        Activity nearby = follow(movies);
        RecyclerView friends = nearby.findViewById(R.id.rvShowFriendMovieList);
        until(() -> friends.getAdapter().getItemCount() == 1);
        row(friends, 0).performClick();
        Activity detail = follow(nearby);
        assertEquals(ShowFriendMovieDetail.class, detail.getClass());
        // The detail screen shows the friend's name and the friend's address, not the user's.
        assertEquals("Ben Cho", text(detail.getWindow().getDecorView(), R.id.txtFriendName));
        assertEquals("Star Cinema", text(detail.getWindow().getDecorView(), R.id.txtAddress));

        // Invite and removal behave as on the meal list. After removal the screen finishes, and a
        // fresh MovieActivity expects one movie left.
        row(list, 1).findViewById(R.id.btnInviteFriend).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(movies).getNextStartedActivity().getAction());
        row(list, 1).findViewById(R.id.btnRemove).performClick();
        press(context().getString(R.string.remove_confirm_msg), OK);
        until(movies::isFinishing);
        MovieActivity after = open(MovieActivity.class, new Intent());
        until(() -> ((RecyclerView) after.findViewById(R.id.rvMovieList)).getAdapter().getItemCount() == 1);
    }

    @Test
    public void movieIsRatedAndScheduledFromTheJoinedList() throws Exception {
        signedIn("7101", "Joe Park", "7102", "Sia Lin");
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 3);
        // The backend date uses the 0-based Calendar.MONTH plus 1, with no zero padding. For
        // example, 5 March gives month 2 + 1 and the text "-3-5".
        String date = day.get(Calendar.YEAR) + "-" + (day.get(Calendar.MONTH) + 1) + "-" + day.get(Calendar.DAY_OF_MONTH);
        post("login.php", "fb_id=7102&name=Sia+Lin&friend_fb_ids=7101&friend_fb_names=Joe+Park");
        // Sia schedules movie 21 on the same day the user will pick, three days ahead. Summer Rain
        // is therefore listed as upcoming and later shows her as a nearby friend.
        post("schedule_movie.php", "fb_id=7102&movie_id=21&movie_name=Summer+Rain&schedule_date=" + date + "&latitude=12.98&longitude=77.60&address=Star+Cinema");
        location(true, 12.9716, 77.5946);

        MovieSelectDateActivity dates = open(MovieSelectDateActivity.class, new Intent());
        // Twenty-nine days ahead is rejected with the invalid-date alert before the valid pick.
        pickDate(dates, R.id.datePickerMovie, R.id.btnSelectMovie, 29);
        press(context().getString(R.string.msg_invalida_date), OK);
        pickDate(dates, R.id.datePickerMovie, R.id.btnSelectMovie, 3);
        SelectMovieActivity select = (SelectMovieActivity) follow(dates);
        RecyclerView list = select.findViewById(R.id.joined_friends_rv);
        // Seven rows mix headers and movies. The headers sit at rows 0 and 4, which leaves three
        // running movies in rows 1 to 3 and two upcoming movies in rows 5 and 6.
        until(() -> list.getAdapter().getItemCount() == 7);
        assertEquals("Running movies", ((TextView) row(list, 0)).getText().toString());
        assertEquals("Upcoming movies", ((TextView) row(list, 4)).getText().toString());
        assertEquals("The Long Road", text(row(list, 1), R.id.txtMovieName));
        assertEquals("Summer Rain", text(row(list, 5), R.id.txtMovieName));
        // The running movie in row 2 starts with no rating, shown as 0%.
        assertEquals("0%", text(row(list, 2), R.id.txtLiking));

        row(list, 2).findViewById(R.id.btnRattingRunningMovie).performClick();
        Dialog rating = ShadowDialog.getLatestDialog();
        // Sending before any star is chosen shows the select-a-star alert and leaves the dialog
        // open for the next try.
        rating.findViewById(R.id.btnRattingSend).performClick();
        press(context().getString(R.string.select_at_least_one_ratting_star), OK);
        ((RatingBar) rating.findViewById(R.id.rattingBarMovie)).setRating(4);
        // Four stars show as 80%, that is 4 / 5 × 100. Row 2 then holds City of Kites with that
        // percentage.
        rating.findViewById(R.id.btnRattingSend).performClick();
        until(() -> text(row(list, 2), R.id.txtLiking).equals("80%"));
        assertEquals("City of Kites", text(row(list, 2), R.id.txtMovieName));

        // Row 5 is Summer Rain, per the earlier check. Its schedule button leads to the location
        // screen.
        row(list, 5).findViewById(R.id.btnScheduleUpcomingMovie).performClick();
        SelectMovieLocation place = (SelectMovieLocation) follow(select);
        ((EditText) place.findViewById(R.id.edtAddress)).setText("Star Cinema");
        place.findViewById(R.id.btnSchedule).performClick();
        // Scheduling returns to the home screen.
        assertEquals(NavigationActivity.class, follow(place).getClass());

        MovieActivity movies = open(MovieActivity.class, new Intent());
        RecyclerView scheduled = movies.findViewById(R.id.rvMovieList);
        until(() -> scheduled.getAdapter().getItemCount() == 1);
        assertEquals("Summer Rain", text(row(scheduled, 0), R.id.txtMovieName));
        row(scheduled, 0).findViewById(R.id.btnShow).performClick();
        RecyclerView friends = follow(movies).findViewById(R.id.rvShowFriendMovieList);
        until(() -> friends.getAdapter().getItemCount() == 1);
        // Sia's earlier schedule of the same movie on the same day, near the given location, makes
        // her the one nearby friend.
        assertEquals("Sia Lin", text(row(friends, 0), R.id.txtFriendName));
    }
}
