// Stand-in for Realm's io.realm.RealmQuery (the Realm database is native-only): conditions on
// field values, read by reflection and checked against the store's objects when the query runs.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmModel> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        fields.add(Realm.field(clazz, fieldName));
        values.add(value);
        return this;
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        List<E> rows = new ArrayList<>();
        // Found objects are the stored ones, and writing to them needs no transaction here, unlike
        // Realm, which throws for such writes outside one.
        for (RealmModel object : realm.table(clazz)) {
            if (matches(object)) {
                rows.add((E) object);
            }
        }
        return new RealmResults<>(clazz, rows);
    }

    public E findFirst() {
        RealmResults<E> rows = findAll();
        return rows.isEmpty() ? null : rows.get(0);
    }

    private boolean matches(RealmModel object) {
        for (int i = 0; i < fields.size(); i++) {
            if (!Realm.equal(Realm.read(fields.get(i), object), values.get(i))) {
                return false;
            }
        }
        return true;
    }
}
