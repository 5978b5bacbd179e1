/*
 * Pairs a url with a file name for one image.
 */
package com.dalreto.yuedao.data.model;

import java.io.Serializable;

public class UploadImageEntity implements Serializable {
    public String url;
    public String fileName;
}
