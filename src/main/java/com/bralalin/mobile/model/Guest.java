/*
 * Holds an order guest's name and email, fixed by the constructor and only read afterwards;
 * Serializable for Java serialization.
 */
package com.bralalin.mobile.model;

import java.io.Serializable;

/**
 * The guest who placed an order.
 */
public class Guest implements Serializable {
    private String name;
    private String email;

    public Guest(String name, String email) {
        this.name = name;
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }
}
