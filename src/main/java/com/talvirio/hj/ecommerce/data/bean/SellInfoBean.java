/*
 * Read-only holder for a mall shop's details, filled reflectively since it has no setters. Being
 * Serializable, a whole instance can travel in an Intent extra or a Bundle between screens.
 */
package com.talvirio.hj.ecommerce.data.bean;

/**
 * A mall shop: name, pictures, contact, delivery and its business status.
 */
public class SellInfoBean implements java.io.Serializable {

    private int id;
    private String sellName;
    /**
     * Three fixed picture slots; a missing picture leaves its slot null.
     */
    private String sellImgUrlOne;
    private String sellImgUrlTwo;
    private String sellImgUrlThree;
    private String sellIntroduction;
    private String sellAddress;
    private String deliveryAddress;
    /**
     * Two separate contact numbers are kept; callers choose which one to dial or show.
     */
    private String sellCall;
    private String sellPhone;
    private String label;
    /**
     * Grade and minimum send price are doubles, so format them for display rather than printing
     * raw values.
     */
    private double sellGrade;
    private double sellSendPrice;
    /**
     * Business status is free text, not a numeric code.
     */
    private String sellStatus;

    public int getId() {
        return id;
    }

    public String getSellName() {
        return sellName;
    }

    public String getSellImgUrlOne() {
        return sellImgUrlOne;
    }

    public String getSellImgUrlTwo() {
        return sellImgUrlTwo;
    }

    public String getSellImgUrlThree() {
        return sellImgUrlThree;
    }

    public String getSellIntroduction() {
        return sellIntroduction;
    }

    public String getSellAddress() {
        return sellAddress;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public String getSellCall() {
        return sellCall;
    }

    public String getSellPhone() {
        return sellPhone;
    }

    public String getLabel() {
        return label;
    }

    public double getSellGrade() {
        return sellGrade;
    }

    public double getSellSendPrice() {
        return sellSendPrice;
    }

    public String getSellStatus() {
        return sellStatus;
    }
}
