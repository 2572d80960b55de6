/*
 * Holds a contact's name, phone and sort key, all Strings that start null. Nothing here computes
 * the sort key, so it must be set before sorting by it.
 */
package com.talvirio.hj.mine.entity;

public class ContactsInfo {
    private String name;
    private String phone;
    private String sortKey;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }
}
