/*
 * Uses a content provider's onCreate, which the platform runs at process start when the provider
 * is registered, to pass the Application to DeviceUtil.init. Every query, insert, delete, update
 * and type lookup answers null or 0.
 */
package com.quanozo.saassdk;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

public class MyContentProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        // The application context is cast to Application for DeviceUtil; returning true reports
        // that the provider loaded.
        Application application = (Application) getContext().getApplicationContext();
        DeviceUtil.init(application);
        return true;
    }


    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;

    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;
    }

}
