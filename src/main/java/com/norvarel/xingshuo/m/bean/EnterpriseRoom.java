/*
 * Holds two identifiers, aid and company_id, as Strings; both stay null until their setters run.
 */
package com.norvarel.xingshuo.m.bean;

public class EnterpriseRoom {
    private String aid;
    private String company_id;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }
}
