/*
 * Holds a page number and a URL snippet, both strings parsed by fastjson.
 */
package com.galrono.firstp2p.vo;

import com.alibaba.fastjson.annotation.JSONField;

public class LuckybagUrlSnippetVo {
    @JSONField(name = "pageNo")
    public String pageNo;
    @JSONField(name = "url_snippet")
    public String url_snippet;
}
