/*
 * Checks how HttpResultFunc turns a reply into its result: state 200 gives obj or the fallback,
 * and another state throws ApiException.
 */
package com.alvilia.library.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Test;

public class HttpResultFuncTest {

    /**
     * Builds a reply with the three fields the function reads.
     */
    private static HttpJSONResult<String> reply(String state, String msg, String obj) {
        HttpJSONResult<String> r = new HttpJSONResult<>();
        r.setState(state);
        r.setMsg(msg);
        r.setObj(obj);
        return r;
    }

    @Test
    public void successGivesPayloadOrFallback() {
        String fallback = "fallback";
        HttpResultFunc<String> func = new HttpResultFunc<>(null, fallback);
        assertEquals("payload", func.apply(reply("200", "ok", "payload")));
        // assertSame: a null obj yields the very fallback instance.
        assertSame(fallback, func.apply(reply("200", "ok", null)));
    }

    @Test
    public void failureStateBecomesApiException() {
        try {
            // State 701 must throw an exception carrying the reply's state and msg.
            new HttpResultFunc<>(null, "").apply(reply("701", "下单失败", "x"));
            fail();
        } catch (ApiException e) {
            assertEquals("701", e.getState());
            assertEquals("下单失败", e.getMessage());
        }
    }
}
