/*
 * One service item with an id, a name, a boxed price and two status codes; the element type of
 * UserLoginEntity's service list.
 */
package com.dalreto.yuedao.data.model.user;

import java.io.Serializable;

public class MyServiceEntity implements Serializable {
    /**
     * id : string
     * name : string
     * price : 0
     * serviceStatus : 0
     * bossCommit : 0
     */

    public String id;
    public String name;
    public Integer price;
    public Integer serviceStatus;
    public Integer bossCommit;
}
