/*
 * Screen callbacks for a loaded collection list and a finished collect update.
 */
package com.talvirio.hj.mine.view;

import com.alvilia.library.base.BaseView;
import com.talvirio.hj.mine.data.resp.CollectionListResp;

public interface CollectionView extends BaseView {
    void getCollectionListSuccess(CollectionListResp resp);

    void updateCollectSuccess();
}
