package com.jf.woyo.model.response;

/**
 * 协议内容（暂无字段被读取）
 */
public class AgreementResponse {

}
