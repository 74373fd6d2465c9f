/*
 * Chat invite payload on top of BaseResponseWrapper: a call-to-action text plus the list of invite
 * page nodes.
 */
package com.calberen.response.chatInvite;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.response.BaseResponseWrapper;

import java.util.ArrayList;
import java.util.List;

public class ChatInviteResponse extends BaseResponseWrapper {
    @JsonProperty("call_to_action_text")
    public String callToActionText;

    /**
     * Starts as an empty list, so it is not null when the JSON omits invite_nodes.
     */
    @JsonProperty("invite_nodes")
    public List<ChatInvitePageNode> chatInvitePageNodes = new ArrayList<>();


}
