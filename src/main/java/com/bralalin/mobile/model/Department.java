/*
 * A store department's name, phone and email, which getContent turns into one database row tied to
 * the given my_store_id.
 */
package com.bralalin.mobile.model;

import android.content.ContentValues;

import java.io.Serializable;

public class Department implements Serializable {
    private String name;
    private String phone;
    private String email;

    public Department() {
        // The default keeps an empty email but null name and phone, so getContent stores nulls in
        // those two columns.
        this(null, null, "");
    }

    public Department(String name, String phone, String email) {
        this.name = name;
        this.phone = phone;
        this.email = email;
    }

    public String getName() {
        // Only the returned name is unescaped; getContent stores the raw name with any "&amp;"
        // intact.
        return name == null ? null : name.replaceAll("&amp;", "&"); // names may contain HTML-escaped ampersands
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public ContentValues getContent(long myStoreId) {
        // myStoreId links the row to its parent store; Departments.getContent calls this once per
        // department with the same id.
        ContentValues destinationContentValues = new ContentValues();
        destinationContentValues.put("my_store_id", myStoreId);
        destinationContentValues.put("store_department_name", name);
        destinationContentValues.put("store_department_phone", phone);
        destinationContentValues.put("store_department_email", email);
        return destinationContentValues;
    }
}
