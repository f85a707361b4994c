/*
 * Holds recharge limits as plain ints: a single-payment limit, a monthly cumulative limit and the
 * amount already recharged this month. Its no-argument constructor and field names give Gson a
 * shape to fill, for example through Response.getObject(RechargerModel.class).
 */
package com.lansaren.opensdk.anti_addiction.model;

public class RechargerModel {
    private int singleRechargeLimit;    //单笔限额
    private int monthRechargeLimit;           //月累计限额
    private int monthRecharged;         //本月已冲值金额

    public RechargerModel() {
    }

    public int getSingleRechargeLimit() {
        return singleRechargeLimit;
    }

    public int getMonthRechargeLimit() {
        return monthRechargeLimit;
    }

    public int getMonthRecharged() {
        return monthRecharged;
    }

    public void setSingleRechargeLimit(int singleRechargeLimit) {
        this.singleRechargeLimit = singleRechargeLimit;
    }

    public void setMonthRechargeLimit(int monthRechargeLimit) {
        this.monthRechargeLimit = monthRechargeLimit;
    }

    public void setMonthRecharged(int monthRecharged) {
        this.monthRecharged = monthRecharged;
    }
}
