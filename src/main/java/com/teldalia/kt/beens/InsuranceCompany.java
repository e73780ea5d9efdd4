/*
 * Serializable bean describing one insurance company: an integer code, a name, and three URL
 * strings for an advertisement, terms and cautions. Values are set either through the
 * five-argument constructor or through the setters; no field is checked, so any of them may be
 * null or empty.
 */
package com.teldalia.kt.beens;

import java.io.Serializable;

public class InsuranceCompany implements Serializable {

    private static final long serialVersionUID = 1L;
    private int insuranceCompanyCode;
    private String insuranceCompanyName;
    private String adUrl;
    private String termsUrl;
    private String cautionsUrl;

    /**
     * Leaves the code at 0 and every string null, for callers that fill the object through
     * setters.
     */
    public InsuranceCompany() {
        super();
    }

    /**
     * Arguments follow the field order (code, name, ad, terms, cautions), and each is stored as
     * given.
     */
    public InsuranceCompany(int insuranceCompanyCode, String insuranceCompanyName, String adUrl, String termsUrl, String cautionsUrl) {
        super();
        this.insuranceCompanyCode = insuranceCompanyCode;
        this.insuranceCompanyName = insuranceCompanyName;
        this.adUrl = adUrl;
        this.termsUrl = termsUrl;
        this.cautionsUrl = cautionsUrl;
    }


    public int getInsuranceCompanyCode() {
        return insuranceCompanyCode;
    }

    public void setInsuranceCompanyCode(int insuranceCompanyCode) {
        this.insuranceCompanyCode = insuranceCompanyCode;
    }

    public String getInsuranceCompanyName() {
        return insuranceCompanyName;
    }

    public void setInsuranceCompanyName(String insuranceCompanyName) {
        this.insuranceCompanyName = insuranceCompanyName;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public String getTermsUrl() {
        return termsUrl;
    }

    public void setTermsUrl(String termsUrl) {
        this.termsUrl = termsUrl;
    }

    public String getCautionsUrl() {
        return cautionsUrl;
    }

    public void setCautionsUrl(String cautionsUrl) {
        this.cautionsUrl = cautionsUrl;
    }


}
