/*
 * Holds app-wide constants: a production switch chooses the API and portal base URLs, four text
 * sizes are scaled from AppGlobals.screenScale, and option lists feed industry, education and
 * gender choices. Interface fields are static final and get their values once, when the interface
 * is first initialized.
 */
package com.velvevel.youpu.config;

import com.velvevel.youpu.AppGlobals;

public interface AppConfig
{
    Boolean useProduction = true; // production environment switch
    Boolean debugLogging = false;
    Boolean analyticsEnabled = true;

    /**
     * With useProduction true the public hosts are chosen; setting it false switches both URLs to
     * the local addresses.
     */
    String apiBaseUrl = useProduction ? "http://api.tutor.example" : "http://203.0.113.10:8080";
    String jcBaseUrl = useProduction ? "http://portal.tutor.example" : "http://192.168.1.89";

    //屏幕适配比例
    int titleTextSize = (int) (66*AppGlobals.screenScale);                      //标题字体大小
    int subtitleTextSize = (int) (54*AppGlobals.screenScale);                   //副标题字体大小
    int bodyTextSize = (int) (48* AppGlobals.screenScale);                      //一般字体大小
    int captionTextSize = (int) (38*AppGlobals.screenScale);

    String[] industryOptions = {"IT|通信|电子|互联网",
            "金融业",
            "房地产|建筑业",
            "商业服务",
            "贸易|批发|零售|租赁业",
            "文体教育|工艺美术",
            "生产|加工|制造",
            "交通|运输|物流|仓储",
            "服务业",
            "文化|传媒|娱乐|体育",
            "能源|矿产|环保",
            "政府|非盈利机构",
            "农|林|牧|渔|其他"};

    /**
     * Index 0 is a blank entry, so the five levels sit at indexes 1 to 5.
     */
    String[] educationOptions = {"",
            "高中或以下",
            "专科",
            "本科",
            "硕士",
            "博士"};

    String[] genderOptions = {"男",
            "女"};

    /**
     * baseUrl and SERVER_URL both hold the same value as apiBaseUrl.
     */
    String baseUrl = apiBaseUrl;

    String SERVER_URL = apiBaseUrl; // apiBaseUrl 在学习任务中的名字
}
