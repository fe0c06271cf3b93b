/*
 * Request type with no fields, holding only an empty no-argument constructor.
 */
package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

public class Api_CUSER_A5_realNameAuthIdCard_Request extends TransformData {

    public Api_CUSER_A5_realNameAuthIdCard_Request()
    {

    }

}
