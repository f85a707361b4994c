package com.lansaren.opensdk.anti_addiction.model;

import java.util.List;

/**
 * A user as the server returns it. isMinor is null while the user is not verified; holiday lists
 * the dates ("yyyy-MM-dd") on which minors may play.
 */
public class LoginResponseModel {
    private String uid;
    private String token;
    private Boolean isMinor;
    private List<String> holiday;

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public Boolean isMinor() {
        return isMinor;
    }

    public List<String> getHoliday() {
        return holiday;
    }
}
