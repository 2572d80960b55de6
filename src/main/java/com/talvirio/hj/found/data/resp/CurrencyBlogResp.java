/*
 * Holds two lists of beans side by side; each getter returns the stored list reference itself, so
 * both read null until set.
 */
package com.talvirio.hj.found.data.resp;

import com.talvirio.hj.found.data.bean.RecommendUserModalListBean;
import com.talvirio.hj.found.data.bean.UnderLineCommentModalListBean;

import java.util.List;

public class CurrencyBlogResp {

    /**
     * Stored as given by the setter, not copied, so later changes to the caller's list show here
     * too.
     */
    private List<UnderLineCommentModalListBean> underLineCommentModalList;
    private List<RecommendUserModalListBean> recommendUserModalList;

    public List<UnderLineCommentModalListBean> getUnderLineCommentModalList() {
        return underLineCommentModalList;
    }

    public void setUnderLineCommentModalList(List<UnderLineCommentModalListBean> underLineCommentModalList) {
        this.underLineCommentModalList = underLineCommentModalList;
    }

    public List<RecommendUserModalListBean> getRecommendUserModalList() {
        return recommendUserModalList;
    }

    public void setRecommendUserModalList(List<RecommendUserModalListBean> recommendUserModalList) {
        this.recommendUserModalList = recommendUserModalList;
    }
}
