/*
 * Shows the recent-activity part of the same combined response that NotificationFragment uses,
 * read from the "NotificationRecentListData" argument. generalTasks parses the JSON with Gson and
 * either fills the RecyclerView through AdapterRecentList or shows the no-recent-activity message.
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
import com.PelviRo.adapter.AdapterRecentList;
import com.PelviRo.beans.NotificationRecentHandler.NotificationRecentListRes;
import com.PelviRo.beans.NotificationRecentHandler.RecentList;
import com.google.gson.Gson;

import java.util.ArrayList;

public class RecentNotification extends Fragment {

    private RecyclerView rvList;
    private TextView txtNoNotification;
    private AdapterRecentList adapterRecentList;
    private ArrayList<RecentList> recentList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is shared with NotificationFragment, so both use the rvList and
        // txtNoNotification ids.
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
        txtNoNotification.setText(getString(R.string.no_recent_activity_msg));
        recentList.clear();
        // Requires an arguments bundle, as getArguments is called without a null check; a missing
        // or empty string leaves both views as the layout sets them.
        String strResponse = getArguments().getString("NotificationRecentListData");
        if (strResponse != null && !strResponse.isEmpty()) {
            Gson gson = new Gson();
            NotificationRecentListRes notificationRecentRes = gson.fromJson(strResponse, NotificationRecentListRes.class);

            // getData must be non-null in the JSON; a null or empty recent list switches to the
            // message.
            if (notificationRecentRes.getData().getRecentList() != null && notificationRecentRes.getData().getRecentList().size() > 0) {
                txtNoNotification.setVisibility(View.GONE);
                rvList.setVisibility(View.VISIBLE);
                adapterRecentList = new AdapterRecentList(getActivity(), notificationRecentRes.getData().getRecentList());
                rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
                rvList.setAdapter(adapterRecentList);
            } else {
                txtNoNotification.setVisibility(View.VISIBLE);
                rvList.setVisibility(View.GONE);
            }
        }
    }

    private void eventOfControls() {
    }
}
