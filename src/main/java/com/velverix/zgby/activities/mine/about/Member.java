/*
 * Immutable pair of a member's name and memo, bound by MemberViewHolder.
 */
package com.velverix.zgby.activities.mine.about;

/**
 * 成员数据模型
 */
public class Member {
    public final String name;
    public final String memo;

    public Member(String name, String memo) {
        this.name = name;
        this.memo = memo;
    }
}
