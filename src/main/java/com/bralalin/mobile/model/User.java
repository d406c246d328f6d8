package com.bralalin.mobile.model;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The sender of a vendor contact request.
 */
public class User {
    private String name;
    private String email;

    public User(String name, String email) {
        this.name = name;
        this.email = email;
    }

    /**
     * Name and email as URL-encoded query parameters, for example "fromName=&fromEmail=a%40b.example".
     */
    public String toQueryString() throws UnsupportedEncodingException {
        return String.format("fromName=%1s&fromEmail=%2s", URLEncoder.encode(name, "UTF-8"),
                URLEncoder.encode(email, "UTF-8"));
    }
}
