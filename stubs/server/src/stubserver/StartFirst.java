package stubserver;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Surefire listener: brings the backend stand-in up before the first test, so the app's http
 * layer reads its URL (hj.baseUrl) whichever test creates it first.
 */
public class StartFirst extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        StubServer.shared();
    }
}
