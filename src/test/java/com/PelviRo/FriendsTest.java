/*
 * Robolectric tests that drive the friend list, crush and sorry screens through row clicks and
 * confirmation dialogs. After each change the screen is opened again to check that the change was
 * kept. In signedIn, the first id and name pair is the user and every later pair is a friend,
 * which is why three pairs give two rows.
 */
package com.PelviRo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import com.PelviRo.activities.CrushActivity;
import com.PelviRo.activities.FriendListActivity;
import com.PelviRo.activities.NavigationActivity;
import com.PelviRo.activities.SorryActivity;
import com.PelviRo.activities.SorryFriendListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.PelviRo.Screens.context;
import static com.PelviRo.Screens.follow;
import static com.PelviRo.Screens.open;
import static com.PelviRo.Screens.press;
import static com.PelviRo.Screens.row;
import static com.PelviRo.Screens.signedIn;
import static com.PelviRo.Screens.text;
import static com.PelviRo.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Friend list, crush and sorry: the screens over the stored friends. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

    /**
     * Passed to press to choose the positive button of the dialog with the given message.
     */
    private static final int YES = DialogInterface.BUTTON_POSITIVE;

    /**
     * Messages are looked up from resources so the tests follow any wording change.
     */
    private static String string(int id) {
        return context().getString(id);
    }

    @Test
    public void friendListSearchesByNameAndItsPopupCanBeTurnedOff() throws Exception {
        signedIn("5001", "Zoe Park", "5002", "Anna Bell", "5003", "Ravi Shah");
        FriendListActivity friends = open(FriendListActivity.class, new Intent());
        RecyclerView list = friends.findViewById(R.id.rvFriendList);
        // Three pairs give two friend rows, since the first pair is the user.
        assertEquals(2, list.getAdapter().getItemCount());

        ((SearchView) friends.findViewById(R.id.search_view)).setQuery("Ann", false);
        until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Anna Bell", text(row(list, 0), R.id.txtFriendName));

        // The popup the friend list shows when it opens; ticking its checkbox and pressing OK
        // turns it off.
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        popup.findViewById(R.id.chkBoxMyFriend).performClick();
        popup.findViewById(R.id.btnOK).performClick();
        open(FriendListActivity.class, new Intent());
        // Opening the screen again shows no new dialog, so the latest one is still the old popup.
        assertSame(popup, ShadowDialog.getLatestDialog());
    }

    @Test
    public void crushIsSelectedShownThenRemoved() throws Exception {
        signedIn("5101", "Kai Moon", "5102", "Anna Bell", "5103", "Ravi Shah");
        CrushActivity crush = open(CrushActivity.class, new Intent());
        until(() -> ((RecyclerView) crush.findViewById(R.id.rvFriendList)).getAdapter().getItemCount() == 2);
        // Selects the second row as the crush and confirms; the screen then closes itself.
        row(crush.findViewById(R.id.rvFriendList), 1).findViewById(R.id.btnSelect).performClick();
        press(string(R.string.sure_msg), YES);
        until(crush::isFinishing);

        CrushActivity again = open(CrushActivity.class, new Intent());
        RecyclerView list = again.findViewById(R.id.rvFriendList);
        // On reopening, the chosen friend is shown as the crush and left out of the list, so one
        // row remains.
        until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Ravi Shah", ((TextView) again.findViewById(R.id.txtSelectedFriendName)).getText().toString());
        row(list, 0).findViewById(R.id.btnSelect).performClick();
        // Choosing another friend while a crush is set brings up the only-one-crush message
        // instead of replacing it.
        press(string(R.string.select_only_as_crush_msg), YES);

        again.findViewById(R.id.btnRemove).performClick();
        press(string(R.string.remove_confirm_msg), YES);
        until(again::isFinishing);
        CrushActivity after = open(CrushActivity.class, new Intent());
        until(() -> ((RecyclerView) after.findViewById(R.id.rvFriendList)).getAdapter().getItemCount() == 2);
        // After removal both friends are back in the list and the no-crush text is visible.
        assertEquals(View.VISIBLE, after.findViewById(R.id.txtNoSelectedAnyFriendAsCrush).getVisibility());
    }

    @Test
    public void sorryIsSentListedAndTakenBack() throws Exception {
        signedIn("5201", "Eli Ford", "5202", "Anna Bell", "5203", "Ravi Shah", "5204", "Mia Wong");
        SorryActivity sorry = open(SorryActivity.class, new Intent());
        RecyclerView list = sorry.findViewById(R.id.rvFriendList);
        // Four pairs give three friend rows.
        until(() -> list.getAdapter().getItemCount() == 3);
        sorry.findViewById(R.id.btnSorry).performClick();
        // Sending with nothing checked only shows the select-a-friend message.
        press(string(R.string.select_any_sorry_msg), YES);
        row(list, 0).findViewById(R.id.chkFriend).performClick();
        // Checks the first and third rows, then sends; the screen closes itself.
        row(list, 2).findViewById(R.id.chkFriend).performClick();
        sorry.findViewById(R.id.btnSorry).performClick();
        until(sorry::isFinishing);

        SorryActivity again = open(SorryActivity.class, new Intent());
        // The two friends who got a sorry leave the list, so one row remains and the view-sorry
        // text shows.
        until(() -> ((RecyclerView) again.findViewById(R.id.rvFriendList)).getAdapter().getItemCount() == 1);
        assertEquals(string(R.string.view__friend_sorry_msg), ((TextView) again.findViewById(R.id.txtSorryFriend)).getText().toString());
        again.findViewById(R.id.btnView).performClick();
        SorryFriendListActivity sorryList = (SorryFriendListActivity) follow(again);
        RecyclerView sorries = sorryList.findViewById(R.id.rvSorryFriendList);
        // The sorry list holds the two friends just sent to.
        assertEquals(2, sorries.getAdapter().getItemCount());
        row(sorries, 1).findViewById(R.id.btnSelect).performClick();
        press(string(R.string.remove_confirm_msg), YES);
        // Taking a sorry back and confirming leads to the home screen.
        assertEquals(NavigationActivity.class, follow(sorryList).getClass());

        SorryActivity after = open(SorryActivity.class, new Intent());
        RecyclerView left = after.findViewById(R.id.rvFriendList);
        // The friend taken back returns to the list, giving two rows.
        until(() -> left.getAdapter().getItemCount() == 2);
        ((SearchView) after.findViewById(R.id.search_view)).setQuery("Mi", false);
        until(() -> left.getAdapter().getItemCount() == 1);
        // The search matches names containing the text, leaving only Mia Wong.
        assertEquals("Mia Wong", text(row(left, 0), R.id.txtFriendName));
    }
}
