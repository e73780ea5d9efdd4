/*
 * Holds one order record as plain fields with getters and setters and no checks, so every value is
 * stored as given.
 */
package com.teldalia.kt.beens;

import java.math.BigDecimal;
import java.util.Date;

public class OrderRecord {

    private String code;
    private String title;
    /**
     * The Date objects are stored and returned by reference, so changing one outside the record
     * also changes the record.
     */
    private Date startDate;
    private Date endDate;
    /**
     * status is a primitive and reads 0 until set, while count is an Integer and reads null until
     * set.
     */
    private int status;
    private String note;
    private String type;
    /**
     * amount and balance use BigDecimal, which keeps decimal values exact.
     */
    private BigDecimal amount;
    private BigDecimal balance;
    private String remark;
    private Date updateDate;
    private Integer count;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }


    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Date getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(Date updateDate) {
        this.updateDate = updateDate;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }
}
