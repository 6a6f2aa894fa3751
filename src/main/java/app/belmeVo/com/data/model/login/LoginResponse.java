/*
 * Gson target for the sign-in answer: the top-level JSON maps to two nested objects, one for the
 * account and one for the server. Their fields are filled by reflection and read through getters
 * only. JSON keys not declared here are ignored, and a missing key leaves its field null.
 */
package app.belmeVo.com.data.model.login;

import com.google.gson.annotations.SerializedName;

/**
 * The panel's answer to a sign-in.
 */
public class LoginResponse {

    @SerializedName("user_info")
    private UserInfo userInfo;
    @SerializedName("server_info")
    private ServerInfo serverInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public ServerInfo getServerInfo() {
        return serverInfo;
    }

    public static class UserInfo {
        private String username;
        private String password;
        /**
         * The test panel sends exp_date and port as JSON numbers; Gson reads a number into a
         * String field as its digits, so 1830211200 becomes "1830211200".
         */
        @SerializedName("exp_date")
        private String expDate;

        public String getUsername() {
            return username;
        }

        public String getPassword() {
            return password;
        }

        public String getExpDate() {
            return expDate;
        }
    }

    public static class ServerInfo {
        private String url;
        private String port;
        @SerializedName("server_protocol")
        private String serverProtocol;
        /**
         * Boxed, so an answer without timestamp_now gives null rather than 0.
         */
        @SerializedName("timestamp_now")
        private Long timestampNow;

        public String getUrl() {
            return url;
        }

        public String getPort() {
            return port;
        }

        public String getServerProtocol() {
            return serverProtocol;
        }

        public Long getTimestampNow() {
            return timestampNow;
        }
    }
}
