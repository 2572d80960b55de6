/*
 * Serializable read-only record of one shop in a name search. It holds the id, name, grade, dish
 * order count, the meters value and a nested offer record.
 */
package com.talvirio.hj.home.data.entity;

import java.io.Serializable;

/**
 * A shop found by name. lowestFullActive is its smallest 满减 offer, or null.
 */
public class SearchShopEntity implements Serializable {
    private String id;
    private String sellName;
    private double sellGrade;
    private int dishOrderNumber;
    private double meters;
    private lowestFullActive lowestFullActive;

    public String getId() {
        return id;
    }

    public String getSellName() {
        return sellName;
    }

    public double getSellGrade() {
        return sellGrade;
    }

    public int getDishOrderNumber() {
        return dishOrderNumber;
    }

    public double getMeters() {
        return meters;
    }

    /**
     * The getter is named getActiveBean rather than after its field. It returns the nested record
     * itself, which is null when nothing set it.
     */
    public lowestFullActive getActiveBean() {
        return lowestFullActive;
    }

    /**
     * Nested record whose two amounts are strings, so they need parsing before any arithmetic.
     */
    public static class lowestFullActive implements Serializable {
        private String arrivalAmount;
        private String fullAmount;

        public String getArrivalAmount() {
            return arrivalAmount;
        }

        public String getFullAmount() {
            return fullAmount;
        }
    }
}
