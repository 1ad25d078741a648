/*
 * Checks two pieces that sit outside the screens. The first is the InstanceID refresh path: the
 * manifest must route the intent to MyInstanceIDListenerService, and running it must drop the
 * stored GCM registration preference. The second is AssetDatabaseOpenHelper, which must keep data
 * written to its database across a second open and expose the StoreCheck and ORDER tables.
 */
package com.PelviRo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;

import com.PelviRo.common.CommonSharedPreference;
import com.PelviRo.gcm.MyInstanceIDListenerService;
import com.galdedor.architecture.database.AssetDatabaseOpenHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PushAndAssetDatabaseTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void tokenRefreshRemovesTheStoredGcmId() {
        String prefs = context.getString(R.string.GCMRegIdPrefs_Name);
        // An old token is stored first, so its removal by the service can be seen.
        CommonSharedPreference.savePreferenceValue(context, prefs, context.getString(R.string.GCMRegId_Key_Name), "old-token");
        Intent refresh = new Intent("com.google.android.gms.iid.InstanceID").setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(refresh, 0);
        // The first service resolved for the refresh action must be the app's listener.
        assertEquals(MyInstanceIDListenerService.class.getName(), services.get(0).serviceInfo.name);

        // startCommand runs with flags 0 and start id 1, so the refresh is handled synchronously
        // on the test thread.
        Robolectric.buildService(MyInstanceIDListenerService.class, refresh).create().startCommand(0, 1);
        assertFalse(CommonSharedPreference.isPreferenceAvailable(context, prefs));
    }

    @Test
    public void openDatabaseCopiesTheAssetOnceAndOpensItsTables() {
        SQLiteDatabase db = new AssetDatabaseOpenHelper(context).openDatabase();
        // A row is written and the database closed, so the second open shows whether the existing
        // file is kept.
        db.execSQL("INSERT INTO " + AssetDatabaseOpenHelper.TBL_StoreCheck + " (" + AssetDatabaseOpenHelper.COL_StoreCheck_Status + ") VALUES ('open')");
        db.close();

        db = new AssetDatabaseOpenHelper(context).openDatabase();
        // A count of exactly 1 means the second open kept the written row rather than copying the
        // asset again. It also means the asset's StoreCheck table had no rows of its own.
        assertEquals(1, db.query(AssetDatabaseOpenHelper.TBL_StoreCheck, null, null, null, null, null, null).getCount());
        // getColumnIndex returns -1 for a missing column, so a result of at least 0 proves the
        // barcode column exists.
        assertTrue(db.query(AssetDatabaseOpenHelper.TBL_ORDER, null, null, null, null, null, null).getColumnIndex(AssetDatabaseOpenHelper.COL_ORDER_BARCODE) >= 0);
        db.close();
    }
}
