/*
 * Holds a list of messages, each with a title, content, creation time, link, order id, redirect
 * type and id, and a read flag.
 */
package com.talvirio.hj.mine.data.resp;

import java.util.List;

public class SystemMessageResp {
    /**
     * Reads null, not an empty list, until filled, and a for-each over null throws
     * NullPointerException, so callers should check before iterating.
     */
    private List<MessageListBean> messageList;

    public List<MessageListBean> getMessageList() {
        return messageList;
    }

    public static class MessageListBean {
        private String title;
        private String content;
        private long createTime;
        private String url;
        private int orderId;
        private String msgRedirectType;
        private String redirectParamId;
        /**
         * The only boolean in the entry; its getter follows the JavaBean isRead form and an unset
         * value reads false.
         */
        private boolean read;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getUrl() {
            return url;
        }

        public int getOrderId() {
            return orderId;
        }

        public String getMsgRedirectType() {
            return msgRedirectType;
        }

        public String getRedirectParamId() {
            return redirectParamId;
        }

        public boolean isRead() {
            return read;
        }
    }
}
