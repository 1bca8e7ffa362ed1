/*
 * Plain fields filled from the contract response and read directly by PeriodAgreementActivity;
 * credit_amount is kept as text, and period_days is a count of days.
 */
package com.tornetra.bk.module.zqht.bean;

/**
 * The credit-term contract (Contract/getContract); status 1 once signed.
 */
public class ContractInfo {
    public String title;
    public String contract_no;
    public String contract_sponsor_name;
    public String credit_amount;
    public int period_days;
    public String content;
    public int status;
    public String sign_time;
}
