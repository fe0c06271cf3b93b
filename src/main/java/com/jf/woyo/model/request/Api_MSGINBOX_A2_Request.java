package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

/**
 * Holds the phone number in two separate fields, regphonenumber and aid. Each one is set on its
 * own.
 */
public class Api_MSGINBOX_A2_Request extends TransformData
{

    /**
     * regphonenumber varchar( 20 ) 用户手机号码
     */
    private String regphonenumber; // varchar( 20 ) 用户手机号码

    public String getRegphonenumber()
    {
        return regphonenumber;
    }

    public void setRegphonenumber( String regphonenumber )
    {
        this.regphonenumber = regphonenumber;
    }

    /**
     * aid uql_accountid 注册APP用户的帐号，手机号
     */
    private String aid; // uql_accountid 注册APP用户的帐号，手机号

    /**
     * @return the aid
     */
    public String getAid()
    {
        return aid;
    }

    /**
     * @param aid
     *            the aid to set
     */
    public void setAid( String aid )
    {
        this.aid = aid;
    }

}
