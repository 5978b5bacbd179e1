/*
 * Holds a post's text content, pictures and video, each as one string.
 */
package com.dalreto.yuedao.data.model.request;

import java.io.Serializable;

public class PushFriendCircleRequest implements Serializable {
    public String content;
    public String pictures;
    public String video;
}
