/*
 * Holds an account to bind: its type, the holder's realName, the account string and a
 * defaultAccount flag.
 */
package com.dalreto.yuedao.data.model.request;

import java.io.Serializable;

public class TalentBindAccountRequest implements Serializable {

    public Integer accountType; //0银行卡 1支付宝 2微信

    public String realName;

    public String account;

    public Boolean defaultAccount;
}
