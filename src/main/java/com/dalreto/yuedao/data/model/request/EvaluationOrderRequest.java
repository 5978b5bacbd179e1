/*
 * Holds an evaluation for one orderId: an Integer score, text content and pictures as one string.
 */
package com.dalreto.yuedao.data.model.request;

import java.io.Serializable;

public class EvaluationOrderRequest implements Serializable {
    public String orderId;
    public Integer score;
    public String content;
    public String pictures;
}
