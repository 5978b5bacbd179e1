/*
 * Wraps code, msg and a list of address records that reuse the address request type.
 */
package com.dalreto.yuedao.data.model.user;

import com.dalreto.yuedao.data.model.request.AddNewAddressRequest;

import java.io.Serializable;
import java.util.List;

public class CustomAddressListEntity implements Serializable {

    public Integer code;
    public String msg;
    public List<AddNewAddressRequest> data;
}
