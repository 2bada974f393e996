/*
 * Plain holder of one currency's wallet settings. All members are public fields with no logic, and
 * the class is Serializable, so the whole object can pass through Java serialization.
 */
package com.cy8.android.myapplication.bean;

import java.io.Serializable;

/** Settings of one currency's wallet: switches, deposit address, exchange rates and fees. */
public class CoinConfigData implements Serializable {
    public String exchangeSwitch;
    public String withdrawalSwitch;
    public String rechargeSwitch;
    public String transferSwitch;
    public String address;
    /**
     * Rates and fees come in name/nameFee pairs, and any double left unset reads 0.0.
     */
    public double totgFee;
    public double totg;
    public double toglcFee;
    public double toglc;
    public double toblFee;
    public double tobl;
    public double toldFee;
    public double told;
    public double transferUserMin;
    public double transferFee;
    public double withdrawalFee;
    public double withdrawalUserMin;
    public String withdrawalInstr;
}
