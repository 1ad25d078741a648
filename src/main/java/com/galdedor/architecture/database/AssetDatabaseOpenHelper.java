/*
 * Opens a read-write SQLite database that ships as an app asset, and names that database's tables
 * and columns as string constants. openDatabase looks for the file in the app's database
 * directory, and only when it is absent creates an empty database there and overwrites it with the
 * asset bytes through copyDatabase before opening it. Once the file exists it is opened as is, so
 * a changed asset never replaces an installed copy. The context given to the constructor serves
 * every path and asset lookup.
 */
package com.galdedor.architecture.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetDatabaseOpenHelper {

    /**
     * Supplies the database path, the asset manager and openOrCreateDatabase, and is held for the
     * helper's whole life.
     */
    private Context context;
    /**
     * The same name is used for the asset inside the package and for the file in the database
     * directory, so both must match.
     */
    public static final String DB_NAME = "FMCG_DB.sqlite";
    /**
     * Table and column constants from here on must match the bundled file's schema character for
     * character; each table keeps its own set even where names repeat, such as Date in
     * MarketVisitReport and CompetitiveReport.
     */
    public static final String TBL_IMS = "InMarketStock";
    public static final String COL_IMS_ID = "Id";
    public static final String COL_IMS_OUTLET_ID = "OutletMasterId";
    public static final String COL_IMS_PRODUCT_ID = "ProductId";
    public static final String COL_IMS_QUANTITY = "Quantity";
    public static final String COL_IMS_BRAND = "Brand";
    public static final String COL_IMS_CATEGORY = "Category";
    public static final String COL_IMS_SKU = "SKU";
    public static final String COL_IMS_OUTERCOUNT = "OuterCount";
    public static final String COL_IMS_CASECOUNT = "CaseCount";
    public static final String COL_IMS_SAPCODE = "SapCode";


    public static final String TBL_MVR = "MarketVisitReport";
    public static final String COL_MVR_ID = "MarketVisitReportId";
    public static final String COL_MVR_OUTLET = "Outlet";
    public static final String COL_MVR_DATE = "Date";
    public static final String COL_MVR_VISIT_TYPE = "VisitType";
    public static final String COL_MVR_COMPETITORS_ACTIVITY = "CompetitorsActivity";
    public static final String COL_MVR_AVAILABILITY = "Availability";
    public static final String COL_MVR_POSM = "POSM";
    public static final String COL_MVR_DISPLAY = "Display";
    public static final String COL_MVR_VISITNAME = "VisitName";
    public static final String COL_MVR_PLANOGRAM = "Planogram";
    public static final String COL_MVR_EOFO = "EOFO";
    public static final String COL_MVR_MERCHANDIASING = "XMerchandiasing";
    public static final String COL_MVR_OPPORTUNITIES_SUGGESTION="Oppotunities_Suggestion";

    public static final String TBL_NCR = "CompetitiveReport";
    public static final String COL_NCR_ID = "CompetitiveReportId";
    public static final String COL_NCR_LOCATION = "Location";
    public static final String COL_NCR_DATE = "Date";
    public static final String COL_NCR_VISIT_TYPE = "VisitType";
    public static final String COL_NCR_OFF_SHELF = "OffShelf";
    public static final String COL_NCR_HOME_SHELF = "HomeShelf";
    public static final String COL_NCR_PRODUCT_CATEGORY = "ProductCategory";
    public static final String COL_NCR_SKU = "SKU";
    public static final String COL_NCR_ORIGINAL_PRICE = "OriginalPrice";
    public static final String COL_NCR_CURRENT_PRICE = "CurrentPrice";
    public static final String COL_NCR_DISCOUNT = "Discount";
    public static final String COL_NCR_MONTHS_LEFT = "MonthsLeft";
    public static final String COL_NCR_SUPPLIER_NAME = "SupplierName";
    public static final String COL_NCR_EXPIRY_DATE = "ExpiryDate";
    public static final String COL_NCR_SAMPLING = "Sampling";
    public static final String COL_NCR_EVENTS = "Events";
    public static final String COL_NCR_BRAND = "Brand";
    public static final String COL_NCR_DAYS_LEFT = "DaysLeft";
    public static final String COL_NCR_PRODUCTION_DATE = "ProductionDate";
    public static final String COL_NCR_BATCH_NUMBER = "BatchNumber";

    public static final String COL_NCR_LOCATION_KEY = "LocationKey";
    public static final String COL_NCR_EVENTS_KEY = "EventsKey";
    public static final String COL_NCR_OFF_SHELF_KEY = "OffShelfKey";
    public static final String COL_NCR_VISIT_TYPE_KEY = "VisitTypeKey";
    public static final String COL_NCR_PRODUCT_CATEGORY_KEY = "ProductCategoryKey";
    public static final String COL_NCR_SAMPLING_KEY = "SamplingKey";
    public static final String COL_NCR_IMAGE_PATH = "ImagePath";

    public static final String TBL_USER_ROLE_PRIVILEGE = "UserRolePrivilege";
    public static final String COL_USER_ROLE_PRIVILEGE_ID = "UserRolePrivilegeId";
    public static final String COL_USER_ROLE_PRIVILEGE_MasterId = "RolePrivilegeMasterId";
    public static final String COL_USER_ROLE_PRIVILEGE_NAME = "Name";
    public static final String COL_USER_ROLE_PRIVILEGE_VIEW = "UserRightsView";
    public static final String COL_USER_ROLE_PRIVILEGE_CREATE = "UserRightsCreate";
    public static final String COL_USER_ROLE_PRIVILEGE_UPDATE = "UserRightsUpdate";
    public static final String COL_USER_ROLE_PRIVILEGE_DELETE = "UserRightsDelete";
    public static final String COL_USER_ROLE_PRIVILEGE_UserMasterId="UserMasterId";


    public static final String TBL_StoreCheck="StoreCheck";
    public static final String COL_StoreCheck_Id = "Id";
    public static final String COL_StoreCheck_StoreCheckId = "StoreCheckId";
    public static final String COL_StoreCheck_OutletId = "OutletId";
    public static final String COL_StoreCheck_Status = "Status";
    public static final String COL_StoreCheck_CurrentUserId = "CurrentUserId";

    public static final String TBL_ORDER = "Ordertb";
    public static final String COL_ORDER_TYPE_ID = "OrderTypeID";
    public static final String COL_ORDER_PRODUCT_ID = "ProductID";
    public static final String COL_ORDER_OUTLET_ID = "OutletID";
    public static final String COL_ORDER_BARCODE = "Barcode";
    public static final String COL_ORDER_QUANTITY = "Quantity";
    public static final String COL_ORDER_BRAND = "Brand";
    public static final String COL_ORDER_PRODUCTCATEGORY ="ProductCategory";
    public static final String COL_ORDER_IMAGE_URL ="ImageUrl";
    public static final String COL_ORDER_SKU ="SKU";
    public static final String COL_OrderItemListID ="OrderItemListID";

    public AssetDatabaseOpenHelper(Context context) {
        this.context = context;
    }

    // On first use the bundled database is copied from the assets into the app's database directory.
    public SQLiteDatabase openDatabase() {
        // Only resolves the path; the file may not exist yet.
        File dbFile = context.getDatabasePath(DB_NAME);

        // When the file is present it is opened without any check or copy, so its contents come
        // from whichever earlier launch wrote it.
        if (!dbFile.exists()) {
            try {
                // Creating and closing an empty database makes the database directory and file
                // exist, so the FileOutputStream in copyDatabase has a parent directory to write
                // into; the copy then overwrites that empty file.
                SQLiteDatabase checkDB = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
                if (checkDB != null) {
                    checkDB.close();
                }
                copyDatabase(dbFile);
            } catch (IOException e) {
                // The empty file would make later launches skip the copy.
                dbFile.delete();
                // Wraps the checked IOException so callers need no throws clause and get an
                // unchecked failure instead of a database handle.
                throw new RuntimeException("Error creating source database", e);
            }
        }

        // OPEN_READWRITE does not create a missing file, so this relies on the copy above; each
        // call opens a new handle that the caller must close.
        return SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * Streams the asset into dbFile, replacing what is there, and the finally block closes the
     * output and then the input whether or not the loop throws.
     */
    private void copyDatabase(File dbFile) throws IOException {
        InputStream is = context.getAssets().open(DB_NAME);
        OutputStream os = new FileOutputStream(dbFile);

        try {
            // Each read returns up to 1024 bytes, so a 3000-byte asset might arrive as 1024, 1024
            // and 952, then -1 ends the loop; writing only length bytes keeps a short last chunk
            // free of stale buffer bytes.
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }

            os.flush();
        } finally {
            os.close();
            is.close();
        }
    }
}
