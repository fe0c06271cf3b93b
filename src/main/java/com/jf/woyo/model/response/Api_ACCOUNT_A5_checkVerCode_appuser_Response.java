/*
 * Empty response type that adds no members to ApiBaseResponse.
 */
package com.jf.woyo.model.response;

import com.jf.woyo.model.ApiBaseResponse;

public class Api_ACCOUNT_A5_checkVerCode_appuser_Response extends ApiBaseResponse {

}
