// Stand-in for RongIM's ChatRoomInfo: a chat room's members.
package io.rong.imlib.model;

import java.util.List;

/**
 * Lacks the SDK's room-id and total-member-count getters.
 */
public class ChatRoomInfo {
    public enum ChatRoomMemberOrder {
        RC_CHAT_ROOM_MEMBER_ASC, RC_CHAT_ROOM_MEMBER_DESC
    }

    private final String chatRoomId;
    private final List<ChatRoomMemberInfo> memberInfo;

    public ChatRoomInfo(String chatRoomId, List<ChatRoomMemberInfo> memberInfo) {
        this.chatRoomId = chatRoomId;
        this.memberInfo = memberInfo;
    }

    public List<ChatRoomMemberInfo> getMemberInfo() {
        return memberInfo;
    }
}
