/*
 * A tag name paired with an int count, both given to the constructor and changeable through
 * setters; there is no no-argument constructor.
 */
package com.talvirio.hj.shop.data.entity;

public class TagEntity {

    private String name;
    private int count;

    public TagEntity(String name, int count) {
        this.name = name;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
