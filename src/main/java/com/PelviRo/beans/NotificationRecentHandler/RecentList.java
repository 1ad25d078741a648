package com.PelviRo.beans.NotificationRecentHandler;

/**
 * A recent_list entry: msg and date_time, as a notification_list entry has them.
 */
public class RecentList extends NotificationList {
}
