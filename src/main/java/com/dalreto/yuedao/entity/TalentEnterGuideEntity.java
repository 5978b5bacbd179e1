/*
 * Holds a name and content string pair, set together by the constructor.
 */
package com.dalreto.yuedao.entity;

/**
 * <p>达人申请 引导实体</p>
 *
 */


public class TalentEnterGuideEntity {

    public TalentEnterGuideEntity(String name, String content) {
        this.name = name;
        this.content = content;
    }

    public String name;
    public String content;

}
