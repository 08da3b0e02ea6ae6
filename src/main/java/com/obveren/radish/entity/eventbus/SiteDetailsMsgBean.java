/*
 * Event wrapper that carries one SiteOrCityParams, fixed at construction and read back only
 * through getResult.
 */
package com.obveren.radish.entity.eventbus;

import com.obveren.radish.entity.params.Site.SiteOrCityParams;

/**
 * 站点详情
 */
public class SiteDetailsMsgBean {

    private SiteOrCityParams result;

    public SiteDetailsMsgBean(SiteOrCityParams result) {
        super();
        this.result = result;
    }

    public SiteOrCityParams getResult() {
        return result;
    }

}
