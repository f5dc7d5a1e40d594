/*
 * Code-check reply as Gson reads it. The outer object holds two nested objects, token and user,
 * each mapped to a static nested class, and either stays null if its key is missing.
 */
package models;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to a code check: the session token and the user.
 */
public class OtpVerifyResponseBean {

    @SerializedName("token")
    private Token token;

    @SerializedName("user")
    private User user;

    public Token getToken() {
        return token;
    }

    public void setToken(Token token) {
        this.token = token;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Session token pair; type and token are both kept as plain strings, with no checks on their
     * content.
     */
    public static class Token {

        @SerializedName("type")
        private String type;

        @SerializedName("token")
        private String token;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }

    /**
     * Keeps role and coordinates as Object, so Gson picks the Java type from the JSON value: a
     * number becomes Double, a string becomes String and an object becomes a map.
     */
    public static class User {

        @SerializedName("id")
        private String id;

        @SerializedName("user_role")
        private Object userRole;

        /**
         * For example, latitude 12.5 in the JSON arrives as Double 12.5, while "12.5" arrives as a
         * String, so check the type before casting.
         */
        @SerializedName("latitude")
        private Object latitude;

        @SerializedName("longitude")
        private Object longitude;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Returns whatever Gson stored, possibly null, so cast it only after an instanceof test.
         */
        public Object getUserRole() {
            return userRole;
        }

        public void setUserRole(Object userRole) {
            this.userRole = userRole;
        }

        public Object getLatitude() {
            return latitude;
        }

        public void setLatitude(Object latitude) {
            this.latitude = latitude;
        }

        public Object getLongitude() {
            return longitude;
        }

        public void setLongitude(Object longitude) {
            this.longitude = longitude;
        }
    }
}
