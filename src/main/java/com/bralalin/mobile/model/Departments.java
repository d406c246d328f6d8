/*
 * Converts each department in the list, in order, into a ContentValues row carrying the same
 * my_store_id.
 */
package com.bralalin.mobile.model;

import android.content.ContentValues;

import java.util.ArrayList;
import java.util.List;

public class Departments {
    private List<Department> departments;

    public Departments(List<Department> departments) {
        this.departments = departments;
    }

    public List<ContentValues> getContent(long myStoreId) {
        List<ContentValues> contentVales = new ArrayList<ContentValues>();
        // A null list throws here, while an empty list yields an empty result.
        for(Department department: departments){
            contentVales.add(department.getContent(myStoreId));
        }
        return contentVales;
    }
}
