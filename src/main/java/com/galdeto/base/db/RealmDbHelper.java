package com.galdeto.base.db;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * Opens the app's local Realm store, named and versioned once by init.
 */
public class RealmDbHelper {

    private static RealmConfiguration sConfiguration;

    public static void init(String dbName, int schemaVersion, Context context) {
        Realm.init(context);
        sConfiguration = new RealmConfiguration.Builder()
                .name(dbName)
                .schemaVersion(schemaVersion)
                .build();
    }

    public static Realm createRealm() {
        return Realm.getInstance(sConfiguration);
    }
}
