// Stand-in for Qiniu's Configuration (com.qiniu.android.storage): upload settings - the connect
// and response timeouts in seconds (10 and 60).
package com.qiniu.android.storage;

public final class Configuration {
    public final int connectTimeout;
    public final int responseTimeout;

    private Configuration(Builder builder) {
        connectTimeout = builder.connectTimeout;
        responseTimeout = builder.responseTimeout;
    }

    public static class Builder {
        private int connectTimeout = 10;
        private int responseTimeout = 60;

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
