/*
 * Request type declaring no fields, only an empty no-argument constructor.
 */
package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

public class Api_FY_BANK_List_A5_Request extends TransformData {

    public Api_FY_BANK_List_A5_Request()
    {

    }

}
