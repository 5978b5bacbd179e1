/*
 * Holds an int code, a message and a payload of any type T.
 */
package com.dalreto.yuedao.data.model;

import java.io.Serializable;

public class CommonEntity<T> implements Serializable {

    public int code;
    public String msg;
    public T data;
}
