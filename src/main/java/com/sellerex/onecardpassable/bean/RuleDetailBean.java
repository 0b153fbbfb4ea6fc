package com.sellerex.onecardpassable.bean;

/**
 * Reply of rules.do: the rule or agreement text (may hold simple HTML).
 */
public class RuleDetailBean {
    private String content;

    public String getContent() {
        return content;
    }
}
