/*
 * Screen callbacks fed by VersionPresenter: the version-check result, the picture-count config and
 * the red-point lookup, whose response is annotated as never null.
 */
package com.talvirio.hj.main.view;

import com.alvilia.library.base.BaseView;
import com.talvirio.hj.badge.data.resp.RedPointResp;
import com.talvirio.hj.main.data.resp.PublicPicConfig;
import com.talvirio.hj.main.data.resp.VersionResp;

import org.jetbrains.annotations.NotNull;

public interface VersionView extends BaseView {

    void testAppVersion(VersionResp versionResp);

    void setPublicPicConfig(PublicPicConfig publicPicConfig);

    void onFindRedPointSuccess(@NotNull RedPointResp resp);
}
