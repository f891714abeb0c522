// Stand-in for the MiPush SDK's obfuscated message type com.xiaomi.mipush.sdk.f (not served): the Serializable base of MiPushMessage, as the old tab screen casts the "key_message" extra.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class f implements Serializable {

    private static final long serialVersionUID = 1L;
}
