package com.sellerex.onecardpassable.bean;

/**
 * Reply of rules.do (one rule document); no code in the tree reads its fields yet.
 */
public class RuleDetailBean {
}
