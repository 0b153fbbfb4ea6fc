// Stand-in for RongIM's Conversation model: the conversation types.
package io.rong.imlib.model;

import java.util.Locale;

public class Conversation {
    public enum ConversationType {
        PRIVATE, DISCUSSION, GROUP, CHATROOM, CUSTOMER_SERVICE, SYSTEM;

        /** Lower-case name, as used in rong:// Uris. */
        public String getName() {
            return name().toLowerCase(Locale.US);
        }
    }
}
