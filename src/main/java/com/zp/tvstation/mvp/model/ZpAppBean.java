package com.zp.tvstation.mvp.model;

public class ZpAppBean {
    /**
     * Declared apart from the other fields but handled the same way, and printed first by
     * toString.
     */
    private String technicalSupport;

    /**
     * The int fields are 0 when never set, so an id of 0 cannot be told apart from a missing one.
     */
    private int id;
    private String appname;
    private String service;
    private String email;
    private String logourl;
    private String version;
    private String agreement;
    private String aboutus;
    /**
     * The sign-in value is a String here, unlike the int flag in SignBean, so the two are not
     * interchangeable without a conversion.
     */
    private String signin;
    private int point;
    /**
     * Spelled expoint in all lower case, whereas SignBean uses exPoint; the accessors follow each
     * class's own spelling.
     */
    private int expoint;
    private String copyright;
    private String tvsource;
    /**
     * TV and radio each get a source string and a URL string, stored independently; nothing here
     * checks that a pair is filled together.
     */
    private String radiosource;
    private String searchkey;
    private String tvurl;
    private String radiourl;

    public String getTechnicalSupport() {
        return technicalSupport;
    }

    public void setTechnicalSupport(String technicalSupport) {
        this.technicalSupport = technicalSupport;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLogourl() {
        return logourl;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getAgreement() {
        return agreement;
    }

    public void setAgreement(String agreement) {
        this.agreement = agreement;
    }

    public String getAboutus() {
        return aboutus;
    }

    public void setAboutus(String aboutus) {
        this.aboutus = aboutus;
    }

    public String getSignin() {
        return signin;
    }

    public void setSignin(String signin) {
        this.signin = signin;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getExpoint() {
        return expoint;
    }

    public void setExpoint(int expoint) {
        this.expoint = expoint;
    }

    public String getCopyright() {
        return copyright;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public String getTvsource() {
        return tvsource;
    }

    public void setTvsource(String tvsource) {
        this.tvsource = tvsource;
    }

    public String getRadiosource() {
        return radiosource;
    }

    public void setRadiosource(String radiosource) {
        this.radiosource = radiosource;
    }

    public String getSearchkey() {
        return searchkey;
    }

    public void setSearchkey(String searchkey) {
        this.searchkey = searchkey;
    }

    public String getTvurl() {
        return tvurl;
    }

    public void setTvurl(String tvurl) {
        this.tvurl = tvurl;
    }

    public String getRadiourl() {
        return radiourl;
    }

    public void setRadiourl(String radiourl) {
        this.radiourl = radiourl;
    }

    /**
     * Lists all eighteen fields in declaration order, quoting strings but not ints. A null appname
     * prints as appname='null', which looks the same as the literal text null. A new field needs
     * its own entry here to show up.
     */
    @Override
    public String toString() {
        return "ZpAppBean{" +
                "technicalSupport='" + technicalSupport + '\'' +
                ", id=" + id +
                ", appname='" + appname + '\'' +
                ", service='" + service + '\'' +
                ", email='" + email + '\'' +
                ", logourl='" + logourl + '\'' +
                ", version='" + version + '\'' +
                ", agreement='" + agreement + '\'' +
                ", aboutus='" + aboutus + '\'' +
                ", signin='" + signin + '\'' +
                ", point=" + point +
                ", expoint=" + expoint +
                ", copyright='" + copyright + '\'' +
                ", tvsource='" + tvsource + '\'' +
                ", radiosource='" + radiosource + '\'' +
                ", searchkey='" + searchkey + '\'' +
                ", tvurl='" + tvurl + '\'' +
                ", radiourl='" + radiourl + '\'' +
                '}';
    }
}
