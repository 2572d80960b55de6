/*
 * Serializable immutable-by-use holder for the home header's greeting text, picture and
 * recommendation keyword.
 */
package com.talvirio.hj.home.data.entity;

import java.io.Serializable;

public class HomeTopEntity implements Serializable {
    private String hello;
    private String homePic;
    private String recommendationKeyword;

    public String getRecommendationKeyword() {
        return recommendationKeyword;
    }

    /**
     * Only this constructor writes the three fields. No setters exist, so the values stay as
     * given.
     */
    public HomeTopEntity(String hello, String homePic, String recommendationKeyword) {
        this.hello = hello;
        this.homePic = homePic;
        this.recommendationKeyword = recommendationKeyword;
    }

    public String getHello() {
        return hello;
    }

    public String getHomePic() {
        return homePic;
    }
}
