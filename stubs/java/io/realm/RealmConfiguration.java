// Stand-in for Realm's io.realm.RealmConfiguration (the Realm database is native-only): names the
// in-memory store a Realm opens. Objects live in memory only, so there is no file, schema or
// migration: schemaVersion has nothing to act on.
package io.realm;

public class RealmConfiguration {

    private final String name;

    private RealmConfiguration(String name) {
        this.name = name;
    }

    public String getRealmFileName() {
        return name;
    }

    public static class Builder {

        private String name = "default.realm";

        public Builder() {
            Realm.checkInit();
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(name);
        }
    }
}
