// Stand-in for Realm's io.realm.RealmList (the Realm database is native-only): the list type of
// a model's to-many field; stored copies get copies of its objects.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
