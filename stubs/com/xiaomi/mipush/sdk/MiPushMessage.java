// Stand-in for Xiaomi push's MiPushMessage (push SDK, not available): one pushed message.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Only title, content, topic, alias and extra are held here; Xiaomi's MiPushMessage also carries
 * fields such as the message id, description and pass-through flag.
 */
public class MiPushMessage implements Serializable {
    private static final long serialVersionUID = 1L;
    private final String title;
    private final String content;
    private final String topic;
    private final String alias;
    private final HashMap<String, String> extra = new HashMap<>();

    public MiPushMessage(String title, String content, String topic, String alias, Map<String, String> extra) {
        this.title = title;
        this.content = content;
        this.topic = topic;
        this.alias = alias;
        if (extra != null) {
            this.extra.putAll(extra);
        }
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTopic() {
        return topic;
    }

    public String getAlias() {
        return alias;
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    @Override
    public String toString() {
        return "MiPushMessage{title=" + title + ", content=" + content + ", topic=" + topic + ", alias=" + alias
                + ", extra=" + extra + "}";
    }
}
