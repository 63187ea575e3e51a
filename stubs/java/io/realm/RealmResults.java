// Stand-in for Realm's io.realm.RealmResults (the Realm database is native-only): the objects a
// query found, in store order; sort returns new results and leaves these as they are.
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {

    private final Class<E> clazz;
    private final List<E> rows;

    RealmResults(Class<E> clazz, List<E> rows) {
        this.clazz = clazz;
        this.rows = rows;
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    public RealmResults<E> sort(String fieldName) {
        final Field field = Realm.field(clazz, fieldName);
        List<E> sorted = new ArrayList<>(rows);
        Collections.sort(sorted, new Comparator<E>() {
            @Override
            public int compare(E a, E b) {
                return Realm.compare(Realm.read(field, a), Realm.read(field, b));
            }
        });
        return new RealmResults<>(clazz, sorted);
    }
}
