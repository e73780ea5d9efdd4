package com.teldalia.kt.beens;

import java.io.Serializable;

/**
 * Serializable policy record with no validation in the constructors or setters. Every String
 * getter except getStatusMsg maps null to "", so callers can compare or concatenate without null
 * checks. The fields themselves keep whatever null the caller stored.
 */
public class Policy implements Serializable {
    /**
     * Keep this value fixed: changing it makes previously serialized Policy objects fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 9012144656611826164L;
    private long id;
    private int insuranceCommpany;//保险公司编号
    private int memberId;
    private String imei;
    private String imsi;
    private String no;
    
    /**
     * Any int is accepted here and in setStatus; no set of allowed values is enforced in this
     * class.
     */
    private int status;//保单状态
    private String phName;//投保人姓名
    private String phIdCardNo;//投保人身份证号
    private int phRelateship;//投保人和被保人关系
    private String phPhone;//投保人电话
    private String phEmail;//投保人电子邮箱
    private String insuredName;//被保险人姓名
    private String insuredIdCardNo;//被保险人身份证号
    private String address;//被保险人住址
    /**
     * The three times are kept as plain strings with no parsing or format check. Nothing here
     * enforces that effectiveFrom comes before effectiveTo.
     */
    private String createdTime;//投保时间
    private String effectiveFrom;//保单生效时间
    private String effectiveTo;//保单失效时间
    
    private String signature;//保单签收签名
    private String cancelingSignature;//申请取消签收签名

    private String statusMsg;// 状态消息详情

    /**
     * Starts as false for the no-arg constructor; only the full constructor or setReadState
     * changes it.
     */
    private boolean readState;//查阅消息标识
    
    /**
     * Leaves every String null, every number 0 and readState false; the String getters then return
     * "".
     */
    public Policy() {}

    /**
     * @param id
     * @param insuranceCommpany
     * @param memberId
     * @param imei
     * @param imsi
     * @param no
     * @param status
     * @param phName
     * @param phIdCardNo
     * @param phRelateship
     * @param phPhone
     * @param phEmail
     * @param insuredName
     * @param insuredIdCardNo
     * @param address
     * @param createdTime
     * @param effectiveFrom
     * @param effectiveTo
     * @param signature
     * @param cancelingSignature
     * @param statusMsg
     * @param readState
     */
    public Policy(long id, int insuranceCommpany, int memberId, String imei,
            String imsi, String no, int status, String phName,
            String phIdCardNo, int phRelateship, String phPhone,
            String phEmail, String insuredName, String insuredIdCardNo,
            String address, String createdTime, String effectiveFrom,
            String effectiveTo, String signature, String cancelingSignature,
            String statusMsg, boolean readState) {
        // Arguments are stored as given, with no null or range checks. A null String stays null in
        // its field and is only masked on read.
        super();
        this.id = id;
        this.insuranceCommpany = insuranceCommpany;
        this.memberId = memberId;
        this.imei = imei;
        this.imsi = imsi;
        this.no = no;
        this.status = status;
        this.phName = phName;
        this.phIdCardNo = phIdCardNo;
        this.phRelateship = phRelateship;
        this.phPhone = phPhone;
        this.phEmail = phEmail;
        this.insuredName = insuredName;
        this.insuredIdCardNo = insuredIdCardNo;
        this.address = address;
        this.createdTime = createdTime;
        this.effectiveFrom = effectiveFrom;
        this.effectiveTo = effectiveTo;
        this.signature = signature;
        this.cancelingSignature = cancelingSignature;
        this.statusMsg = statusMsg;
        this.readState = readState;
    }
    
    /**
     * @return the id
     */
    public long getId() {
        return id;
    }
    /**
     * @param id the id to set
     */
    public void setId(long id) {
        this.id = id;
    }
    /**
     * @return the insuranceCommpany
     */
    public int getInsuranceCommpany() {
        return insuranceCommpany;
    }
    /**
     * @param insuranceCommpany the insuranceCommpany to set
     */
    public void setInsuranceCommpany(int insuranceCommpany) {
        this.insuranceCommpany = insuranceCommpany;
    }
    /**
     * @return the memberId
     */
    public int getMemberId() {
        return memberId;
    }
    /**
     * @param memberId the memberId to set
     */
    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }
    /**
     * @return the imei
     */
    public String getImei() {
        // The field itself stays null; only this read is turned into "". Code that reads the field
        // directly, or serializes it, still sees null.
        if (imei == null) {
            return "";
        }
        return imei;
    }
    /**
     * @param imei the imei to set
     */
    public void setImei(String imei) {
        // Storing null is allowed here and in the other String setters; getImei hides it as "".
        this.imei = imei;
    }
    /**
     * @return the imsi
     */
    public String getImsi() {
        if (imsi == null) {
            return "";
        }
        return imsi;
    }
    /**
     * @param imsi the imsi to set
     */
    public void setImsi(String imsi) {
        this.imsi = imsi;
    }
    /**
     * @return the no
     */
    public String getNo() {
        if (no == null) {
            return "";
        }
        return no;
    }
    /**
     * @param no the no to set
     */
    public void setNo(String no) {
        this.no = no;
    }
    /**
     * @return the status
     */
    public int getStatus() {
        return status;
    }
    /**
     * @param status the status to set
     */
    public void setStatus(int status) {
        this.status = status;
    }
    /**
     * @return the phName
     */
    public String getPhName() {
        if (phName == null) {
            return "";
        }
        return phName;
    }
    /**
     * @param phName the phName to set
     */
    public void setPhName(String phName) {
        this.phName = phName;
    }
    /**
     * @return the phIdCardNo
     */
    public String getPhIdCardNo() {
        if (phIdCardNo == null) {
            return "";
        }
        return phIdCardNo;
    }
    /**
     * @param phIdCardNo the phIdCardNo to set
     */
    public void setPhIdCardNo(String phIdCardNo) {
        this.phIdCardNo = phIdCardNo;
    }
    /**
     * @return the phRelateship
     */
    public int getPhRelateship() {
        return phRelateship;
    }
    /**
     * @param phRelateship the phRelateship to set
     */
    public void setPhRelateship(int phRelateship) {
        this.phRelateship = phRelateship;
    }
    /**
     * @return the phPhone
     */
    public String getPhPhone() {
        if (phPhone == null) {
            return "";
        }
        return phPhone;
    }
    /**
     * @param phPhone the phPhone to set
     */
    public void setPhPhone(String phPhone) {
        this.phPhone = phPhone;
    }
    /**
     * @return the phEmail
     */
    public String getPhEmail() {
        if (phEmail == null) {
            return "";
        }
        return phEmail;
    }
    /**
     * @param phEmail the phEmail to set
     */
    public void setPhEmail(String phEmail) {
        this.phEmail = phEmail;
    }
    /**
     * @return the insuredName
     */
    public String getInsuredName() {
        if (insuredName == null) {
            return "";
        }
        return insuredName;
    }
    /**
     * @param insuredName the insuredName to set
     */
    public void setInsuredName(String insuredName) {
        this.insuredName = insuredName;
    }
    /**
     * @return the insuredIdCardNo
     */
    public String getInsuredIdCardNo() {
        if (insuredIdCardNo == null) {
            return "";
        }
        return insuredIdCardNo;
    }
    /**
     * @param insuredIdCardNo the insuredIdCardNo to set
     */
    public void setInsuredIdCardNo(String insuredIdCardNo) {
        this.insuredIdCardNo = insuredIdCardNo;
    }
    /**
     * @return the address
     */
    public String getAddress() {
        if (address == null) {
            return "";
        }
        return address;
    }
    /**
     * @param address the address to set
     */
    public void setAddress(String address) {
        this.address = address;
    }
    /**
     * @return the createdTime
     */
    public String getCreatedTime() {
        if (createdTime == null) {
            return "";
        }
        return createdTime;
    }
    /**
     * @param createdTime the createdTime to set
     */
    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }
    /**
     * @return the effectiveFrom
     */
    public String getEffectiveFrom() {
        if (effectiveFrom == null) {
            return "";
        }
        return effectiveFrom;
    }
    /**
     * @param effectiveFrom the effectiveFrom to set
     */
    public void setEffectiveFrom(String effectiveFrom) {
        this.effectiveFrom = effectiveFrom;
    }
    /**
     * @return the effectiveTo
     */
    public String getEffectiveTo() {
        if (effectiveTo == null) {
            return "";
        }
        return effectiveTo;
    }
    /**
     * @param effectiveTo the effectiveTo to set
     */
    public void setEffectiveTo(String effectiveTo) {
        this.effectiveTo = effectiveTo;
    }
    /**
     * @return the signature
     */
    public String getSignature() {
        if (signature == null) {
            return "";
        }
        return signature;
    }
    /**
     * @param signature the signature to set
     */
    public void setSignature(String signature) {
        this.signature = signature;
    }
    /**
     * @return the cancelingSignature
     */
    public String getCancelingSignature() {
        if (cancelingSignature == null) {
            return "";
        }
        return cancelingSignature;
    }
    /**
     * @param cancelingSignature the cancelingSignature to set
     */
    public void setCancelingSignature(String cancelingSignature) {
        this.cancelingSignature = cancelingSignature;
    }

    /**
     * 设置消息详情
     * @param statusMsg
     */
    public void setStatusMsg(String statusMsg) { this.statusMsg = statusMsg; }

    /**
     * Unlike the other String getters, this one returns null when no status message was set.
     */
    public String getStatusMsg() { return this.statusMsg; }

    /**
     * 保单已读属性
     * @return
     */
    public boolean isReadState() { return readState; }

    /**
     * This is the only way to change the read flag after construction, apart from the full
     * constructor.
     */
    public void setReadState(boolean readState) { this.readState = readState; }
}
