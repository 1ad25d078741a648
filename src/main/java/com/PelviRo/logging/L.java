/*
 * Static helpers for logging and toasts: m writes an info-level log line and uses the app_name
 * string as its tag when the given tag is null or empty, while t and T show short and long toasts.
 */
package com.PelviRo.logging;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.PelviRo.R;

public class L {
    public static void m(Context c, String tag, String message){
        if(tag==null||tag.isEmpty()){
            Log.i(c.getString(R.string.app_name),message);
        }
        else {
            Log.i(tag,message);
        }
    }

    public static void t(Context context,String message){
        Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
    }

    public static void T(Context context,String message){
        Toast.makeText(context,message,Toast.LENGTH_LONG).show();
    }
}
