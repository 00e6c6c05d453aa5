/*
 * Only the nick name, gender, birthday and avatar have setters. An edit therefore changes just
 * those fields and sends the rest back as received, so ids, token, VIP dates and flags stay as the
 * server gave them.
 */
package com.lanrafen.bean;

import java.util.Date;
import java.util.List;

/**
 * The signed-in user as the server sends it (login and user/info), also sent whole as the body of
 * PUT user/info. vipDate and cibnDate are the ends of the VIP periods; bookIdList holds the
 * textbooks bought one by one.
 */
public class User {
    private String userId;
    private String token;
    private String phoneNumber;
    private String nickName;
    private int gender;
    /**
     * A plain String, sent and received as-is. Unlike the VIP dates, it is not parsed as a Date.
     */
    private String birthday;
    private String avatarUrl;
    /**
     * Gson parses these Date fields, so the server's date format must match what the Gson instance
     * expects, or parsing fails.
     */
    private Date vipDate;
    private Date vipDateBegin;
    private Date cibnDate;
    /**
     * An Integer rather than an int, so a missing key stays null instead of 0 and can be told
     * apart from a real uid.
     */
    private Integer cibnUid;
    private String cibnAccessToken;
    /**
     * Null when the reply has no list, so check it before searching for a book id.
     */
    private List<String> bookIdList;
    private boolean phoneLimit;
    private boolean setPassword;

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public Date getVipDate() {
        return vipDate;
    }

    public Date getVipDateBegin() {
        return vipDateBegin;
    }

    public Date getCibnDate() {
        return cibnDate;
    }

    public Integer getCibnUid() {
        return cibnUid;
    }

    public String getCibnAccessToken() {
        return cibnAccessToken;
    }

    public List<String> getBookIdList() {
        return bookIdList;
    }

    public boolean isPhoneLimit() {
        return phoneLimit;
    }

    public boolean isSetPassword() {
        return setPassword;
    }
}
