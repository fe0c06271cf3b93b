/*
 * Builds the web page addresses the app opens by joining an http scheme, the ServerConfig.H5_HOST
 * host and the /AppH5/ directory, then adding a page file name.
 */
package com.jf.woyo.net;

/**
 * Interface fields are implicitly public static final and set once at class load; the base ends in
 * a slash, so page names follow directly.
 */
public interface AppUrls {
    //服务器host
    String ServerHost = ServerConfig.H5_HOST;
    //静态页面目录
    String AppBaseUrl = "http://" + ServerHost + "/AppH5/";
    //搜索页
    String SearchPageUrl = AppBaseUrl + "search.html";
    //门店页
    String StorePageUrl = AppBaseUrl + "store.html";
    //电器详情页
    String ElectricalDetailPageUrl = AppBaseUrl + "electricalDetail.html";
    //卡片页
    String CardPageUrl = AppBaseUrl + "card.html";
    //参数页
    String ParamPageUrl = AppBaseUrl + "param.html";
    //特权页
    String PrivilegePageUrl = AppBaseUrl + "privilege.html";
    //认证页
    String CertificationPageUrl = AppBaseUrl + "certification.html";
    //问题页
    String ProblemPageUrl = AppBaseUrl + "problem.html";
    //意见反馈页
    String OpinionPageUrl = AppBaseUrl + "opinion.html";
    //协议页
    String AgreementPageUrl = AppBaseUrl + "agreement.html";
    //同意页
    String AgreePageUrl = AppBaseUrl + "agree.html";
    /**
     * The file name must match the server path's case exactly.
     */
    String ResetRulesPageUrl = AppBaseUrl + "ResetRules.html";
    //协议页
    String ProtocolPageUrl = AppBaseUrl + "protocol.html";
    //卡片详情页
    String CardDetailPageUrl = AppBaseUrl + "cardDetail.html";
    //虚拟卡详情页
    String VirtualCardDetailPageUrl = AppBaseUrl + "virtualCardDetail.html";
    //商户页
    String StoreH5PageUrl = AppBaseUrl + "store.html";
    //案例详情页
    String CaseDetailPageUrl = AppBaseUrl + "caseDetail.html";
}
