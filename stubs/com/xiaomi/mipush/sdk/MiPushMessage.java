// Stand-in for the MiPush SDK's MiPushMessage (not served): a Serializable holder of a pushed message.
package com.xiaomi.mipush.sdk;

/** Serializable through its base {@link f}, so a message put in an intent can be read back as either type. */
public class MiPushMessage extends f {

    private static final long serialVersionUID = 1L;

    /**
     * Only these three fields; the SDK message also has id, title, description.
     */
    private String content;
    private String topic;
    private String alias;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }
}
