/*
 * Holds a tag create-or-edit request whose only constructor sets all five fields at once.
 */
package com.dalreto.yuedao.data.model.request;

import java.io.Serializable;

public class UpdateTagsRequest implements Serializable {

    public String classifyId; //项目id,主键
    public String id; //标签id,主键,修改时传这个字段
    public Integer orderBy; //排序,修改时传这个字段
    public Integer status; //状态(0 :下架 1 :上架), 修改时传这个字段
    public String tagName;

    /**
     * Each argument is stored as given, so any null passed in leaves that field null.
     */
    public UpdateTagsRequest(String classifyId, String id, Integer orderBy, Integer status, String tagName) {
        this.classifyId = classifyId;
        this.id = id;
        this.orderBy = orderBy;
        this.status = status;
        this.tagName = tagName;
    }
}
