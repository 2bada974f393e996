/*
 * Bank account data: account number, holder name, bank and a code description.
 */
package com.cy8.android.myapplication.mall.data;

import java.io.Serializable;

public class BankInfo implements Serializable {
    public String code_desc;
    public String account_number;
    public String account_name;
    public String bank;
}
