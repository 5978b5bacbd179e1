/*
 * Holds a withdrawal amount as a Long, a type code and two account strings.
 */
package com.dalreto.yuedao.data.model.talent;

import java.io.Serializable;

public class WithdrawRequest implements Serializable {
  public Long withdrawPrice;
  public Integer type;
  public String aliAccount;
  public String aliRealName;
}
