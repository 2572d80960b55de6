/*
 * Drives the post-details presenter's like action against StubServer, with a signed-in user in
 * place. The screen is a dynamic proxy that records each flag passed to postZanCallBack. One post
 * object is changed in place by two calls, so the second call starts from the count the first one
 * left.
 */
package com.talvirio.hj.found;

import static org.junit.Assert.assertEquals;

import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.found.data.resp.PostDetailsResp;
import com.talvirio.hj.found.presenter.PostDetailsPersenter;
import com.talvirio.hj.found.view.PostDetailsView;
import com.talvirio.hj.mine.data.resp.User;
import com.talvirio.hj.testing.Sync;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** A like on a post counts up, taking it back counts down, each once the stand-in accepts it. */
@RunWith(RobolectricTestRunner.class)
public class PostLikeRulesTest {

    @Test
    public void likeAndUnlikeMoveTheCountAndTellTheScreen() {
        // Sync.rx() is called before the presenter exists, and the count is checked straight after
        // each postZan call, with no waiting in between.
        Sync.rx();
        StubServer.shared();
        User user = new User();
        user.setId(7);
        // The presenter runs with user 7 set on the application instance.
        LifePlusApplication.getInstance().user = user;
        List<Object> states = new ArrayList<>();
        // Only postZanCallBack is recorded, using its first argument. Every other view method does
        // nothing, returning false where it must return a boolean and null otherwise.
        PostDetailsView view = (PostDetailsView) Proxy.newProxyInstance(PostDetailsView.class.getClassLoader(),
                new Class[]{PostDetailsView.class}, (p, m, args) -> {
                    if (m.getName().equals("postZanCallBack")) {
                        states.add(args[0]);
                    }
                    return m.getReturnType() == boolean.class ? false : null;
                });
        PostDetailsPersenter presenter = new PostDetailsPersenter();
        presenter.attachModelView(view, RuntimeEnvironment.getApplication());
        PostDetailsResp post = new PostDetailsResp();
        post.setId(1);
        post.setZanCount(2);

        // A flag of 0 takes the like back: 2 becomes 1. A flag of 1 then likes again: 1 becomes 2.
        // The recorded states [0, 1] show the callback gets the same flag, in call order.
        presenter.postZan(post, 0);
        assertEquals(1, post.getZanCount());
        presenter.postZan(post, 1);
        assertEquals(2, post.getZanCount());
        assertEquals(List.of(0, 1), states);
    }
}
