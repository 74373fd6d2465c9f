/*
 * Wraps a chat invite response in a single public field, so it can be handed on as one object.
 */
package com.calberen.event.chat.chatInvite;

import com.calberen.response.chatInvite.ChatInviteResponse;

public class ChatInvitePageAvailableEvent {
    public ChatInviteResponse chatInviteResponse;

    public ChatInvitePageAvailableEvent(ChatInviteResponse chatInviteResponse) {
        this.chatInviteResponse = chatInviteResponse;
    }
}
