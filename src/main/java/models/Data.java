package models;

import com.google.gson.annotations.SerializedName;

/**
 * The user's role as the server stored it.
 */
public class Data {

    @SerializedName("user_role")
    private String userRole;

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }
}
