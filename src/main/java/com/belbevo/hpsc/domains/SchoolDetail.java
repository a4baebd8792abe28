/*
 * Plain record of one school's settings, with public fields and read-only getters. Several getters
 * give misspelled or terse fields a clearer name: getLatitude reads lattitude, getLongitude reads
 * langitude, getInfoUrl reads about_weburl, getEmail reads about_email and getWebsiteUrl reads
 * website. The conference getters likewise read the confrence_ fields. Keep the fields spelled as
 * they are, because the comment above ties them to table columns and to saved JSON. Fields without
 * a getter, such as the colours and playstore_url, are read directly.
 */
package com.belbevo.hpsc.domains;

/**
 * A school's own settings, the "details" of its Domain. The Domain table stores the fields down to
 * google_locatin_vertual_tool as columns of its own row; the social links after them are only kept
 * in the saved JSON.
 */
public class SchoolDetail {
    public String playstore_packege_name;
    public String playstore_url;
    public String about_us;
    /**
     * The longitude, stored as a string.
     */
    public String langitude;
    public String fb_url;
    public String school_name;
    public String website;
    public String middle_row_color;
    /**
     * The latitude, also a string; callers must parse both coordinates before using them as
     * numbers.
     */
    public String lattitude;
    public String header_color;
    public String text_color;
    /**
     * instaUrl and twitterUrl are camel case, while the other links use snake case such as fb_url.
     */
    public String instaUrl;
    public String twitterUrl;
    /**
     * The double underscores are part of the name; getSchoolCode is its only accessor.
     */
    public String __school_code__;
    public String youtube_url;
    public String feetemplate;
    public String onlinepay_tnc_url;
    public String britannicaUrl;
    public String schedule_url;
    public String about_weburl;
    public String about_email;
    public String about_mobileno;
    public String confrence_address;
    public String confrence_date;
    public String confrence_title;
    public String google_locatin_vertual_tool;
    public String school_domain;
    public String linkedin_url;
    public String feedback_url;
    public String pinterest_url;

    public String getSchoolName() {
        return school_name;
    }

    public String getSchoolCode() {
        return __school_code__;
    }

    public String getSchoolDomain() {
        return school_domain;
    }

    public String getFeeTemplate() {
        return feetemplate;
    }

    public String getOnlinePayTncUrl() {
        return onlinepay_tnc_url;
    }

    public String getConferenceTitle() {
        return confrence_title;
    }

    public String getConferenceDate() {
        return confrence_date;
    }

    public String getConferenceAddress() {
        return confrence_address;
    }

    public String getLatitude() {
        return lattitude;
    }

    public String getLongitude() {
        return langitude;
    }

    /**
     * Reads about_weburl, not website; getWebsiteUrl is the one that returns website.
     */
    public String getInfoUrl() {
        return about_weburl;
    }

    public String getEmail() {
        return about_email;
    }

    public String getWebsiteUrl() {
        return website;
    }

    public String getFacebookUrl() {
        return fb_url;
    }

    public String getInstagramUrl() {
        return instaUrl;
    }

    public String getTwitterUrl() {
        return twitterUrl;
    }

    public String getYoutubeUrl() {
        return youtube_url;
    }

    public String getLinkedinUrl() {
        return linkedin_url;
    }

    public String getFeedbackUrl() {
        return feedback_url;
    }

    public String getPinterestUrl() {
        return pinterest_url;
    }
}
