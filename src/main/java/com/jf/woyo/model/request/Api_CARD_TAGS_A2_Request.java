package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

/**
 * 卡券大类
 */
public class Api_CARD_TAGS_A2_Request extends TransformData {

}
