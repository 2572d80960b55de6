/*
 * Plain holder for one row of the malls search history table, with a getter and setter per field;
 * only id is nullable.
 */
package com.talvirio.hj.greendao.entity;

/**
 * One search history row: the keyword, when it was searched, and the tab (type) it belongs to.
 */
public class SearchMallsHistoryEntity {
    private Long id;
    private String searchName;
    private long searchTime;
    private int type;

    /**
     * SearchMallsHistoryEntityDao.readEntity rebuilds stored rows through this constructor.
     */
    public SearchMallsHistoryEntity(Long id, String searchName, long searchTime, int type) {
        this.id = id;
        this.searchName = searchName;
        this.searchTime = searchTime;
        this.type = type;
    }

    /**
     * For a new search: id stays null, so on insert the DAO leaves the key unbound and SQLite
     * assigns it, after which updateKeyAfterInsert writes it back with setId.
     */
    public SearchMallsHistoryEntity(String searchName, long searchTime, int type) {
        this(null, searchName, searchTime, type);
    }

    public SearchMallsHistoryEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public long getSearchTime() {
        return searchTime;
    }

    public void setSearchTime(long searchTime) {
        this.searchTime = searchTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
