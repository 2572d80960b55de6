/*
 * Pairs each star rating from one to five with a description. getEvaluateDesc turns a numeric
 * score into that description.
 */
package com.talvirio.hj.shop.data.constant;

/**
 * Constants run from five stars down to one. Each carries its description and its numeric score.
 */
public enum EvaluateStar {
    FIVE("非常好", 5),
    FOUR("好", 4),
    THREE("一般", 3),
    TWO("差", 2),
    ONE("非常差", 1),
    ;


    /**
     * 评价的名字/描述
     */
    private String evaluateName;
    /**
     * 星级/成绩
     */
    private int starCount;

    EvaluateStar(String evaluateName, int starCount) {
        this.evaluateName = evaluateName;
        this.starCount = starCount;
    }

    public String getEvaluateName() {
        return evaluateName;
    }

    public int getStarCount() {
        return starCount;
    }

    /**
     * 获取评价的描述
     * @param starCount 评分的分数
     * @return 评分对应的描述
     */
    public static String getEvaluateDesc(int starCount) {
        // The switch maps each count directly to a constant, so reordering the constants does not
        // change the result.
        switch (starCount) {
            case 5:
                return FIVE.getEvaluateName();
            case 4:
                return FOUR.getEvaluateName();
            case 3:
                return THREE.getEvaluateName();
            case 2:
                return TWO.getEvaluateName();
            case 1:
                return ONE.getEvaluateName();
            // Any count outside 1 to 5 returns the five-star description. For example, 0 from an
            // unset grade, or 6, gives the same text as 5.
            default:
                return FIVE.getEvaluateName();
        }
    }
}
