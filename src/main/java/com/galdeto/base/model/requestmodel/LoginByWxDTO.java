/*
 * Holds a login reply whose single data object carries a token type and an access token as
 * strings, readable only through getters.
 */
package com.galdeto.base.model.requestmodel;

public class LoginByWxDTO extends BaseDTO {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String token_type;
        private String access_token;

        public String getToken_type() {
            return token_type;
        }

        public String getAccess_token() {
            return access_token;
        }
    }
}
