/*
 * Holds app-wide configuration as static values: the shared-preferences directory path, server
 * base URLs that system properties can override, relative endpoint file names, and small integer
 * codes for request method, header kind and adapter page.
 */
package com.PelviRo.utils;

import android.content.Context;

public class AppConfig {
    /**
     * Appends "/shared_prefs/" to the app's data directory; the trailing slash lets a preference
     * file name be joined straight on.
     */
    public static String getPreferencePrefix(Context context){
        return context.getApplicationInfo().dataDir + "/shared_prefs/";
    }

    /**
     * The system properties pelviro.wsPrefix and pelviro.photoPrefix point the app at another server.
     */
    public interface ServerUrl{
        /**
         * Both values are read once, when the interface is first initialized, so a property set
         * later is not seen; each default ends in a slash.
         */
        static final String WsPrefix = System.getProperty("pelviro.wsPrefix", "https://www.backend.example/");
        static final String PhotoPrefix = System.getProperty("pelviro.photoPrefix", "http://www.backend.example/");
    }
    public interface WsEndPoint{
        static final String Login = "login.php";
        static final String UserAgree = "user_agree.php";
        static final String MovieListing = "all_movies.php";
        static final String ScheduleMovie = "schedule_movie.php";
        static final String RemoveMovie = "remove_movie.php";
        static final String ScheduleMovieListing = "list_movie.php";
        static final String ShowMovieFriendListing = "show_movie.php";
        static final String ScheduleMeal = "schedule_meal.php";
        static final String RemoveMeal = "remove_meal.php";
        static final String ScheduleMealListing = "list_meal.php";
        static final String ShowMealFriendListing = "show_meal.php";
        static final String NotificationRecentList = "notification.php";
        static final String SelectCrush = "select_crush.php";
        static final String CheckCrush = "check_crush.php";
        static final String RemoveCrush = "remove_crush.php";
        static final String SelectSorry = "select_sorry.php";
        static final String CheckSorry = "check_sorry.php";
        static final String RemoveSorry = "remove_sorry.php";
        static final String CreateRatting = "create_rattings.php";
    }
    /**
     * These codes, like those in HeaderType and AdapterFromPageFlag, are unique only within their
     * own interface, so 0 means POST, Authorization or Friend_List depending on the set.
     */
    public interface WsMethodType{
        static final int POST = 0;
        static final int GET = 1;
        static final int POSTMapData = 2;
    }
    public interface HeaderType{
        static final int Authorization = 0;
        static final int Custom = 1;
        static final int None = 2;
    }
    public interface FBPhotoUrl{
        /**
         * Joined as start + id + end, these form the Graph API address of that id's normal-size
         * profile picture.
         */
        static final String start = "https://graph.facebook.com/";
        static final String end = "/picture?type=normal";
    }

    public interface AdapterFromPageFlag{
        static final int Friend_List = 0;
        static final int Crush_Friend_List = 1;
        static final int Sorry_Selected_Friend_List = 2;
    }
}
