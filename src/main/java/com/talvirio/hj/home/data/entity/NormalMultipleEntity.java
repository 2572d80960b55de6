/*
 * Pairs a row type, one of the three constants, with an optional url; the one-argument constructor
 * leaves url null.
 */
package com.talvirio.hj.home.data.entity;

public class NormalMultipleEntity {

    public final static int SINGLE_TEXT = 1;

    public final static int SINGLE_TEXT_TWO = 2;

    public final static int SINGLE_IMG = 3;


    public int type;
    public String url;


    public NormalMultipleEntity(int type) {
        this.type = type;
    }

    public NormalMultipleEntity(int type, String url) {
        this.type = type;
        this.url = url;
    }

}
