/*
 * Shows the notification part of a combined notification and recent-activity response, which
 * arrives as a JSON string in the "NotificationRecentListData" argument. generalTasks parses it
 * with Gson and either fills the RecyclerView through AdapterNotificationList or shows the
 * no-notification message in its place. RecentNotification inflates the same layout and reads the
 * same argument key, showing the recent list instead.
 */
package com.PelviRo.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.PelviRo.R;
import com.PelviRo.adapter.AdapterNotificationList;
import com.PelviRo.beans.NotificationRecentHandler.NotificationList;
import com.PelviRo.beans.NotificationRecentHandler.NotificationRecentListRes;
import com.google.gson.Gson;

import java.util.ArrayList;

public class NotificationFragment extends Fragment {

    private RecyclerView rvList;
    private TextView txtNoNotification;
    private AdapterNotificationList adapterNotificationList;
    private ArrayList<NotificationList> notificationRecentList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The controls must be found before generalTasks, which uses them to set text and
        // visibility.
        View view = inflater.inflate(R.layout.fragment_notification_recent, container, false);
        castingOfControls(view);
        generalTasks();
        eventOfControls();
        return view;
    }

    private void castingOfControls(View view) {
        rvList = (RecyclerView) view.findViewById(R.id.rvList);
        txtNoNotification = (TextView) view.findViewById(R.id.txtNoNotification);
    }

    private void generalTasks() {
        // The message is set before any visibility change, so it is ready whenever the empty state
        // shows.
        txtNoNotification.setText(getString(R.string.no_notification_msg));
        notificationRecentList.clear();
        // The fragment must be created with an arguments bundle, since getArguments is used
        // without a null check.
        String strResponse = getArguments().getString("NotificationRecentListData");
        // When the string is missing or empty, neither view's visibility is changed, so the
        // layout's own defaults stay.
        if (strResponse != null && !strResponse.isEmpty()) {
            Gson gson = new Gson();
            NotificationRecentListRes notificationRecentRes = gson.fromJson(strResponse, NotificationRecentListRes.class);

            // getData is used without a check, so the JSON must include a data object; a null or
            // empty list shows the message instead.
            if (notificationRecentRes.getData().getNotificationList() != null && notificationRecentRes.getData().getNotificationList().size() > 0) {
                txtNoNotification.setVisibility(View.GONE);
                rvList.setVisibility(View.VISIBLE);
                adapterNotificationList = new AdapterNotificationList(getActivity(), notificationRecentRes.getData().getNotificationList());
                rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
                rvList.setAdapter(adapterNotificationList);
            } else {
                txtNoNotification.setVisibility(View.VISIBLE);
                rvList.setVisibility(View.GONE);
            }
        }
    }

    private void eventOfControls() {
    }
}
