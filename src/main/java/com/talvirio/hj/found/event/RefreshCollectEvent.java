/*
 * Pairs a sellId with a collection flag; both are fixed by the constructor but can be changed
 * later through the setters.
 */
package com.talvirio.hj.found.event;

public class RefreshCollectEvent {

    private int sellId;
    private boolean isCollection;

    public RefreshCollectEvent(int sellId, boolean isCollection) {
        this.sellId = sellId;
        this.isCollection = isCollection;
    }

    public int getSellId() {
        return sellId;
    }

    public void setSellId(int sellId) {
        this.sellId = sellId;
    }

    /**
     * Named as a boolean bean property called collection.
     */
    public boolean isCollection() {
        return isCollection;
    }

    public void setCollection(boolean collection) {
        isCollection = collection;
    }
}
