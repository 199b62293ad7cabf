/*
 * Immutable value with no no-argument constructor or setters, so instances come only from the
 * constructor and never change afterwards.
 */
package com.wordpress.minolin.clashelite.Bean;

import java.io.Serializable;

/**
 * A chest of the cycle: its name and how many chests away it is.
 */
public class Chest implements Serializable {

    private String name;

    private int position;

    public Chest(String name, int position) {
        this.name = name;
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }
}
