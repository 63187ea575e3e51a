// Stand-in for Realm's io.realm.RealmModel (the Realm database is native-only): marks a class
// whose objects the in-memory store keeps.
package io.realm;

public interface RealmModel {
}
